/*
 * Drives GameMidlet in the emulator from launch to the login Dialog, with the registration flag
 * already stored, and checks the login screen's menu, cache clearing, city row, multi-tap typing,
 * register panel and exit. The tests run in name order as one continuous session, so each starts
 * from the screen and focus the one before it left. Renaming or reordering a test breaks that
 * chain. The only shared state is the emulator run and splashFirst, which is recorded during
 * setup.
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
import com.SplashScreen;

import host.Emulator;

/** From GameMidlet's start to the login screen and what it offers, behind the registration. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameStartTest {
	/**
	 * Key codes passed to Emulator.keys. Character arguments such as '2' act as the keypad's digit
	 * keys.
	 */
	static final int UP = -1, DOWN = -2, SELECT = -5, SOFT1 = -6, SOFT2 = -7;
	private static boolean splashFirst;

	@BeforeClass
	public static void startBehindTheRegistration() throws Exception {
		Emulator.start("main.GameMidlet");
		// This run's own storage holds "avReg" = 1, as after a registration (the splash lasts ~52 frames).
		MathUtil.saveByte("avReg", 1);
		// This is read straight after start, while the splash still shows. After the wait below,
		// the current screen is the login Dialog.
		splashFirst = Game.currentScreen instanceof SplashScreen;
		// Waits up to 10 s for the splash to hand over to the login Dialog.
		assertTrue(Emulator.waitFor(() -> Game.currentScreen == Dialog.instance, 10000));
	}

	@Test
	public void a01_theSplashLeadsToTheLoginScreen() throws Exception {
		assertTrue(splashFirst);
		assertSame(Game.instance, Emulator.current());
		// Because avReg is already 1, no registration alert opens over the login screen, unlike in
		// RegistrationTest.
		assertNull("no registration alert", Game.currentDialog);
		assertEquals(240, Game.screenWidth);
		assertEquals(320, Game.screenHeight);
		Emulator.shot("game-login");
		assertEquals("Menu", Dialog.instance.leftSoftKey.text);
	}

	@Test
	public void a11_clearCacheAsksThenEmptiesTheCache() throws Exception {
		// Seeds a four-byte cache so that clearing it has something to empty. After the clear, the
		// record reads back as two zero bytes.
		MathUtil.saveBytes("avCache", new byte[] {0, 1, 0, 7});
		// SOFT1 opens the login menu and DOWN, SELECT picks its second row. The cache is not
		// touched until the confirmation that follows.
		Emulator.keys(150, SOFT1, DOWN, SELECT);
		assertSame(Game.overlay, Game.currentDialog);
		assertTrue(Game.overlay.text.startsWith("B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n x\u00f3a b\u1ed9 nh\u1edb t\u1ea1m"));
		Emulator.shot("game-clear-cache");
		// SOFT1 answers the question, and the cache is emptied only then.
		Emulator.keys(150, SOFT1);
		assertEquals("\u0110\u00e3 x\u00f3a b\u1ed9 nh\u1edb t\u1ea1m", Game.overlay.text);
		assertArrayEquals(new byte[2], MathUtil.loadBytes("avCache"));
		Emulator.keys(150, SELECT);
		assertNull(Game.currentDialog);
	}

	@Test
	public void b_theCityRowOpensTheCityListAndKeepsTheChoice() throws Exception {
		// SELECT on the focused city row opens the city menu. DOWN, SELECT picks the second city,
		// and Dialog.instance.state keeps its index, 1.
		Emulator.keys(150, SELECT);
		assertTrue(Game.menu.visible);
		Emulator.keys(150, DOWN, SELECT);
		assertFalse(Game.menu.visible);
		assertEquals(1, Dialog.instance.state);
	}

	@Test
	public void c_digitKeysTypeLettersByMultiTapAndXoaDeletes() throws Exception {
		// Focus moves from the city row to the account field.
		Emulator.keys(150, DOWN);
		assertSame(Dialog.instance.accountField, Game.focusedField);
		// Two quick presses of '2' step to its second letter, 'b'. The 1.1 s pause lets that
		// letter settle, so the next '2' starts a new letter 'a', giving "ba".
		Emulator.keys(100, '2', '2');
		Thread.sleep(1100);
		Emulator.keys(150, '2');
		assertEquals("ba", Dialog.instance.accountField.getText());
		// SOFT2 deletes the last character.
		Emulator.keys(150, SOFT2);
		assertEquals("b", Dialog.instance.accountField.getText());
		Emulator.keys(150, UP);
		assertNull("the city row takes no typing", Game.focusedField);
	}

	@Test
	public void d_theRegisterPanelSlidesInAndBack() throws Exception {
		// The menu's first row opens the register panel, which takes focus on its username field.
		Emulator.keys(150, SOFT1, SELECT);
		assertTrue(Dialog.instance.rightPanel.isActive);
		assertSame(Dialog.instance.usernameField, Game.focusedField);
		// Waits for the slide to finish, because mode reads 1 only once the panel is in place.
		Thread.sleep(500);
		assertEquals(1, Dialog.instance.mode);
		Emulator.shot("game-register");
		Emulator.keys(600, SOFT1);
		assertTrue(Dialog.instance.leftPanel.isActive);
		assertEquals(0, Dialog.instance.mode);
	}

	@Test
	public void z_exitFromTheMenuEndsTheGame() throws Exception {
		// UP from the menu's first row selects the exit row.
		Emulator.keys(150, SOFT1, UP, SELECT);
		// The game has ended once the MIDlet bridge holds something other than a GameMidlet.
		assertTrue(Emulator.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet), 3000));
	}
}
