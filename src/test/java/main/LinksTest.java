/*
 * Starts GameMidlet behind the registration, chooses the login menu's third row (the guide link),
 * and checks that the game ends and that the emulator log holds the guide page's address.
 */
package main;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.Dialog;
import com.MathUtil;

import host.Emulator;

public class LinksTest {
	@Test
	public void theGuideLinkOpensItsPageAndEndsTheGame() throws Exception {
		Emulator.start("main.GameMidlet");
		MathUtil.saveByte("avReg", 1);
		assertTrue(Emulator.waitFor(() -> Game.currentScreen == Dialog.instance, 10000));
		// These are SOFT1, DOWN, DOWN, SELECT.
		Emulator.keys(150, -6, -2, -2, -5);
		assertTrue(Emulator.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet), 3000));
		assertTrue(Emulator.log.toString().contains("http://wap.gamehost.example/faqs.php?provider=0"));
	}
}
