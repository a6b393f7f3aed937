/*
 * Starts GameMidlet in the emulator once, with the byte avReg saved as 1, and waits up to 10 s for
 * Dialog's screen. The tests then drive ClassManager by key. Cleaning com.km drops
 * ServerConnection's instance, and reinit makes a new one. Cleaning com.he resets GameWorld's
 * fields, and reinit restores their initial values. Keys that are not listed leave everything as
 * it was.
 */
package calrarel;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.Dialog;
import com.GameWorld;
import com.MathUtil;
import com.ServerConnection;

import host.Emulator;
import main.Game;

/** A host cleans a class of the running game by its key and runs it again by that key (ClassManager). */
public class ClassManagerTest {
	@BeforeClass
	public static void startBehindTheRegistration() throws Exception {
		Emulator.start("main.GameMidlet");
		MathUtil.saveByte("avReg", 1);
		assertTrue(Emulator.waitFor(() -> Game.currentScreen == Dialog.instance, 10000));
	}

	@Test
	public void theConnectionIsCleanedByItsKeyThenMadeAgain() {
		ServerConnection first = ServerConnection.getInstance();
		assertNotNull(first);
		ClassManager.cleanClass("com.km");
		assertNull("cleaned: its instance is gone", ServerConnection.getInstance());
		ClassManager.reinitClass("com.km");
		assertNotNull("re-initialised: a new one", ServerConnection.getInstance());
		assertNotSame(first, ServerConnection.getInstance());
	}

	@Test
	public void anUnlistedOrWrongCaseKeyChangesNothing() {
		ServerConnection now = ServerConnection.getInstance();
		// Keys match exactly: a change of case, a leading space or a class's own name all miss.
		for (String key : new String[] {"COM.KM", "com.Km", " com.km", "com.ServerConnection", "main.Game", ""}) {
			ClassManager.cleanClass(key);
			ClassManager.reinitClass(key);
			assertSame(key, now, ServerConnection.getInstance());
			assertNotNull(key, Game.instance);
		}
	}

	@Test
	public void reinitRunsTheStaticInitAgain_cleanClearsWhatTheWorldGained() {
		GameWorld.mode = 10;
		ClassManager.cleanClass("com.he");
		assertNull(GameWorld.entities);
		assertEquals(0, GameWorld.mode);
		ClassManager.reinitClass("com.he");
		assertEquals(24, GameWorld.tileSize);
		assertEquals(-1, GameWorld.mapId);
		assertEquals(0, GameWorld.entities.size());
		// com.nb is never loaded by the game, so only reinitClass puts it into loadedKeys.
		assertFalse("named only by ClassManager, never loaded", CalraRel.loadedKeys.contains("com.nb"));
		ClassManager.reinitClass("com.nb");
		assertTrue(CalraRel.loadedKeys.contains("com.nb"));
	}
}
