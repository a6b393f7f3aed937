/*
 * Starts GameMidlet with no registration stored, so the registration alert opens over the login
 * Dialog after the splash. The name-ordered tests share that one session: a wrong code is refused,
 * a non-number keeps the code dialog open, and SOFT2 on the alert exits. The account number is
 * read once in setup, and the alert's text must contain it.
 */
package main;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import com.Dialog;
import com.MathUtil;

import host.Emulator;

/** A first start, without a registration: the alert, refused codes, exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RegistrationTest {
	static final int SELECT = -5, SOFT1 = -6, SOFT2 = -7;
	private static String account;

	@BeforeClass
	public static void startUnregistered() throws Exception {
		Emulator.start("main.GameMidlet");
		assertTrue(Emulator.waitFor(() -> Game.currentDialog == Game.overlay, 10000));
		// This is the account number that the alert shows, as the game stored it.
		account = MathUtil.loadText("avNumAcc");
	}

	@Test
	public void a_theAlertAfterTheSplashRefusesAWrongCode() throws Exception {
		assertSame(Dialog.instance, Game.currentScreen);
		// The stored account number is exactly eight digits.
		assertTrue(account.matches("[0-9]{8}"));
		assertTrue(Game.overlay.text.contains(account));
		Emulator.shot("game-registration-alert");
		// SOFT1 on the alert opens the code dialog. '0' then SELECT submits a wrong code, which
		// leaves avReg at a value other than 1.
		Emulator.keys(150, SOFT1);
		assertSame(Game.inputDialog, Game.currentDialog);
		Emulator.keys(150, '0', SELECT);
		assertTrue(Game.overlay.text.startsWith("M\u00e3 \u0111\u0103ng k\u00fd kh\u00f4ng \u0111\u00fang !"));
		assertNotEquals(1, MathUtil.loadFirstByte("avReg"));
		// OK on the refusal brings back the alert.
		Emulator.keys(150, SELECT);
		assertTrue("OK shows the alert again", Game.overlay.text.contains(account));
	}

	@Test
	public void b_aNonNumberLeavesTheCodeDialogOpenAndCloseShowsTheAlert() throws Exception {
		// The code field takes no letters, so SELECT submits an empty code, which is no number,
		// and the dialog stays open.
		Emulator.keys(150, SOFT1, 'x', SELECT);
		assertSame("letters do not type here; an empty code is no number", Game.inputDialog, Game.currentDialog);
		// SOFT2 deletes the '4', and the field ends empty.
		Emulator.keys(150, '4', SOFT2);
		assertEquals("", Game.inputDialog.scrollBar.getText());
		// SOFT1 then closes the code dialog and returns to the alert.
		Emulator.keys(150, SOFT1);
		assertSame(Game.overlay, Game.currentDialog);
		assertTrue(Game.overlay.text.contains(account));
	}

	@Test
	public void z_exitFromTheAlertEndsTheGame() throws Exception {
		// SOFT2 on the alert ends the game.
		Emulator.keys(150, SOFT2);
		assertTrue(Emulator.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet), 3000));
	}
}
