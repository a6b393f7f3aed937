package com;

import static org.junit.Assert.*;
import static host.GameStart.choose;

import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.Account;
import game.GameServer;
import game.TableArea;

import host.Emulator;
import host.GameStart;
import main.Game;

/** The friends and the rankings, each from GameMidlet's start (behind the registration) against the game server's stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FriendJobsTest {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT1 = -6, SOFT2 = -7;
	static GameServer server;
	static Account demo;

	@BeforeClass
	public static void logInAndEnterThePark() throws Exception {
		server = new GameServer(0);
		demo = server.accounts.get("demo");
		// The bot starts as demo's friend on the server, so the first test can drop it.
		demo.friends.addElement(new Integer(server.world.bot.id));
		GameStart.start(server.getPort());
		GameStart.logIn("demo", "123456");
		assertTrue(until(() -> Game.currentScreen == MapScreen.instance && Game.currentDialog == null));
		// Two SELECTs walk from the map into a zone and then into the park, which is ready once
		// BusAnimation stops.
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> Game.currentScreen == ZoneScreen.getInstance()));
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> Game.currentScreen == ParkScreen.getInstance() && !BusAnimation.running));
	}

	/**
	 * Polls c for up to 8 s; callers assert the result, so a timeout fails the test.
	 */
	static boolean until(Callable c) throws Exception {
		return Emulator.waitFor(c, 8000);
	}

	static String notice() {
		// Only the overlay counts: any other dialog gives null, the same as no dialog.
		return Game.currentDialog == Game.overlay ? Game.overlay.text : null;
	}

	static Vector items() throws Exception {
		// Menu keeps items private, so the open menu's rows are read by reflection; the tests find
		// the friend action at index 4.
		java.lang.reflect.Field f = Menu.class.getDeclaredField("items");
		f.setAccessible(true);
		return (Vector) f.get(Game.menu);
	}

	/** The rows of a tab of the box shown. */
	static String rows(int tab) {
		StringBuffer s = new StringBuffer();
		Vector list = ChatBox.getInstance().lists[tab];
		// Rows are joined with |, so an empty tab gives the empty string.
		for (int i = 0; i < list.size(); i++) s.append(i > 0 ? "|" : "").append(((MenuItem) list.elementAt(i)).text);
		return s.toString();
	}

	/** Waits for the box with this first tab, then chooses its row n (none when n is -1). */
	static void box(String title, int n) throws Exception {
		// Also waits for no dialog, so the keys reach the box; n DOWN presses then move down from
		// the first row.
		assertTrue(until(() -> Game.currentScreen == ChatBox.getInstance() && title.equals(ChatBox.getInstance().titles[0]) && Game.currentDialog == null));
		Thread.sleep(100);
		for (int i = 0; i < n; i++) Emulator.keys(80, DOWN);
		if (n >= 0) Emulator.keys(200, SELECT);
	}

	static Account player(String name, int points) {
		// Creates an account with password 1 whose character id is its own id, gives it a farm,
		// and sets points, xu and farmMoney all to points.
		Account a = server.accounts.create(name, "1", null);
		a.characterId = a.id;
		server.farm.farm(a);
		a.points = a.xu = a.farmMoney = points;
		return a;
	}

	static boolean friends(Account a, Account b) {
		// Checks only a's list; the tests check both sides where that matters.
		return a.friends.contains(new Integer(b.id));
	}

	@Test
	public void a0_d2_d3_aFriendFromTheLogInIsDroppedInThePark() throws Exception {
		// Dropping the bot from the park's player menu removes the friendship without opening any
		// list, and row 4 of that menu then offers the other action.
		choose("Ng\u01b0\u1eddi ch\u01a1i");
		choose("Bi");
		choose("X\u00f3a b\u1ea1n");
		assertTrue(until(() -> !FriendManager.isFriend(server.world.bot.id)));
		assertSame("the lists are not shown unasked", ParkScreen.getInstance(), Game.currentScreen);
		choose("Ng\u01b0\u1eddi ch\u01a1i");
		choose("Bi");
		assertEquals("K\u1ebft b\u1ea1n", ((MenuItem) items().elementAt(4)).text);
		Emulator.keys(200, SOFT2);
	}

	@Test
	public void a_d1_theFriendListFromTheWorldsMenu() throws Exception {
		choose("B\u1ea1n b\u00e8");
		box("B\u1ea1n b\u00e8", -1);
		// Only newbie is listed because the bot was dropped in a0; the last row is the fixed row
		// that ends every friend list here.
		assertEquals("newbie|C\u1eadp nh\u1eadt", rows(0));
		assertEquals("L\u1eddi m\u1eddi", ChatBox.getInstance().titles[1]);
		assertEquals("", rows(1));
		Emulator.shot("friends-list");
		Emulator.keys(200, SOFT2);
		assertSame(ParkScreen.getInstance(), Game.currentScreen);
	}

	@Test
	public void b_d2_aPlayerInTheParkIsMadeAFriend() throws Exception {
		choose("Ng\u01b0\u1eddi ch\u01a1i");
		choose("Bi");
		assertEquals("Bi", Game.menu.title);
		choose("K\u1ebft b\u1ea1n");
		// The client's notice and the server's record are waited for one after the other.
		assertTrue(until(() -> "K\u1ebft b\u1ea1n v\u1edbi Bi.".equals(notice())));
		assertTrue(until(() -> demo.friends.contains(new Integer(server.world.bot.id))));
		Emulator.keys(200, SELECT);
		choose("Ng\u01b0\u1eddi ch\u01a1i");
		choose("Bi");
		assertEquals("a friend's menu offers to drop it", "X\u00f3a b\u1ea1n", ((MenuItem) items().elementAt(4)).text);
		Emulator.keys(200, SOFT2);
	}

	@Test
	public void b_d8_aFriendsFarmVisitedFromTheParkIsDrawn() throws Exception {
		Account newbie = server.accounts.get("newbie");
		choose("B\u1ea1n b\u00e8");
		// Row 0 is newbie, the first friend.
		box("B\u1ea1n b\u00e8", 0);
		choose("Th\u0103m n\u00f4ng tr\u1ea1i");
		assertTrue(until(() -> Game.currentScreen == Game.screens && EntityRegistry.current == newbie.id && Game.currentDialog == null));
		// The visit takes demo's last session out of the park's zone on the server.
		assertNull("out of the park's zone", server.world.member((GameServer.Session) server.sessions.lastElement()));
		int[] rgb = new int[240 * 320];
		// Any pixel that is not black in the 240x320 shot counts as a drawn farm.
		Emulator.shot("friends-farm-from-park").getRGB(rgb, 0, 240, 0, 0, 240, 320);
		assertTrue("the farm is drawn", java.util.Arrays.stream(rgb).anyMatch(c -> (c & 0xffffff) != 0));
		choose("R\u1eddi n\u00f4ng tr\u1ea1i");
		assertTrue(until(() -> Game.currentScreen == ParkScreen.getInstance() && !BusAnimation.running && Game.currentDialog == null));
	}

	@Test
	public void c_d6_d7_theRoomsRankingsFriendsAndAchievements() throws Exception {
		// p1..p6 get 2001..2006, then p3's points alone are raised to 9000.
		for (int i = 1; i <= 6; i++) player("p" + i, 2000 + i);
		server.accounts.get("p3").points = 9000;
		choose("V\u1ec1 b\u1ea3n \u0111\u1ed3");
		assertTrue(until(() -> Game.currentScreen == MapScreen.instance));
		// demo's session is walked into the CARO area on the server, and running
		// RoomListRefreshAction directly brings up the room list.
		server.tables.walkIn((GameServer.Session) server.sessions.lastElement(), TableArea.CARO);
		new RoomListRefreshAction(null).execute();
		assertTrue(until(() -> Game.currentScreen == RoomListScreen.instance && Game.currentDialog == null));
		choose("Ch\u1ee9c n\u0103ng kh\u00e1c");
		choose("Top cao th\u1ee7");
		box("Top cao th\u1ee7", -1);
		assertTrue(rows(0), rows(0).startsWith("1. p3: 9000|2. p6: 2006|"));
		Emulator.keys(200, SOFT2);
		assertSame(RoomListScreen.instance, Game.currentScreen);
		choose("Ch\u1ee9c n\u0103ng kh\u00e1c");
		choose("Top \u0111\u1ea1i gia");
		box("Top \u0111\u1ea1i gia", -1);
		// This ranking ignores points: demo leads with 5000 while p3's 9000 points do not place it
		// first.
		assertTrue(rows(0), rows(0).startsWith("1. demo: 5000|2. p6: 2006|"));
		Emulator.keys(200, SOFT2);
		choose("Ch\u1ee9c n\u0103ng kh\u00e1c");
		choose("B\u1ea1n b\u00e8");
		box("B\u1ea1n b\u00e8", -1);
		// Bi is listed again because b_d2 made it a friend.
		assertEquals("newbie|Bi|C\u1eadp nh\u1eadt", rows(0));
		Emulator.keys(200, SOFT2);
		choose("Ch\u1ee9c n\u0103ng kh\u00e1c");
		choose("Xem th\u00e0nh t\u00edch");
		// This leaves the client on demo's own farm, the screen d_ expects.
		assertTrue("Xem thành tích: one's own farm", until(() -> Game.currentScreen == Game.screens && EntityRegistry.current == demo.id && Game.currentDialog == null));
	}

	@Test
	public void d_d6_theFarmsRankingsPageByPage() throws Exception {
		choose("Ph\u00fa n\u00f4ng");
		// Row 6 follows the six ranked players on page one; choosing it loads page 2, which
		// numbers on from 7.
		box("Ph\u00fa n\u00f4ng", 6);
		assertTrue("numbered on from the page before", until(() -> rows(0).equals("7. demo: 1000|Trang \u0111\u1ea7u")));
		Emulator.shot("friends-ranking");
		Emulator.keys(80, DOWN);
		Emulator.keys(200, SELECT);
		// Back on page one, p3 holds its 2003 place because only its points were raised.
		assertTrue("back to the first page", until(() -> rows(0).equals("1. p6: 2006|2. p5: 2005|3. p4: 2004|4. p3: 2003|5. p2: 2002|6. p1: 2001|Trang sau")));
		Emulator.keys(200, SOFT2);
		choose("Th\u1ea7n n\u00f4ng");
		box("Th\u1ea7n n\u00f4ng", -1);
		// Only the first score, 6, and the trailing page row are pinned; any word name is
		// accepted.
		assertTrue(rows(0), rows(0).matches("1\\. \\w+: 6\\|.*Trang sau"));
		Emulator.keys(200, SOFT2);
		assertSame(Game.screens, Game.currentScreen);
	}

	@Test
	public void e_d5_c2_aFriendsDetailsThenAVisitToItsFarm() throws Exception {
		Account newbie = server.accounts.get("newbie");
		choose("B\u1ea1n b\u00e8");
		box("B\u1ea1n b\u00e8", 0);
		assertEquals("newbie", Game.menu.title);
		choose("Th\u00f4ng tin");
		assertTrue(until(() -> Game.currentScreen == ChatBox.getInstance() && "newbie".equals(ChatBox.getInstance().titles[0])));
		Emulator.shot("friends-details");
		Emulator.keys(200, SOFT2);
		// Closing the details returns to the world screen, not to the friend box.
		assertSame(Game.screens, Game.currentScreen);
		choose("B\u1ea1n b\u00e8");
		box("B\u1ea1n b\u00e8", 0);
		choose("Th\u0103m n\u00f4ng tr\u1ea1i");
		assertTrue(until(() -> Game.currentScreen == Game.screens && EntityRegistry.current == newbie.id && Game.currentDialog == null));
	}

	@Test
	public void f_d4_anInvitationIsAcceptedAnotherDeclined() throws Exception {
		Account tam = player("tam", 0), tu = player("tu", 0);
		// The server sends demo tam's invitation; SOFT1 on the notice accepts it and opens the
		// friend box, with tam listed last.
		server.friends.befriend(tam, demo.id, true);
		assertTrue(until(() -> "tam mu\u1ed1n k\u1ebft b\u1ea1n v\u1edbi b\u1ea1n.".equals(notice())));
		Emulator.shot("friends-invitation");
		Emulator.keys(200, SOFT1);
		box("B\u1ea1n b\u00e8", -1);
		assertTrue(friends(demo, tam));
		assertEquals("newbie|Bi|tam|C\u1eadp nh\u1eadt", rows(0));
		Emulator.keys(200, SOFT2);
		server.friends.befriend(tu, demo.id, true);
		assertTrue(until(() -> "tu mu\u1ed1n k\u1ebft b\u1ea1n v\u1edbi b\u1ea1n.".equals(notice())));
		// SOFT2 declines: tu loses demo on the server and no notice remains.
		Emulator.keys(200, SOFT2);
		assertTrue(until(() -> !friends(tu, demo)));
		assertNull(notice());
		assertFalse(friends(demo, tu));
	}

	@Test
	public void g_d8_d3_anInvitationsListIsLeftAFriendDroppedTheListUpdated() throws Exception {
		Account nam = player("nam", 0);
		// Only nam's side lists demo, so nam shows on the second tab.
		nam.friends.addElement(new Integer(demo.id));
		choose("B\u1ea1n b\u00e8");
		box("B\u1ea1n b\u00e8", -1);
		// RIGHT moves to the second tab.
		Emulator.keys(200, RIGHT);
		assertEquals("nam", rows(1));
		Emulator.keys(200, SELECT);
		choose("T\u1eeb ch\u1ed1i");
		assertTrue(until(() -> !friends(nam, demo)));
		assertSame(Game.screens, Game.currentScreen);
		choose("B\u1ea1n b\u00e8");
		// Row 1 is Bi, after newbie.
		box("B\u1ea1n b\u00e8", 1);
		assertEquals("Bi", Game.menu.title);
		choose("X\u00f3a b\u1ea1n");
		// Dropping the friend rebuilds the first tab without the bot.
		assertTrue(until(() -> "newbie|tam|C\u1eadp nh\u1eadt".equals(rows(0)) && Game.currentDialog == null));
		assertFalse(FriendManager.isFriend(server.world.bot.id));
		server.friends.befriend(demo, nam.id, true);
		// With newbie and tam at rows 0 and 1, row 2 is the list's last row; choosing it reloads
		// the list, which then includes nam.
		box("B\u1ea1n b\u00e8", 2);
		assertTrue("Cập nhật", until(() -> "newbie|tam|nam|C\u1eadp nh\u1eadt".equals(rows(0)) && Game.currentDialog == null));
	}
}
