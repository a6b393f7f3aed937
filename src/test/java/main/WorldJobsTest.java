/*
 * Logs GameMidlet into an in-process GameServer and walks the city map, the zone list, the park
 * world and its social actions, then logout, a new character and exit. The tests run in name order
 * as one story. Each relies on the screen, position and second client left by the one before, so
 * none can run alone. world is the server's WorldArea, whose fields (botStep, capacity, said, bot)
 * the tests set or read. other is a second raw client, opened in t04 and closed in t15.
 * Server-side positions and poses are read through session(name) and world.member.
 */
package main;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import com.BusAnimation;
import com.CardRegistry;
import com.ChatBox;
import com.ParkScreen;
import com.Dialog;
import com.PlayerAvatar;
import com.GameWorld;
import com.HeartEffect;
import com.HitEffect;
import com.MapScreen;
import com.MathUtil;
import com.MenuPanel;
import com.ScreenManager;
import com.ScrollableTextBox;
import com.SettingsScreen;
import com.ShopScreen;
import com.ZoneScreen;

import game.GameServer;
import game.WorldArea;

import host.Emulator;
import host.GameStart;

/** The city map and the world's jobs, each from GameMidlet's start (behind the registration) against the stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldJobsTest {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT1 = -6, SOFT2 = -7;
	static GameServer server;
	static WorldArea world;
	static Client other;

	@BeforeClass
	public static void startAgainstTheStandIn() throws Exception {
		server = new GameServer(0);
		world = server.world;
		// Keeps the bot moving often enough for t04 to see it walk. t08 raises this to 60000 to
		// hold the bot still.
		world.botStep = 300;
		GameStart.start(server.getPort());
	}

	static boolean until(Callable c) throws Exception {
		// Polls the condition for up to 6 s.
		return Emulator.waitFor(c, 6000);
	}

	static String notice() {
		return Game.currentDialog == Game.overlay ? Game.overlay.text : null;
	}

	static void logIn(String account) throws Exception {
		GameStart.logIn(account, "123456");
	}

	/** Chooses a row of the menu that the left soft key opens. */
	static void menu(int row) throws Exception {
		// SOFT1 opens the current screen's menu, and rows count from 0.
		Emulator.keys(150, SOFT1);
		for (int i = 0; i < row; i++) {
			Emulator.keys(60, DOWN);
		}
		Emulator.keys(150, SELECT);
	}

	static PlayerAvatar bot() {
		// The bot's avatar in the park, found by its id.
		return ParkScreen.find(world.bot.id);
	}

	/** From the city map: the park's zones, zone 0 (where the stand-in player is), the bus ride in. */
	static void enterTheWorld() throws Exception {
		// The first SELECT opens the chosen area's zones, and the second enters zone 0.
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> Game.currentScreen == ZoneScreen.getInstance()));
		Emulator.keys(150, SELECT);
		// Also waits for the bus ride to end, so the next keys reach the park.
		assertTrue(until(() -> Game.currentScreen == ParkScreen.getInstance() && !BusAnimation.running));
	}

	static Vector lines(ScrollableTextBox box) throws Exception {
		// Reads the private lines Vector by reflection.
		java.lang.reflect.Field f = ScrollableTextBox.class.getDeclaredField("lines");
		f.setAccessible(true);
		return (Vector) f.get(box);
	}

	@Test
	public void t01_a07_loggingInEndsOnTheCityMapWithTheAvatarsArt() throws Exception {
		logIn("demo");
		assertTrue(until(() -> Game.currentScreen == MapScreen.instance && Game.currentDialog == null));
		assertEquals("every show starts on area 2", 2, MapScreen.instance.state);
		// Card 1's width2 of 50 shows that its art has loaded.
		assertTrue(CardRegistry.get(1) != null && CardRegistry.get(1).width2 == 50);
		assertTrue(until(() -> CardRegistry.getAtlas(0) != null));
		Emulator.shot("world-city-map");
	}

	@Test
	public void t02_b1_theMapChoosesAnAreaByKeysAndByTaps() throws Exception {
		MapScreen map = MapScreen.instance;
		// From area 2: RIGHT gives 1, LEFT twice gives 3, DOWN gives 5, and UP returns to 2.
		Emulator.keys(150, RIGHT);
		assertEquals(1, map.state);
		Emulator.keys(150, LEFT, LEFT);
		assertEquals(3, map.state);
		Emulator.keys(150, DOWN);
		assertEquals(5, map.state);
		Emulator.keys(150, UP);
		assertEquals(2, map.state);
		// area 3's spot, from the map's own file: the fourth '1' in scan order
		InputStream in = getClass().getResourceAsStream("/map/citiMap");
		// The map file is read as 24 bytes per row of 16-pixel tiles, so index at gives x = at %
		// 24 * 16 and y = at / 24 * 16. For example, at = 50 gives (32, 32). The loop ends once
		// the fourth '1' is found.
		int found = -1, at = 0, x = 0, y = 0;
		for (int b; (b = in.read()) != -1 && found < 3; at++) {
			if (b == '1' && ++found == 3) {
				x = at % 24 * 16;
				y = at / 24 * 16;
			}
		}
		final int cx = x, cy = y;
		// The first tap selects area 3 and the second opens it. Each tap waits for the camera to
		// settle, because screen coordinates subtract its offset, and lands 10 px inside the spot.
		for (int tap = 0; tap < 2; tap++) {
			assertTrue(until(() -> com.Camera.offsetX == com.Camera.targetX && com.Camera.offsetY == com.Camera.targetY));
			Emulator.display().pointerPressed(cx + 10 - com.Camera.offsetX, cy - com.Camera.offsetY);
			Emulator.display().pointerReleased(cx + 10 - com.Camera.offsetX, cy - com.Camera.offsetY);
			Thread.sleep(200);
			assertEquals(3, map.state);
		}
		assertTrue("the second tap chose it", until(() -> Game.currentScreen == ZoneScreen.getInstance()));
		assertEquals(WorldArea.ZONES, ZoneScreen.getInstance().cellIds.length);
		Emulator.shot("world-zones");
		Emulator.keys(150, SOFT2);
		assertSame(map, Game.currentScreen);
		// The map menu's third row asks the server how many players there are.
		menu(2);
		assertTrue("Thông tin", until(() -> "\u0110ang c\u00f3 1 ng\u01b0\u1eddi ch\u01a1i, 0 ng\u01b0\u1eddi \u1edf c\u00f4ng vi\u00ean.".equals(notice())));
		Emulator.keys(150, SELECT);
	}

	@Test
	public void t03_b2_aFullZoneIsRefusedThenAFreeOneIsEntered() throws Exception {
		// A capacity of 1 makes zone 0 full, since it already holds the bot. The zone list reports
		// the values asserted below.
		world.capacity = 1;
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> Game.currentScreen == ZoneScreen.getInstance()));
		assertEquals("zone 0 holds the stand-in player", 0, ZoneScreen.getInstance().cellIds[0]);
		assertEquals(3, ZoneScreen.getInstance().cellIds[1]);
		Emulator.keys(150, SELECT);
		assertEquals("Khu v\u1ef1c \u0111\u00e3 \u0111\u1ea7y.", notice());
		// SELECT closes the refusal and SOFT2 returns to the map. The capacity is restored before
		// entering again.
		Emulator.keys(150, SELECT, SOFT2);
		world.capacity = 8;
		enterTheWorld();
		assertEquals(9, GameWorld.mapId);
		assertNotNull(bot());
		assertEquals("Bi", bot().name);
		assertEquals(2, com.Counter.value);
		assertEquals(5, GameMidlet.gameData.items.size());
		Emulator.shot("world-park");
	}

	@Test
	public void t04_b3_othersAppearWalkAndLeave_theOwnAvatarWalks() throws Exception {
		PlayerAvatar self = GameMidlet.gameData;
		// One LEFT moves the avatar 24 px, and the server's member record follows.
		final int x = self.x;
		Emulator.keys(150, LEFT);
		assertTrue(until(() -> self.x == x - 24 && world.member(session("demo")).x == x - 24));
		final int bx = bot().targetX, by = bot().targetY;
		assertTrue("the stand-in player walks", until(() -> bot().targetX != bx || bot().targetY != by));
		// The second client logs in as "newbie". After its packet 91, the park lists it as the
		// second player.
		other = new Client("newbie");
		other.send(91, 9, 0);
		assertTrue(until(() -> ParkScreen.players.length == 2));
		PlayerAvatar newbie = ParkScreen.players[1];
		assertEquals("newbie", newbie.name);
		other.move(300, 250);
		assertTrue(until(() -> newbie.x == 300 && newbie.y == 250));
		// Packet 15 from the second client removes it from the park, and find by its itemId then
		// gives null.
		other.send(15, 8);
		assertTrue(until(() -> ParkScreen.players.length == 1));
		assertNull(ParkScreen.find(newbie.itemId));
	}

	@Test
	public void t05_b4_theBusTakesThePlayerBackToTheMap() throws Exception {
		// The menu's seventh row takes the bus back to the map. The server drops the member and
		// mapId becomes -1. The test re-enters the park for the tests that follow.
		menu(6);
		assertTrue(BusAnimation.running);
		assertTrue(until(() -> Game.currentScreen == MapScreen.instance));
		assertNull("out of the zone", world.member(session("demo")));
		assertEquals(-1, GameWorld.mapId);
		enterTheWorld();
	}

	@Test
	public void t06_b5_worldChatQuickChatAndAutoChat() throws Exception {
		// In the park, digit keys start a chat input: '2' then '3' type "ad".
		Emulator.keys(150, '2', '3');
		assertTrue(MenuPanel.getInstance().hasInput);
		Emulator.shot("world-chat-input");
		Emulator.keys(150, SELECT);
		// world.said records each line as "name: text".
		assertTrue(until(() -> world.said.contains("demo: ad")));
		assertTrue("the own bubble", until(() -> GameMidlet.gameData.effect != null));
		assertTrue(lines(ScreenManager.getInstance().getTab(0)).contains("demo: ad"));
		// The chat submenu's second row sets the quick chat text, which is stored under "avChat".
		// Its first row sends that text, and its third row toggles auto chat.
		menu(0);
		Emulator.keys(150, DOWN, SELECT);
		Game.inputDialog.scrollBar.setText("Chao ca nha");
		Emulator.keys(150, SELECT);
		assertEquals("\u0110\u00e3 l\u01b0u n\u1ed9i dung Chat nhanh m\u1edbi th\u00e0nh c\u00f4ng.", notice());
		assertEquals("Chao ca nha", MathUtil.loadText("avChat"));
		Emulator.keys(150, SELECT);
		menu(0);
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> world.said.contains("demo: Chao ca nha")));
		menu(0);
		Emulator.keys(150, DOWN, DOWN, SELECT);
		assertTrue(ParkScreen.getInstance().isChatAuto);
		int said = world.said.size();
		// Setting count to 190 brings the 200th tick soon. The new line must appear at or after
		// the earlier size of said.
		ParkScreen.getInstance().count = 190;
		assertTrue("said again by itself at the 200th tick", until(() -> world.said.lastIndexOf("demo: Chao ca nha") >= said));
		menu(0);
		Emulator.keys(150, DOWN, DOWN, SELECT);
		assertFalse(ParkScreen.getInstance().isChatAuto);
	}

	@Test
	public void t07_b6_privateMessagesInTabsAndClosingATab() throws Exception {
		// Opens the player list, chooses Bi, and its fourth row opens a private messaging tab.
		menu(2);
		assertTrue(Game.menu.visible);
		Emulator.keys(150, SELECT);
		assertEquals("Bi", Game.menu.title);
		Emulator.keys(60, DOWN, DOWN, DOWN);
		Emulator.keys(150, SELECT);
		ScreenManager tabs = ScreenManager.getInstance();
		assertSame(tabs, Game.currentScreen);
		assertEquals("Bi", tabs.getTab(tabs.currentTab).title);
		MenuPanel.getInstance().inputBox.setText("chao Bi");
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> lines(tabs.getTab(1)).contains("Bi: Bi \u0111\u00e2y, b\u1ea1n c\u1ea7n g\u00ec?")));
		assertTrue(lines(tabs.getTab(1)).contains("demo: chao Bi"));
		Emulator.shot("world-messages");
		// The first menu(0) closes Bi's tab and keeps the Chat tab. The second returns to the
		// park.
		menu(0);
		assertEquals("Chat", tabs.getTab(tabs.currentTab).title);
		assertNull("the chat's tab stays", tabs.getTab(1));
		menu(0);
		assertSame(ParkScreen.getInstance(), Game.currentScreen);
		// A message that arrives while the park is shown is counted in coinCount. Opening the tabs
		// with the fifth row resets it to 0.
		other.message(GameMidlet.gameData.userId, "hello demo");
		assertTrue("counted while not shown", until(() -> com.GameScreen.coinCount == 1));
		menu(4);
		assertSame(tabs, Game.currentScreen);
		assertEquals(0, com.GameScreen.coinCount);
		assertTrue(lines(tabs.getTab(1)).contains("newbie: hello demo"));
		// Lines past the view keep the newest in sight, and up scrolls back to the first
		for (int i = 1; i <= 20; i++) other.message(GameMidlet.gameData.userId, "tin " + i);
		assertTrue(until(() -> lines(tabs.getTab(1)).contains("newbie: tin 20")));
		java.lang.reflect.Field offset = ScrollableTextBox.class.getDeclaredField("scrollOffset");
		offset.setAccessible(true);
		Thread.sleep(500);
		ScrollableTextBox tab = tabs.getTab(1);
		// Lines are 13 px tall. The bottom offset is the total height minus the whole lines that
		// fit. For example, 30 lines in a 100 px view give 390 - 7 * 13 = 299.
		assertEquals("still at the bottom", lines(tab).size() * 13 - tab.viewHeight / 13 * 13, offset.getInt(null));
		// 25 presses of UP are enough to scroll the 20-odd lines back to offset 0.
		for (int i = 0; i < 25; i++) Emulator.keys(60, UP);
		assertTrue(until(() -> offset.getInt(null) == 0));
		menu(1);
	}

	@Test
	public void t08_b7_posesThenAHitAndAKissBetweenTwoPlayers() throws Exception {
		// In the pose menu, the second row gives pose 3, and the server records it as well.
		menu(1);
		Emulator.keys(150, DOWN, SELECT);
		assertEquals("Nằm is pose 3", 3, GameMidlet.gameData.action);
		assertTrue(until(() -> world.member(session("demo")).pose == 3));
		world.botStep = 60000;
		Thread.sleep(400);
		// The bot is held still, and the avatar is placed 30 px to its right for the hit.
		GameMidlet.gameData.setPosition(bot().x + 30, bot().y);
		menu(2);
		// Chooses Bi from the player list, then the menu's second row, which hits.
		Emulator.keys(150, SELECT, DOWN, SELECT);
		assertTrue(until(() -> GameWorld.objects.lastElement() instanceof HitEffect));
		assertEquals(10, GameMidlet.gameData.action);
		assertEquals(11, bot().action);
		Emulator.shot("world-hit");
		assertTrue(until(() -> !(GameWorld.objects.lastElement() instanceof HitEffect)));
		assertEquals("recovering", 4, bot().state);
		assertTrue(until(() -> bot().state == 0 && bot().action == 0));
		assertTrue(until(() -> com.Camera.offsetX == com.Camera.targetX && com.Camera.offsetY == com.Camera.targetY));
		// A tap 20 px above the bot's position selects it. The camera must settle first for the
		// screen coordinates to match.
		Emulator.display().pointerPressed(bot().x - com.Camera.offsetX, bot().y - 20 - com.Camera.offsetY);
		Emulator.display().pointerReleased(bot().x - com.Camera.offsetX, bot().y - 20 - com.Camera.offsetY);
		assertTrue("a tap on a player chooses it", until(() -> Game.menu.visible && "Bi".equals(Game.menu.title)));
		Emulator.keys(150, DOWN, DOWN, SELECT);
		assertTrue(until(() -> GameWorld.effects.size() == 1 && GameWorld.effects.elementAt(0) instanceof HeartEffect));
		// Only the low byte of action is compared.
		assertEquals(107, GameMidlet.gameData.action & 0xff);
		assertEquals(2, bot().mode);
		assertTrue(until(() -> GameWorld.effects.size() == 0));
		assertEquals(0, bot().mode);
		assertEquals(12, bot().action);
	}

	@Test
	public void t09_b8_aPlayersProfileAndOnesOwn() throws Exception {
		menu(2);
		// Choosing Bi, then the menu's first row, opens Bi's profile in ChatBox.
		Emulator.keys(150, SELECT, SELECT);
		assertTrue(until(() -> Game.currentScreen == ChatBox.getInstance()));
		assertEquals("Bi", ChatBox.getInstance().titles[0]);
		String[] info = (String[]) ChatBox.getInstance().infos.elementAt(0);
		assertEquals("C.\u0110\u1ed9: 3", info[1]);
		Emulator.shot("world-profile");
		Emulator.keys(150, SOFT2);
		assertSame(ParkScreen.getInstance(), Game.currentScreen);
		// The park menu's fourth row shows the player's own profile, whose last line is the money.
		menu(3);
		assertTrue(until(() -> Game.currentScreen == ChatBox.getInstance()));
		assertEquals("B\u1ea3n th\u00e2n", ChatBox.getInstance().titles[0]);
		info = (String[]) ChatBox.getInstance().infos.elementAt(0);
		assertEquals("Ti\u1ec1n: 5000", info[info.length - 1]);
		Emulator.keys(150, SOFT2);
	}

	@Test
	public void t10_f1_settingsHideNamesAndSignsAndKeepTheSoundLevel() throws Exception {
		menu(5);
		assertSame(SettingsScreen.getInstance(), Game.currentScreen);
		// These keys change the three settings and the level. SELECT saves them as the four bytes
		// asserted below.
		Emulator.keys(150, RIGHT, DOWN, RIGHT, DOWN, RIGHT, RIGHT);
		Emulator.shot("world-settings");
		Emulator.keys(150, SELECT);
		assertSame(ParkScreen.getInstance(), Game.currentScreen);
		assertArrayEquals(new byte[] {1, 1, 0, 20}, MathUtil.loadBytes("ShowName"));
	}

	@Test
	public void t11_rules_walkability() throws Exception {
		// Tiles are 24 px and the map is 14 tiles tall, so y = 336 is already off the map. The
		// pond covers tile (3, 3).
		assertTrue("grass and the path", GameWorld.isWalkable(100, 250) && GameWorld.isWalkable(200, 100));
		assertFalse("the pond", GameWorld.isWalkable(3 * 24 + 5, 3 * 24 + 5));
		assertFalse("the trees around", GameWorld.isWalkable(5, 100));
		assertFalse("off the map", GameWorld.isWalkable(-1, 100) || GameWorld.isWalkable(100, 14 * 24));
		PlayerAvatar self = GameMidlet.gameData;
		// The avatar starts at the centre of tile (7, 4) and is sent left to x = 48. It stops at x
		// = 168, the left edge of tile 7, and its target is set to where it stopped.
		self.setPosition(7 * 24 + 12, 4 * 24 + 12);
		self.targetX = 2 * 24;
		Thread.sleep(500);
		assertEquals("stopped at the pond's edge", 7 * 24, self.x);
		assertEquals(self.x, self.targetX);
	}

	@Test
	public void t12_rules_chatIsSentAtMostOnceIn2Seconds() throws Exception {
		// Two sends within 2 s put only the first on the wire. The second stays in the input until
		// a SELECT after the 2 s have passed.
		int said = world.said.size();
		MenuPanel.getInstance().inputBox.setText("mot");
		Emulator.keys(150, SELECT);
		MenuPanel.getInstance().inputBox.setText("hai");
		Emulator.keys(150, SELECT);
		Thread.sleep(500);
		assertEquals(said + 1, world.said.size());
		assertTrue("kept to be sent", MenuPanel.getInstance().hasInput);
		Thread.sleep(1500);
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> world.said.lastElement().equals("demo: hai")));
	}

	@Test
	public void t13_rules_theSettingsRecord() throws Exception {
		SettingsScreen settings = SettingsScreen.getInstance();
		// The first three bytes of the record become values. A one-byte record sets only the first
		// value and keeps the rest. saveSettings(30) writes the values plus 30 as byte 3.
		MathUtil.saveBytes("ShowName", new byte[] {0, 1, 0, 70});
		settings.loadSettings();
		assertArrayEquals(new int[] {0, 1, 0}, settings.values);
		MathUtil.saveBytes("ShowName", new byte[] {1});
		settings.loadSettings();
		assertArrayEquals("a short record keeps what it holds", new int[] {1, 1, 0}, settings.values);
		settings.saveSettings(30);
		assertArrayEquals(new byte[] {1, 1, 0, 30}, MathUtil.loadBytes("ShowName"));
	}

	@Test
	public void t14_f2_logOutFromTheMap() throws Exception {
		// The bus ride leads to the map. SOFT2 there asks to log out, and SOFT1 confirms, which
		// clears the session.
		menu(6);
		assertTrue(until(() -> Game.currentScreen == MapScreen.instance));
		Emulator.keys(150, SOFT2);
		assertEquals("B\u1ea1n c\u00f3 mu\u1ed1n \u0111\u0103ng xu\u1ea5t kh\u00f4ng ?", notice());
		Emulator.keys(150, SOFT1);
		assertTrue(until(() -> Game.currentScreen == Dialog.instance && com.AppConfig.getInstance().session == null));
	}

	@Test
	public void t15_a14_aNewPlayerMakesACharacterThenSeesTheMap() throws Exception {
		// With newbie's characterId at 0, its login goes to ShopScreen to make a character.
		other.close();
		server.accounts.get("newbie").characterId = 0;
		logIn("newbie");
		assertTrue(until(() -> Game.currentScreen == ShopScreen.getInstance()));
		assertEquals("each kind of part once", 5, GameMidlet.gameData.items.size());
		// RIGHT sets mode 2, which the server stores as the gender. SELECT saves the character,
		// and the server then gives it the account's id.
		Emulator.keys(150, RIGHT);
		assertEquals(2, GameMidlet.gameData.mode);
		Emulator.keys(150, DOWN, RIGHT);
		Emulator.shot("world-new-character");
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> Game.currentScreen == MapScreen.instance));
		game.Account newbie = server.accounts.get("newbie");
		assertEquals(newbie.id, newbie.characterId);
		assertEquals(2, newbie.gender);
		assertEquals(GameMidlet.gameData.items.size(), newbie.parts.length);
	}

	@Test
	public void t16_f3_exitWithConfirm() throws Exception {
		// On the map, the fourth menu row asks to exit, and SOFT1 confirms.
		menu(3);
		assertEquals("B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t kh\u00f4ng ?", notice());
		Emulator.keys(150, SOFT1);
		assertTrue(Emulator.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet), 3000));
	}

	static GameServer.Session session(String name) {
		for (int i = 0; i < server.sessions.size(); i++) {
			GameServer.Session s = (GameServer.Session) server.sessions.elementAt(i);
			// Sessions with no logged-in user are skipped. Null means no session has that name.
			if (s.user != null && s.user.name.equals(name)) {
				return s;
			}
		}
		return null;
	}

	/** A second player: a bare client of the stand-in (key exchange, XOR), logged in. */
	static final class Client {
		final Socket socket;
		final DataInputStream in;
		/**
		 * key holds the restored key. written counts the bytes sent, which sets the next XOR
		 * position.
		 */
		byte[] key;
		int written;

		Client(String account) throws Exception {
			socket = new Socket("127.0.0.1", server.getPort());
			in = new DataInputStream(socket.getInputStream());
			// A -27 packet with zero length starts the exchange. The reply's type byte and length
			// are skipped, then the key length and key are read.
			socket.getOutputStream().write(new byte[] {-27, 0, 0});
			in.readByte();
			in.readShort();
			key = new byte[in.readByte()];
			in.readFully(key);
			// Undoes the chaining, using each byte once it has already been restored.
			for (int i = 1; i < key.length; i++) {
				key[i] ^= key[i - 1];
			}
			// Reads and drops everything the server sends, so this client never checks replies. As
			// a daemon thread, it does not keep the JVM alive.
			Thread drain = new Thread(() -> {
				try {
					while (true) in.read();
				} catch (Exception e) {
				}
			});
			drain.setDaemon(true);
			drain.start();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			new DataOutputStream(body).writeUTF(account);
			new DataOutputStream(body).writeUTF("123456");
			send(1, body.toByteArray());
			assertTrue(until(() -> session(account) != null));
		}

		void send(int type, int... bytes) throws Exception {
			byte[] body = new byte[bytes.length];
			// Each int is cut to its low byte, which is why callers pass x >> 8 and x for a 16-bit
			// value.
			for (int i = 0; i < bytes.length; i++) body[i] = (byte) bytes[i];
			send(type, body);
		}

		/**
		 * Synchronized so that concurrent sends keep the written counter and the socket's byte
		 * order in step.
		 */
		synchronized void send(int type, byte[] body) throws Exception {
			byte[] p = new byte[3 + body.length];
			p[0] = (byte) type;
			p[1] = (byte) (body.length >> 8);
			p[2] = (byte) body.length;
			System.arraycopy(body, 0, p, 3, body.length);
			for (int i = 0; i < p.length; i++) p[i] ^= key[written++ % key.length];
			socket.getOutputStream().write(p);
		}

		void move(int x, int y) throws Exception {
			// For example, x = 300 is sent as 1, 44 and y = 250 as 0, 250, followed by a 0.
			send(93, x >> 8, x, y >> 8, y, 0);
		}

		void message(int to, String text) throws Exception {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(body);
			// The body is the recipient's user id, then the text by writeUTF.
			out.writeInt(to);
			out.writeUTF(text);
			send(97, body.toByteArray());
		}

		void close() throws Exception {
			socket.close();
		}
	}
}
