/*
 * Brings the game client from launch to its login screen and through login, and picks menu rows by
 * label. The server address travels in a system property that is set before the MIDlet starts.
 * start must come before logIn, and choose acts on whichever screen Game.menu belongs to.
 */
package host;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import com.Dialog;
import com.MathUtil;
import com.Menu;
import com.MenuItem;

import main.Game;

/** Starts main.GameMidlet behind the registration check and logs in from its login screen. */
public final class GameStart {
	/**
	 * Points the game at the server on this port, starts it and writes "avReg" = 1 before the
	 * splash ends; returns on the login screen.
	 */
	public static void start(int port) throws Exception {
		// Set before Emulator.start, so the game finds this address when it starts.
		System.setProperty("game.server", "127.0.0.1:" + port);
		Emulator.start("main.GameMidlet");
		// Written right after start, before the splash gives way, so the registration check sees
		// the flag; the wait then expects the login dialog.
		MathUtil.saveByte("avReg", 1);
		assertTrue(Emulator.waitFor(() -> Game.currentScreen == Dialog.instance, 10000));
	}

	/** Moves to the account row, types the account and password, and presses Select. */
	public static void logIn(String account, String password) throws Exception {
		// Presses Down at most three times until the account field has focus, then sets both
		// fields directly instead of typing keys.
		for (int i = 0; i < 3 && Game.focusedField != Dialog.instance.accountField; i++) {
			Emulator.keys(100, -2);
		}
		Dialog.instance.accountField.setText(account);
		Dialog.instance.loginPasswordField.setText(password);
		Emulator.keys(150, -5);
	}

	/** Opens the screen's left menu (unless a menu is open) and chooses the row with this label. */
	public static void choose(String label) throws Exception {
		// -6 is the left soft key, pressed only when no menu is open yet.
		if (!Game.menu.visible) Emulator.keys(150, -6);
		assertTrue(Emulator.waitFor(() -> Game.menu.visible, 8000));
		// Menu keeps its rows in a non-public field read by reflection; the first row whose text
		// equals the label exactly is selected by index, and Select (-5) confirms it.
		java.lang.reflect.Field f = Menu.class.getDeclaredField("items");
		f.setAccessible(true);
		Vector items = (Vector) f.get(Game.menu);
		for (int i = 0; i < items.size(); i++) {
			if (((MenuItem) items.elementAt(i)).text.equals(label)) {
				Game.menu.selected = i;
				Emulator.keys(200, -5);
				return;
			}
		}
		fail("no row " + label);
	}

	private GameStart() {
	}
}
