/*
 * Plays the farm through the game client against a local GameServer, one player task per test, and
 * checks every outcome on both sides: the client's EntityRegistry, screens and notices, and the
 * server's Account and FarmArea records. Tests run in name order and share one logged-in session,
 * so each starts where the previous one stopped and inherits its plots, money, items and animals;
 * for example, b buys the seed that c sows and e ripens, f harvests it and g sells it. walk waits
 * for each step to finish, row and farmMenu pick rows by counting Down presses, and noticeSays
 * waits for an exact notice before dismissing it. server.farm.advance moves the server's farm
 * clock, so growth and hunger happen without real waiting.
 */
package main;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.ChatBox;
import com.CropPlot;
import com.Entry;
import com.EntityRegistry;
import com.GameState;
import com.GameWorld;
import com.MapScreen;
import com.MovingSprite;

import game.Account;
import game.FarmArea;
import game.GameServer;

import host.Emulator;
import host.GameStart;

/**
 * The farm's jobs, each from GameMidlet's start (behind the registration) against the game
 * server's stand-in, in the order a player meets them; then the rules they rest on.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FarmJobsTest {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT1 = -6, SOFT2 = -7;
	static GameServer server;
	static Account demo;

	@BeforeClass
	public static void logInToTheCityMap() throws Exception {
		server = new GameServer(0);
		GameStart.start(server.getPort());
		GameStart.logIn("demo", "123456");
		assertTrue(until(() -> Game.currentScreen == MapScreen.instance && Game.currentDialog == null));
		// The server-side account, read once; tests compare its fields with the client's after
		// each action.
		demo = server.accounts.get("demo");
	}

	static boolean until(Callable c) throws Exception {
		return Emulator.waitFor(c, 8000);
	}

	static String notice() {
		// A notice counts only while the overlay is the current dialog; otherwise this returns
		// null, so a stale overlay text is never read.
		return Game.currentDialog == Game.overlay ? Game.overlay.text : null;
	}

	/** Waits for the notice, then closes it with this key. */
	static void noticeSays(final String text, int key) throws Exception {
		// The failure message includes what was actually shown, so a mismatched text is visible at
		// once.
		assertTrue("notice: " + text + " (shown: " + notice() + ")", until(() -> text.equals(notice())));
		Emulator.keys(200, key);
	}

	/** Walks a tile per key, each step done before the next. */
	static void walk(int... keys) throws Exception {
		for (int i = 0; i < keys.length; i++) {
			Emulator.keys(100, keys[i]);
			// A step is done when the position equals its target; without this wait, the next key
			// would arrive mid-walk.
			assertTrue(until(() -> GameMidlet.gameData.x == GameMidlet.gameData.targetX && GameMidlet.gameData.y == GameMidlet.gameData.targetY));
		}
	}

	/** Chooses row n of the menu shown. */
	static void row(int n) throws Exception {
		assertTrue(until(() -> Game.menu.visible));
		// Counts Down presses from the top, so row n assumes that the menu opens on row 0.
		for (int i = 0; i < n; i++) {
			Emulator.keys(80, DOWN);
		}
		Emulator.keys(200, SELECT);
	}

	static FarmArea.Farm farm() {
		return server.farm.farm(demo);
	}

	static CropPlot plot(int i) {
		// Index i follows the client's plot order, which the tests pair with the same index in the
		// server's farm().plots.
		return (CropPlot) EntityRegistry.plots.elementAt(i);
	}

	/**
	 * Returns the first animal of this kind, or null when there is none, which later tests use to
	 * check that an animal is gone.
	 */
	static MovingSprite animal(int kind) {
		for (int i = 0; i < EntityRegistry.animals.size(); i++) {
			if (((MovingSprite) EntityRegistry.animals.elementAt(i)).kind == kind) return (MovingSprite) EntityRegistry.animals.elementAt(i);
		}
		return null;
	}

	/** Walks beside an animal of this kind and taps it. */
	static MovingSprite tap(int kind) throws Exception {
		MovingSprite a = animal(kind);
		// Walks at most 12 tiles until within 48 pixels horizontally, then taps at the sprite's
		// draw position minus the camera offset, 8 pixels above it; for example, drawX 300 with
		// offsetX 120 taps x 180.
		for (int i = 0; i < 12 && Math.abs(GameMidlet.gameData.x - a.drawX) > 48; i++) {
			walk(GameMidlet.gameData.x > a.drawX ? LEFT : RIGHT);
		}
		Thread.sleep(300);
		int x = a.drawX - com.Camera.offsetX, y = a.drawY - 8 - com.Camera.offsetY;
		Emulator.display().pointerPressed(x, y);
		Emulator.display().pointerReleased(x, y);
		assertTrue(until(() -> Game.menu.visible));
		return a;
	}

	static String chatLine(int i) throws Exception {
		// ChatBox keeps its lines in a private static field, so null is passed as the target.
		java.lang.reflect.Field f = ChatBox.class.getDeclaredField("lines");
		f.setAccessible(true);
		return (String) ((java.util.Vector) f.get(null)).elementAt(i);
	}

	static void farmMenu(int n) throws Exception {
		// The left soft key opens the farm's menu, and row n is then chosen.
		Emulator.keys(200, SOFT1);
		row(n);
	}

	@Test
	public void a_c01_theCityMapsFarmOpensOnesOwnFarm() throws Exception {
		// Down then Select on the city map opens the farm, map 24, shown on Game.screens with no
		// dialog.
		Emulator.keys(150, DOWN, SELECT);
		assertTrue(until(() -> Game.currentScreen == Game.screens && GameWorld.mapId == 24 && Game.currentDialog == null));
		assertEquals(demo.id, EntityRegistry.current);
		assertEquals(6, EntityRegistry.plots.size());
		assertNotNull(animal(50));
		assertNotNull(animal(51));
		assertEquals("the seeds, then the farm items", 2, EntityRegistry.getSeeds().size());
		assertEquals(5, EntityRegistry.getItems().size());
		// accounts[1] is the client's xu balance, which is compared with the server's farmMoney
		// after every purchase.
		assertEquals(1000, GameMidlet.gameData.accounts[1]);
		assertEquals(4, GameState.sprites.length);
		Emulator.shot("farm-own");
	}

	@Test
	public void b_c03_seedsAreBoughtInXuAndRefusedWhenLuongIsShort() throws Exception {
		farmMenu(1);
		assertTrue(until(() -> Game.currentScreen == ChatBox.getInstance()));
		Emulator.keys(200, SELECT);
		Emulator.shot("farm-shop");
		row(0);
		// One seed costs 20 xu here: 1000 becomes 980 on both sides, and the server's seed count
		// rises to 6.
		noticeSays("\u0110\u00e3 mua C\u00e0 r\u1ed1t x1.", SELECT);
		assertEquals(6, farm().seeds[0]);
		assertEquals(980, demo.farmMoney);
		assertEquals(980, GameMidlet.gameData.accounts[1]);
		// Moves to the fourth shop item; its row 3 pays in luong, which is short, so the server
		// stock stays 0 and luong stays 20.
		Emulator.keys(100, DOWN, DOWN, DOWN, SELECT);
		row(3);
		noticeSays("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n", SELECT);
		assertEquals("nothing was sent", 0, farm().seeds[3]);
		assertEquals(20, demo.luong);
		Emulator.keys(200, SOFT2);
		assertTrue(until(() -> Game.currentScreen == Game.screens));
	}

	@Test
	public void c_c04_aSeedIsSownOnThePlotUnderThePlayer() throws Exception {
		// Two steps right stand the player on plot 4, which plotAtCursor must report.
		walk(RIGHT, RIGHT);
		assertSame(plot(4), EntityRegistry.plotAtCursor());
		Emulator.keys(200, SELECT);
		row(0);
		// cropId 0 on the client matches crop 0 in the server's plot 4, and the seed count drops
		// from 6 to 5 on both sides.
		assertTrue(until(() -> plot(4).cropId == 0));
		assertEquals(0, ((FarmArea.Plot) farm().plots.elementAt(4)).crop);
		assertEquals(5, farm().seeds[0]);
		assertTrue(until(() -> ((Entry) EntityRegistry.getSeeds().elementAt(0)).quantity == 5));
		Emulator.shot("farm-sown");
	}

	@Test
	public void d_c08_moreLandIsBoughtInXu() throws Exception {
		// Advancing the server clock by 45 first means that the farm reloaded after the purchase
		// carries the pest and weed asserted at the end.
		server.farm.advance(45);
		farmMenu(2);
		assertTrue(until(() -> notice() != null && notice().startsWith("Mua \u00f4 \u0111\u1ea5t th\u1ee9 7")));
		Emulator.shot("farm-land");
		// The left soft key accepts the offer; 980 minus 500 for the seventh plot leaves 480.
		Emulator.keys(200, SOFT1);
		noticeSays("N\u00f4ng tr\u1ea1i c\u00f3 7 \u00f4 \u0111\u1ea5t.", SELECT);
		assertTrue(until(() -> EntityRegistry.plots.size() == 7));
		assertEquals(480, demo.farmMoney);
		assertEquals(480, GameMidlet.gameData.accounts[1]);
		assertTrue("the farm, loaded again, shows the pest and the weed", plot(4).hasPest && plot(4).hasWeed);
	}

	@Test
	public void e_c05_thePlotIsSprayedWeededAndFertilisedUntilNoneIsLeft() throws Exception {
		// Select on plot 4 opens its menu: row 1 sprays and row 2 weeds.
		Emulator.keys(200, SELECT);
		row(1);
		assertTrue(until(() -> !plot(4).hasPest));
		Emulator.keys(200, SELECT);
		row(2);
		// Weeding uses up the last of tool 103, so the second weeding is refused with a notice.
		assertTrue(until(() -> !plot(4).hasWeed && EntityRegistry.getTool(103).quantity == 0));
		Emulator.keys(200, SELECT);
		row(2);
		noticeSays("\u0110\u00e3 h\u1ebft Thu\u1ed1c di\u1ec7t c\u1ecf", SELECT);
		Emulator.keys(200, SELECT);
		// Row 0 fertilises; ownerId 6 is the client's ripe mark, matching progress 100 on the
		// server, and tool 101 drops to 1.
		row(0);
		assertTrue("an hour more: ripe", until(() -> plot(4).ownerId == 6));
		assertEquals(100, server.farm.progress((FarmArea.Plot) farm().plots.elementAt(4)));
		assertEquals(1, farm().tools[101]);
		Emulator.shot("farm-ripe");
	}

	@Test
	public void f_c06_theRipePlotIsHarvestedIntoTheStorage() throws Exception {
		Emulator.keys(200, SELECT);
		row(0);
		noticeSays("\u0110\u00e3 thu ho\u1ea1ch.", SELECT);
		// Harvesting clears the client plot to -1 and stores 10 of product 0 on the server.
		assertEquals(-1, plot(4).cropId);
		assertEquals(10, farm().products[0]);
		assertTrue(until(() -> EntityRegistry.getProducts().size() == 1));
	}

	@Test
	public void g_c07_theProduceIsSoldAll() throws Exception {
		farmMenu(0);
		assertTrue(until(() -> Game.currentScreen == ChatBox.getInstance()));
		// Two presses right reach the storage's third tab (index 2), where Select sells every
		// product.
		Emulator.keys(150, RIGHT, RIGHT);
		assertEquals(2, ChatBox.selectedTab);
		Emulator.shot("farm-storage");
		Emulator.keys(200, SELECT);
		assertEquals("\u0110\u00e3 b\u00e1n h\u1ebft n\u00f4ng s\u1ea3n.", notice());
		// 480 plus 10 carrots at 5 xu each gives 530 on the client and the server alike, and
		// used() falls to 0.
		assertTrue(until(() -> GameMidlet.gameData.accounts[1] == 530));
		assertEquals(530, demo.farmMoney);
		assertEquals(0, farm().used());
		// Select closes the notice, and the right soft key leaves the storage.
		Emulator.keys(200, SELECT, SOFT2);
	}

	@Test
	public void h_c09_anAnimalIsRefusedInXuAndBoughtInLuong() throws Exception {
		// Advancing the clock by 480 is what leaves the cow hungry, as asserted at the end.
		server.farm.advance(480);
		farmMenu(1);
		assertTrue(until(() -> Game.currentScreen == ChatBox.getInstance()));
		// Six Down presses reach the pig; row 0 pays in xu and is refused at 530, while row 1 pays
		// 6 luong, taking 20 down to 14.
		Emulator.keys(80, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
		Emulator.keys(200, SELECT);
		row(0);
		noticeSays("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n", SELECT);
		assertFalse("the menu closed first", Game.menu.visible);
		Emulator.keys(200, SELECT);
		row(1);
		noticeSays("\u0110\u00e3 mua Heo.", SELECT);
		assertEquals(14, demo.luong);
		assertTrue(until(() -> animal(52) != null));
		assertEquals(3, EntityRegistry.animals.size());
		assertTrue("the cow is hungry now", animal(51).waiting);
		Emulator.keys(200, SOFT2);
	}

	@Test
	public void i_c10_theHungryCowGoesToItsFilledTroughAndEats() throws Exception {
		// Row 0 on the cow feeds it once the question is accepted with the left soft key.
		tap(51);
		Emulator.shot("farm-cow");
		row(0);
		noticeSays("B\u1ea1n mu\u1ed1n cho b\u00f2 \u0103n kh\u00f4ng ?", SOFT1);
		// occupiedSeats[1] marks the cow's trough as taken while it walks there and eats; the 40 s
		// allows for the walk, and the server's tool 108 count ends at 1.
		assertTrue(MovingSprite.occupiedSeats[1]);
		assertTrue("it walks to the trough and eats", Emulator.waitFor(() -> !animal(51).waiting, 40000));
		assertTrue(until(() -> farm().tools[108] == 1));
		assertFalse("the trough is empty again", MovingSprite.occupiedSeats[1]);
	}

	@Test
	public void j_c12_c13_theCowsPriceIsAskedAndThePigSold() throws Exception {
		tap(51);
		row(2);
		noticeSays("Gi\u00e1 b\u00e1n B\u00f2: 1500 xu.", SELECT);
		tap(52);
		row(1);
		// Selling asks first; the left soft key confirms, and the pig then leaves both the client
		// and the server.
		noticeSays("B\u1ea1n mu\u1ed1n b\u00e1n Heo kh\u00f4ng ?", SOFT1);
		noticeSays("\u0110\u00e3 b\u00e1n Heo.", SELECT);
		assertTrue(until(() -> EntityRegistry.animals.size() == 2 && animal(52) == null));
		assertEquals(2, farm().animals.size());
	}

	@Test
	public void k_c11_theFedCowsMilkIsCollected() throws Exception {
		// The farm reloaded after the sale shows the milk flag, bubbleFlags[1], on the fed cow;
		// collecting it clears the flag and stores one of product 51.
		assertTrue("the farm loaded after the sale shows the milk", animal(51).bubbleFlags[1]);
		tap(51);
		row(0);
		noticeSays("\u0110\u00e3 thu ho\u1ea1ch t\u1eeb B\u00f2.", SELECT);
		assertEquals(1, farm().products[51]);
		assertFalse(animal(51).bubbleFlags[1]);
	}

	@Test
	public void l_c13_aCropsPriceIsAsked() throws Exception {
		while (GameMidlet.gameData.x / 24 > 14) walk(LEFT);
		while (GameMidlet.gameData.x / 24 < 14) walk(RIGHT);
		walk(UP);
		Emulator.keys(200, SELECT);
		row(0);
		assertTrue(until(() -> plot(0).cropId == 0));
		Emulator.keys(200, SELECT);
		// Row 3 of a sown plot's menu asks the crop's price.
		row(3);
		noticeSays("Gi\u00e1 b\u00e1n C\u00e0 r\u1ed1t: 5 xu m\u1ed9t qu\u1ea3.", SELECT);
	}

	@Test
	public void m_c02_aFriendsFarmIsVisitedTakenFromAndLeft() throws Exception {
		Account friend = server.accounts.get("newbie");
		// Enters the friend's farm directly through EntityRegistry; the wait requires its six
		// plots to be loaded and no dialog to be open.
		EntityRegistry.getInstance().enterRoom(friend.id);
		assertTrue(until(() -> EntityRegistry.current == friend.id && EntityRegistry.plots.size() == 6 && Game.currentDialog == null));
		assertTrue("its dog", animal(53) != null);
		assertTrue(plot(0).growthTime >= 60);
		walk(RIGHT, RIGHT, UP);
		Emulator.shot("farm-friend");
		Emulator.keys(200, SELECT);
		row(0);
		// Even with the dog's notice the theft counts: the friend's plot shows thefts 1, and
		// demo's product 0 goes from 0 to 1.
		noticeSays("B\u1ea1n b\u1ecb ch\u00f3 c\u1eafn!", SELECT);
		assertEquals(1, ((FarmArea.Plot) server.farm.farm(friend).plots.elementAt(0)).thefts);
		assertEquals(1, farm().products[0]);
		// state 1 on the client marks the plot as already taken from, so a second try is refused.
		assertTrue(until(() -> plot(0).state == 1));
		Emulator.keys(200, SELECT);
		row(0);
		noticeSays("B\u1ea1n \u0111\u00e3 l\u1ea5y \u1edf \u00f4 n\u00e0y r\u1ed3i.", SELECT);
		// On a friend's farm, row 0 of the farm menu leads home, checked by current and isOwn.
		farmMenu(0);
		assertTrue(until(() -> EntityRegistry.current == demo.id && EntityRegistry.isOwn()));
	}

	@Test
	public void n_c10_theChickenFeedPutDownIsCountedOffAndEaten() throws Exception {
		farmMenu(0);
		assertTrue(until(() -> Game.currentScreen == ChatBox.getInstance()));
		Emulator.keys(100, RIGHT, DOWN, DOWN);
		assertEquals("S\u1ed1 l\u01b0\u1ee3ng: 5", chatLine(1));
		Emulator.keys(200, SELECT);
		// Select on the feed enters placing mode, markerState 2; five presses put down all 5
		// feeds, and the sixth brings the out-of-stock notice.
		assertTrue(until(() -> Game.currentScreen == Game.screens && EntityRegistry.markerState == 2));
		Emulator.keys(150, SELECT, SELECT, SELECT, SELECT, SELECT, SELECT);
		noticeSays("\u0110\u00e3 h\u1ebft Th\u1ee9c \u0103n cho G\u00e0", SELECT);
		assertTrue(animal(50).waiting);
		Emulator.shot("farm-feed");
		farmMenu(0);
		Emulator.keys(100, RIGHT, DOWN, DOWN);
		// The storage already shows 0 while the feed lies on the ground, because feed is counted
		// off as it is put down.
		assertEquals("the feed put down is counted off", "S\u1ed1 l\u01b0\u1ee3ng: 0", chatLine(1));
		Emulator.keys(200, SOFT2);
		// The server's count reaches 4 once a hungry chicken eats one; 90 s allows for the walk to
		// the feed.
		assertTrue("a hungry chicken eats one", Emulator.waitFor(() -> farm().tools[107] == 4, 90000));
		assertEquals(4, EntityRegistry.items.size());
		assertFalse(server.farm.hungry((FarmArea.Animal) farm().animals.elementAt(0)));
		// A second right soft key leaves placing mode, which resets markerState to -1.
		Emulator.keys(200, SOFT2);
		assertEquals(-1, EntityRegistry.markerState);
	}

	@Test
	public void o_theClockGrowsTheCropsAndRipensAFedAnimalsProduct() throws Exception {
		CropPlot sown = plot(0);
		assertTrue(sown.ownerId < 6);
		// The cow is made hungry: its trough is empty, so it cannot eat (a hungry chicken would eat the feed left down).
		animal(51).waiting = true;
		// The chicken's timer and egg flag are reset, so any egg seen afterwards comes from these
		// ticks.
		animal(50).elapsedTime = 0;
		animal(50).bubbleFlags[1] = false;
		// 240 * 60 = 14400 ticks run on the test thread, directly on the registry.
		for (int s = 0; s < 240 * 60; s++) {
			EntityRegistry.tick();
		}
		assertTrue(sown.growthTime >= 60);
		assertEquals(6, sown.ownerId);
		assertTrue("the fed chicken's egg is ready", animal(50).bubbleFlags[1]);
		assertFalse("a hungry cow gives none", animal(51).bubbleFlags[1]);
		assertEquals("the barn shows it", 1, com.ChasingSprite.activeCount);
		assertEquals(0, com.GuestSprite.count);
	}

	@Test
	public void p_c14_theStoragesTabsTurnAndTheFarmIsLeftForThePark() throws Exception {
		farmMenu(0);
		assertTrue(until(() -> Game.currentScreen == ChatBox.getInstance()));
		// With three tabs, LEFT from the first wraps to index 2, and two RIGHTs go 2 to 0 to 1.
		Emulator.keys(150, LEFT);
		assertEquals(2, ChatBox.selectedTab);
		Emulator.keys(150, RIGHT, RIGHT);
		assertEquals(1, ChatBox.selectedTab);
		Emulator.keys(200, SOFT2);
		assertTrue(until(() -> Game.currentScreen == Game.screens));
		// Row 4 of the farm menu leaves for the park, map 9, and the server clears the session's
		// area.
		farmMenu(4);
		assertTrue(until(() -> Game.currentScreen == com.ParkScreen.getInstance() && GameWorld.mapId == 9));
		assertEquals(0, GameState.inventoryState);
		assertNull("the farm no longer answers", ((GameServer.Session) server.sessions.lastElement()).area);
	}
}
