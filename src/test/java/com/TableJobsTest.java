/*
 * Plays the card and board games at the tables (room lists, seating, table settings, Phỏm, Tiến
 * lên, Caro, Cờ tướng) through key presses and pointer taps, against a local GameServer whose bots
 * take the other seats. Login happens once and tests run in name order: several start at a table
 * left by the test before, e.g. e04 leaves the game that e02 started, and e10, r1 and r2 reuse
 * e09's Caro table. The server's GameTable objects are read and changed directly to stack deals,
 * shorten turn time and check bets. Private screen fields are read through reflection. The r-tests
 * check single rules, and some call game logic without a screen.
 */
package com;

import static org.junit.Assert.*;
import static host.GameStart.choose;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.GameServer;
import game.GameTable;
import game.TableArea;

import host.Emulator;
import host.GameStart;
import main.Game;
import main.GameMidlet;

/** The table games' jobs, each from GameMidlet's start (behind the registration) against the game server's stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TableJobsTest {
	/**
	 * Negative key codes for the arrows, Select and the two soft keys, as Emulator.keys sends
	 * them.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT1 = -6, SOFT2 = -7;
	static GameServer server;

	@BeforeClass
	public static void logInAgainstTheStandIn() throws Exception {
		server = new GameServer(0);
		GameStart.start(server.getPort());
		GameStart.logIn("demo", "123456");
		// Login counts as done once AppConfig holds the demo session and no dialog is open.
		assertTrue(until(() -> "demo".equals(AppConfig.getInstance().session) && Game.currentDialog == null));
	}

	static boolean until(Callable c) throws Exception {
		return Emulator.waitFor(c, 8000);
	}

	static GameServer.Session session() {
		// The newest connection is taken to be the client's, which is the case while only this
		// emulator is connected.
		return (GameServer.Session) server.sessions.lastElement();
	}

	static String notice() {
		return Game.currentDialog == Game.overlay ? Game.overlay.text : null;
	}

	/**
	 * A Class argument reads a static field; any other object reads its own instance field.
	 * getDeclaredField sees only fields declared in that exact class, not inherited ones.
	 */
	static Object field(Object o, String name) throws Exception {
		Field f = (o instanceof Class ? (Class) o : o.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o instanceof Class ? null : o);
	}

	/** Types into the input dialog and presses OK. */
	static void type(String text) throws Exception {
		assertTrue(until(() -> Game.currentDialog == Game.inputDialog));
		Game.inputDialog.scrollBar.setText(text);
		Emulator.keys(150, SELECT);
	}

	/** The player walks into a game's house and asks for its rooms (RoomListRefreshAction, "Lấy danh sách phòng.."). */
	static void enter(int game) throws Exception {
		// The server is told first that the session is inside this game's house, so that the
		// refresh lists that game's rooms.
		server.tables.walkIn(session(), game);
		new RoomListRefreshAction(null).execute();
		assertTrue(until(() -> Game.currentScreen == RoomListScreen.instance && Game.currentDialog == null));
	}

	/** Sits at a table of room 1 or 2 by the lists: the table's lobby shows. */
	static GameTable sit(int game, int room, int table) throws Exception {
		enter(game);
		// Room 2 is one row down from room 1, and table N is N - 1 rows down. The returned
		// GameTable uses zero-based indices, so room 2, table 1 is tables[game][1][0].
		if (room == 2) Emulator.keys(100, DOWN);
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> Game.currentScreen == PhomConfig.getInstance() && PhomConfig.getInstance().roomId == room));
		for (int i = 1; i < table; i++) Emulator.keys(100, DOWN);
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> Game.currentScreen == GamePacketHandler.table && DragMode.players.size() > 0));
		return server.tables.tables[game][room - 1][table - 1];
	}

	/** Closes the result message, then (board games) the result panel. */
	static void closeResults(boolean panel) throws Exception {
		// The first Select closes the result message. Board games then show a result panel, which
		// also needs Select before the table becomes idle.
		Emulator.keys(150, SELECT);
		if (panel) {
			assertTrue(until(() -> Game.currentDialog == MatchResultPanel.instance));
			Emulator.shot("table-results");
			Emulator.keys(150, SELECT);
		}
		assertTrue(until(() -> Game.currentDialog == null && !DragMode.gameStarted));
	}

	static boolean myTurn() {
		return GamePacketHandler.table.currentTurn == GameMidlet.gameData.userId;
	}

	/** Answers "Không" when the opponent offers a draw. */
	static void refuseDraw() throws Exception {
		// A visible menu with a title is taken to be the draw offer, and it is refused so the game
		// goes on.
		if (Game.menu.visible && Game.menu.title != null) choose("Kh\u00f4ng");
	}

	/** Plays a Caro stone at (col, row) with the arrow keys and Select. */
	static void stone(int col, int row) throws Exception {
		// The cursor moves one cell per key until it reaches the target, and the stone counts as
		// placed only once the board cell holds the player's own userId. For example, from row 7
		// to row 5 this sends UP twice.
		assertTrue(until(() -> myTurn() || Game.menu.visible));
		refuseDraw();
		GomokuScreen screen = GomokuScreen.instance;
		while ((Integer) field(screen, "cursorRow") != row) Emulator.keys(70, (Integer) field(screen, "cursorRow") > row ? UP : DOWN);
		while ((Integer) field(screen, "cursorCol") != col) Emulator.keys(70, (Integer) field(screen, "cursorCol") > col ? LEFT : RIGHT);
		Emulator.keys(150, SELECT);
		int[][] board = (int[][]) field(screen, "board");
		assertTrue(until(() -> board[col][row] == GameMidlet.gameData.userId));
	}

	@Test
	public void e01_e04_theRoomsUpdateFindATableLeaveItAndChooseARoom() throws Exception {
		// Auto-find seats demo at room 1, table 1 next to one bot, so two are seated. Leaving
		// brings that back to one, and the phase resets to 0.
		enter(TableArea.CARO);
		assertEquals("Ca r\u00f4", RoomListScreen.roomName);
		Emulator.shot("table-rooms");
		choose("C\u1eadp nh\u1eadt");
		assertTrue(until(() -> Game.currentScreen == RoomListScreen.instance && Game.currentDialog == null));
		choose("T\u1ef1 t\u00ecm b\u00e0n ch\u01a1i");
		assertTrue(until(() -> Game.currentScreen == GomokuScreen.instance && DragMode.findPlayer(GameMidlet.gameData.userId) != null));
		GameTable table = server.tables.tables[TableArea.CARO][0][0];
		assertEquals(2, table.seated());
		Emulator.shot("table-lobby");
		Emulator.keys(150, SOFT2);
		assertTrue(until(() -> Game.currentScreen == PhomConfig.getInstance()));
		assertEquals("the seat is free again", 1, table.seated());
		assertEquals(0, DragMode.phase);
		Emulator.shot("table-list");
		Emulator.keys(150, SOFT2);
		assertTrue(until(() -> Game.currentScreen == RoomListScreen.instance));
		// Room 2's table list has four entries, and its second entry is flagged.
		Emulator.keys(100, DOWN, SELECT);
		assertTrue(until(() -> Game.currentScreen == PhomConfig.getInstance() && PhomConfig.getInstance().roomId == 2));
		assertEquals(4, PhomConfig.getInstance().entries.size());
		assertTrue(((PlayerData) PhomConfig.getInstance().entries.elementAt(1)).flagged);
	}

	@Test
	public void e02_e03_aTableByNumberWithItsPasswordThenTheOwnersSettingsChatAndStart() throws Exception {
		choose("\u0110\u1ebfn b\u00e0n s\u1ed1..");
		// Both the table number and the password go through the input dialog; the wrong password
		// 999 is refused and 123 is accepted.
		type("2");
		type("999");
		assertTrue(until(() -> "Sai m\u1eadt kh\u1ea9u.".equals(notice())));
		Emulator.keys(150, SELECT);
		choose("\u0110\u1ebfn b\u00e0n s\u1ed1..");
		type("2");
		type("123");
		assertTrue(until(() -> Game.currentScreen == GomokuScreen.instance && DragMode.tableId == 2 && DragMode.roomId == 2));
		GameTable table = server.tables.tables[TableArea.CARO][1][1];
		// Demo is the owner here, so the settings menu is available: a bet of 200 and the password
		// abc, which the server stores on the table.
		assertEquals(GameMidlet.gameData.userId, DragMode.ownerId);
		choose("C\u00e0i \u0111\u1eb7t b\u00e0n");
		choose("\u0110\u1eb7t ti\u1ec1n c\u01b0\u1ee3c");
		type("200");
		assertTrue(until(() -> DragMode.bet == 200));
		choose("C\u00e0i \u0111\u1eb7t b\u00e0n");
		// Caro still shows the player-count choice that the card tables have, so the settings menu
		// has two items.
		assertEquals("the number of players is the card tables'", 2, ((Vector) field(Game.menu, "items")).size());
		choose("\u0110\u1eb7t m\u1eadt kh\u1ea9u");
		type("abc");
		assertTrue(until(() -> "abc".equals(table.password)));
		Emulator.keys(150, SELECT);
		choose("Chat");
		type("xin chao");
		assertTrue(until(() -> DragMode.chatLines.contains("demo: xin chao")));
		Emulator.shot("table-lobby-owner");
		// The owner's centre key starts the game, and demo moves first.
		assertEquals("B\u1eaft \u0111\u1ea7u", GamePacketHandler.table.centerSoftKey.text);
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> DragMode.gameStarted && myTurn()));
	}

	@Test
	public void e04_leavingDuringAGameLosesItAndShowsTheTables() throws Exception {
		// Leaving mid-game loses the 200 bet that e02 set: the server's 5000 becomes 4800, and the
		// seat is freed.
		choose("R\u1eddi b\u00e0n");
		assertTrue(until(() -> Game.currentScreen == PhomConfig.getInstance()));
		assertFalse(DragMode.gameStarted);
		assertEquals(1, server.tables.tables[TableArea.CARO][1][1].seated());
		assertEquals(5000 - 200, server.accounts.get("demo").xu);
	}

	@Test
	public void e05_e03_aPhomGameForThreeFromTheDealToTheResult() throws Exception {
		GameTable table = sit(TableArea.PHOM, 2, 1);
		choose("C\u00e0i \u0111\u1eb7t b\u00e0n");
		choose("\u0110\u1eb7t s\u1ed1 ng\u01b0\u1eddi");
		// Choosing three players makes three seats, and the server's table keeps seats at 3 after
		// the game.
		choose("3 ng\u01b0\u1eddi");
		assertTrue(until(() -> DragMode.players.size() == 3));
		Emulator.keys(150, SELECT);
		PhomController screen = PhomController.getInstance();
		assertTrue(until(() -> DragMode.gameStarted && screen.hand.size() >= 9));
		for (int turns = 0; turns < 40 && DragMode.gameStarted; turns++) {
			// Up to 40 turns: wait until the centre key is offered or the game is over. For the
			// one key text that needs a card, the hand's first card is chosen first, and then the
			// test waits for the key to change so the same turn is not pressed twice.
			until(() -> screen.active && screen.centerSoftKey != null || !DragMode.gameStarted);
			MenuItem key = screen.centerSoftKey;
			if (key == null || !DragMode.gameStarted) continue;
			if (key.text.equals("\u0110\u00e1nh")) screen.selectedIndex = 0;
			if (turns == 6) Emulator.shot("table-phom");
			Emulator.keys(100, SELECT);
			until(() -> screen.centerSoftKey != key || !screen.active);
		}
		assertTrue(until(() -> notice() != null && notice().startsWith("K\u1ebft qu\u1ea3")));
		assertTrue(DragMode.chatLines.toString().contains("demo"));
		closeResults(false);
		assertEquals(3, table.seats);
	}

	@Test
	public void e06_aTienLenGameToTheResultThenToiTrang() throws Exception {
		GameTable table = sit(TableArea.TIEN_LEN, 1, 1);
		TienLen screen = TienLen.getInstance();
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> DragMode.gameStarted && screen.hand.size() == 13));
		for (int turns = 0; DragMode.gameStarted; turns++) {
			until(() -> screen.active || !DragMode.gameStarted);
			if (turns == 2) Emulator.shot("table-tienlen");
			// With cards already in the middle, SOFT2 is pressed; otherwise the first card of the
			// hand is played, until the game is over.
			if (screen.active && screen.middle.size() > 0) {
				Emulator.keys(250, SOFT2);
			} else if (screen.active) {
				screen.selectedIndex = 0;
				Emulator.keys(250, SELECT);
			}
		}
		assertTrue(until(() -> notice() != null && notice().startsWith("demo: ")));
		Emulator.shot("table-tienlen-result");
		closeResults(false);
		// The next deal is stacked with the values that r4 calls four 2s, so demo's hand wins as
		// dealt and the server adds 300 xu.
		table.dealNext = new Vector();
		for (int v = 48; v < 52; v++) table.dealNext.addElement(new Integer(v));
		int xu = server.accounts.get("demo").xu;
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> "demo: T\u1edbi tr\u1eafng".equals(notice())));
		assertTrue(until(() -> server.accounts.get("demo").xu == xu + 300));
		closeResults(false);
	}

	@Test
	public void e07_aCaroGameWonWithFiveInARow() throws Exception {
		sit(TableArea.CARO, 1, 3);
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> DragMode.gameStarted && myTurn()));
		// With the board scrolled to its end, a tap on the view's last pixel row and column picks no cell past the board
		GomokuScreen screen = GomokuScreen.instance;
		while ((Integer) field(screen, "cursorRow") != 19) Emulator.keys(70, DOWN);
		while ((Integer) field(screen, "cursorCol") != 19) Emulator.keys(70, RIGHT);
		assertTrue(until(() -> field(screen, "scrollY").equals(field(screen, "maxScrollY")) && field(screen, "scrollX").equals(field(screen, "maxScrollX"))));
		// The point at viewLeft + viewWidth and viewTop + viewHeight, the corner of the scrolled
		// view. Tapping it must leave the cursor on 19,19 and not pick a cell past the board.
		int x = (Integer) field(screen, "viewLeft") + (Integer) field(screen, "viewWidth"), y = (Integer) field(screen, "viewTop") + (Integer) field(screen, "viewHeight");
		Emulator.display().pointerPressed(x, y);
		Emulator.display().pointerReleased(x, y);
		Thread.sleep(300);
		assertEquals(19, field(screen, "cursorRow"));
		assertEquals(19, field(screen, "cursorCol"));
		// Four stones in row 5, columns 5 to 8. The bot blocks at column 4, and column 9 then
		// makes five with one end blocked, which still wins (see r3).
		for (int col = 5; col <= 8; col++) stone(col, 5);
		int[][] board = (int[][]) field(GomokuScreen.instance, "board");
		assertTrue("the bot blocks the open four", until(() -> board[4][5] != -1 && myTurn()));
		stone(9, 5);
		assertTrue(until(() -> "demo \u0111\u00e3 chi\u1ebfn th\u1eafng".equals(notice())));
		Emulator.shot("table-caro-won");
		closeResults(true);
	}

	@Test
	public void e08_aCoTuongGamePlayedToMate() throws Exception {
		sit(TableArea.CO_TUONG, 1, 1);
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> DragMode.gameStarted && myTurn()));
		// The seed 0 makes red's tie-breaks, and so the whole game, the same on every run; 150
		// plies is the limit.
		Random random = new Random(0);
		for (int plies = 0; plies < 150 && notice() == null; plies++) {
			assertTrue(until(() -> myTurn() || Game.menu.visible || notice() != null));
			refuseDraw();
			if (notice() != null) break;
			Object view = field(BattleScreen.class, "turnState");
			// A copy of the view's board, so that the move search cannot change what the screen
			// shows.
			byte[] board = ((byte[]) field(view, "board")).clone();
			int[] m = redMove(board, random);
			tap(m[0]);
			tap(m[1]);
			assertTrue(until(() -> !myTurn() || notice() != null));
			if (plies == 6) Emulator.shot("table-cotuong");
		}
		assertTrue(until(() -> notice() != null && notice().endsWith("\u0111\u00e3 chi\u1ebfn th\u1eafng")));
		closeResults(true);
	}

	static void tap(int square) throws Exception {
		// The pointer point for a square on a 9-column board with 27-pixel squares. For example,
		// square 13 is column 4, row 1, giving x = 12 + 108 = 120 and y = 39 + 27 = 66.
		int x = 12 + square % 9 * 27, y = 39 + square / 9 * 27;
		Emulator.display().pointerPressed(x, y);
		Emulator.display().pointerReleased(x, y);
		Thread.sleep(120);
	}

	/** The test's red player: mates when it can, else keeps the most material after any reply, near the other general. */
	static int[] redMove(byte[] b, Random random) {
		int[] best = null;
		int bestScore = Integer.MIN_VALUE;
		// Positive bytes are red's pieces and negative bytes are the other side's. Every legal red
		// move is tried on a copy of the board.
		for (int from = 0; from < 90; from++) {
			for (int to = 0; from < 90 && b[from] > 0 && to < 90; to++) {
				if (!BoardView.legal(b, from, to)) continue;
				byte[] c = b.clone();
				c[to] = c[from];
				c[from] = 0;
				// If the reply side has no move left, the score is 1000000, which beats any other
				// score. Otherwise the score is the material left after its worst reply, minus a
				// third of the distance to its general, plus 20 when that side is attacked.
				int score = BoardView.hasMove(c, -1) ? worstReply(c) - near(c) / 3 + (BoardView.attacked(c, -1) ? 20 : 0) : 1000000;
				// Multiplying by 10 and adding 0 to 9 breaks ties at random without changing the
				// order of different scores.
				score = score * 10 + random.nextInt(10);
				if (score > bestScore) {
					bestScore = score;
					best = new int[] {from, to};
				}
			}
		}
		return best;
	}

	/**
	 * The weight for each piece code, indexed by its absolute value; code 1 counts 1000.
	 */
	static final int[] VALUE = {0, 1000, 2, 2, 4, 9, 4, 1};

	static int worstReply(byte[] c) {
		int worst = Integer.MAX_VALUE, replies = 0;
		for (int from = 0; from < 90; from++) {
			for (int to = 0; c[from] < 0 && to < 90; to++) {
				if (!BoardView.legal(c, from, to)) continue;
				replies++;
				byte taken = c[to];
				int material = 0;
				c[to] = c[from];
				c[from] = 0;
				// Material is the sum of the signed weights over all 90 squares, counted with the
				// reply made; the board is then put back.
				for (int i = 0; i < 90; i++) material += Integer.signum(c[i]) * VALUE[Math.abs(c[i])];
				c[from] = c[to];
				c[to] = taken;
				worst = Math.min(worst, material * 100);
			}
		}
		// The lowest material after any reply, times 100, minus 3 for each reply, so positions
		// that leave fewer replies score higher. It is only called when at least one reply exists.
		return worst - replies * 3;
	}

	static int near(byte[] b) {
		int g = 0, d = 0;
		// The square holding -1 is the general measured against; 0 is used if none is found.
		for (int i = 0; i < 90; i++) if (b[i] == -1) g = i;
		// The Manhattan distance from each red piece coded above 1 to that general, added up. For
		// example, a piece at square 10 (1,1) and a general at square 4 (4,0) are 3 + 1 = 4 apart.
		for (int i = 0; i < 90; i++) if (b[i] > 1) d += Math.abs(i % 9 - g % 9) + Math.abs(i / 9 - g / 9);
		return d;
	}

	@Test
	public void e09_aDrawOfferedRefusedBothWaysThenAccepted() throws Exception {
		sit(TableArea.CARO, 1, 4);
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> DragMode.gameStarted && myTurn()));
		choose("Xin h\u00f2a");
		// At the start the bot stands no worse, so it refuses the draw, and the refusal shows in
		// DragMode's notice.
		assertTrue("the bot stands no worse", until(() -> "\u0110\u1ed1i th\u1ee7 kh\u00f4ng \u0111\u1ed3ng \u00fd".equals(field(DragMode.class, "notice"))));
		stone(0, 0);
		assertTrue("behind, the bot offers a draw", until(() -> Game.menu.visible));
		assertEquals("\u0110\u1ed1i th\u1ee7 mu\u1ed1n xin h\u00f2a. b\u1ea1n \u0111\u1ed3ng \u00fd h\u00f2a kh\u00f4ng?", Game.menu.title);
		Emulator.shot("table-draw-offer");
		choose("Kh\u00f4ng");
		// Stones down column 0, rows 0 to 3, make four. The bot blocks at row 4 and, being behind,
		// then accepts demo's draw offer.
		for (int row = 1; row <= 3; row++) stone(0, row);
		assertTrue(until(() -> ((int[][]) field(GomokuScreen.instance, "board"))[0][4] != -1 && myTurn()));
		choose("Xin h\u00f2a");
		assertTrue(until(() -> "V\u00e1n h\u00f2a.".equals(notice())));
		closeResults(true);
	}

	@Test
	public void e10_resigningLoses() throws Exception {
		// Still at e09's table, Select starts a new game. Resigning costs 100 xu and adds one to
		// the surrender count.
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> DragMode.gameStarted && myTurn()));
		int xu = server.accounts.get("demo").xu;
		choose("Xin thua");
		assertTrue(until(() -> "B\u1ea1n thua".equals(notice())));
		closeResults(true);
		assertEquals(xu - 100, server.accounts.get("demo").xu);
		assertEquals(1, Game.surrenderCount);
	}

	@Test
	public void r1_aPlayerWhoLetsTheTurnTimeRunOutLoses() throws Exception {
		// Room 1, table 4 is the table e09 and e10 used. A one-second turn lets the time run out
		// on demo's first move.
		server.tables.tables[TableArea.CARO][0][3].turnSeconds = 1;
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> DragMode.gameStarted && myTurn()));
		assertTrue(until(() -> "B\u1ea1n thua do h\u1ebft gi\u1edd m\u00e0 ko \u0111\u00e1nh".equals(notice())));
		closeResults(true);
	}

	@Test
	public void r2_packetsForAnotherTableAreDropped() throws Exception {
		// The turn time goes back to 30 so this game cannot be lost on time.
		server.tables.tables[TableArea.CARO][0][3].turnSeconds = 30;
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> DragMode.gameStarted && myTurn()));
		// Packet 21 names demo's room but the table number plus one; the client must ignore it, so
		// cell 0,0 stays -1 and it is still demo's turn.
		GameServer.Packet p = new GameServer.Packet(21);
		p.out().writeByte(DragMode.roomId);
		p.out().writeByte(DragMode.tableId + 1);
		p.out().writeInt(1);
		p.out().writeByte(0);
		p.out().writeByte(0);
		p.out().writeInt(1);
		session().send(p);
		Thread.sleep(500);
		assertEquals(-1, ((int[][]) field(GomokuScreen.instance, "board"))[0][0]);
		assertTrue(myTurn());
		choose("Xin thua");
		assertTrue(until(() -> "B\u1ea1n thua".equals(notice())));
		closeResults(true);
	}

	@Test
	public void r3_caroWinsOnlyByFiveNotBlockedAtBothEnds() throws Exception {
		// A screen that is never shown. Stones are placed with receiveShot for player 7 (8 for the
		// blockers), and the private checkWin is called for one cell of the line.
		GomokuScreen screen = new GomokuScreen();
		java.lang.reflect.Method check = GomokuScreen.class.getDeclaredMethod("checkWin", int.class, int.class);
		check.setAccessible(true);
		screen.start(7, 30);
		for (int col = 2; col <= 6; col++) screen.receiveShot(7, (byte) col, (byte) 3, 8);
		assertTrue("five, both ends open", (Boolean) check.invoke(screen, 6, 3));
		screen.receiveShot(8, (byte) 1, (byte) 3, 7);
		// A stone of player 8 at column 1 blocks one end, and the five still wins. A second
		// blocker at column 7 makes the same five lose.
		assertTrue("five, one end blocked", (Boolean) check.invoke(screen, 6, 3));
		screen.receiveShot(8, (byte) 7, (byte) 3, 7);
		assertFalse("five blocked at both ends", (Boolean) check.invoke(screen, 6, 3));
		for (int row = 10; row <= 15; row++) screen.receiveShot(7, (byte) 10, (byte) row, 8);
		// Six in a row, rows 10 to 15, is not a win.
		assertFalse("six in a row", (Boolean) check.invoke(screen, 10, 12));
		// The diagonal goes from (12,9) to (16,5), and the check is made at its middle cell,
		// (14,7).
		for (int i = 0; i < 5; i++) screen.receiveShot(7, (byte) (12 + i), (byte) (9 - i), 8);
		assertTrue("five on a diagonal", (Boolean) check.invoke(screen, 14, 7));
	}

	@Test
	public void r4_theHandsThatWinAsDealt() {
		// The second argument marks the first game: four 3s win only then, while the other hands
		// win in any game.
		assertTrue("four 2s", CardCheck.isValid(hand(48, 49, 50, 51, 0, 5, 9, 13, 17, 21, 25, 29, 33), false));
		assertTrue("a dragon", CardCheck.isValid(hand(0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 48), false));
		assertTrue("six pairs", CardCheck.isValid(hand(0, 1, 8, 9, 16, 17, 24, 25, 32, 33, 40, 41, 50), false));
		assertTrue("five pairs in a row", CardCheck.isValid(hand(12, 13, 16, 17, 20, 21, 24, 25, 28, 29, 0, 44, 50), false));
		assertFalse("pairs of 2 make no row", CardCheck.isValid(hand(36, 37, 40, 41, 44, 45, 48, 49, 0, 5, 10, 15, 26), false));
		assertTrue("four 3s in the first game", CardCheck.isValid(hand(0, 1, 2, 3, 5, 9, 14, 18, 22, 27, 31, 35, 39), true));
		assertFalse("four 3s later", CardCheck.isValid(hand(0, 1, 2, 3, 5, 9, 14, 18, 22, 27, 31, 35, 39), false));
	}

	/** The own Phỏm turn comes: draws ("Bốc"). */
	static void draw(PhomController screen) throws Exception {
		// Waits for the draw key on demo's own turn, presses it, and waits until the key text
		// changes.
		assertTrue(until(() -> screen.active && screen.centerSoftKey != null && screen.centerSoftKey.text.equals("B\u1ed1c")));
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> !screen.centerSoftKey.text.equals("B\u1ed1c")));
	}

	/** Puts the cursor on the card of this value. */
	static void cursor(PhomController screen, int value) {
		for (int i = 0; i < screen.hand.size(); i++) {
			// Card values are unique within the deck, so at most one index matches; if none does,
			// the selection stays where it was.
			if (((Card) screen.hand.elementAt(i)).value == value) screen.selectedIndex = i;
		}
	}

	/** A stacked deal of three (bot, bot, demo): the bots lay down 3♠ 3♣ 3♦ and 9♠ 9♣ 9♦ first, demo J♠ Q♠ K♠ and keeps 3♥; each seat's phỏm and card count stand on the play screen. */
	@Test
	public void r5_aPhomCardIsSentOnlyOntoALaidDownPhomItFits() throws Exception {
		GameTable table = sit(TableArea.PHOM, 2, 3);
		table.dealNext = new Vector();
		// Thirty-nine cards in the order the server deals them: the hands come first, then the
		// draw pile.
		for (int v : new int[] {0, 1, 2, 9, 18, 31, 33, 42, 47, 24, 25, 26, 7, 12, 21, 38, 44, 50, 32, 36, 40, 3, 6, 13, 23, 16, 39, 49,
				41, 4, 46, 37, 14, 30, 43, 8, 10, 19, 22}) table.dealNext.addElement(new Integer(v));
		PhomController screen = PhomController.getInstance();
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> DragMode.gameStarted && screen.hand.size() == 9));
		// Three rounds of drawing and then discarding 39, 23 and 16, in that order; each discard
		// ends demo's turn.
		for (int v : new int[] {39, 23, 16}) {
			draw(screen);
			cursor(screen, v);
			Emulator.keys(150, SELECT);
			assertTrue(until(() -> !screen.active));
		}
		draw(screen);
		String first = ((PlayerAvatar) DragMode.players.elementAt(0)).username;
		String second = ((PlayerAvatar) DragMode.players.elementAt(1)).username;
		assertEquals("H\u1ea1", screen.centerSoftKey.text);
		assertEquals("the others' phỏm stand in play", first + " h\u1ea1: 3\u2660 3\u2663 3\u2666", screen.laid[0]);
		assertEquals(second + " h\u1ea1: 9\u2660 9\u2663 9\u2666", screen.laid[1]);
		// The server's hands are read directly, so the counts shown on screen can be compared with
		// the cards actually held.
		Vector[] hands = (Vector[]) field(table.play, "hands");
		assertEquals("the counts are the cards held", "" + hands[0].size() + hands[1].size() + hands[2].size(),
				"" + screen.cardCounts[0] + screen.cardCounts[1] + screen.cardCounts[2]);
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> screen.rightSoftKey != null && screen.rightSoftKey.text.equals("G\u1eedi")));
		assertEquals("demo h\u1ea1: J\u2660 Q\u2660 K\u2660", screen.laid[2]);
		// Sending card 13 onto the first player's phỏm does not fit and is refused. Card 3 fits,
		// so the server's first laid phỏm becomes 0, 1, 2, 3 and card 3 leaves demo's hand.
		cursor(screen, 13);
		Emulator.keys(150, SOFT2);
		choose(first);
		assertTrue(until(() -> "Kh\u00f4ng g\u1eedi \u0111\u01b0\u1ee3c".equals(field(DragMode.class, "notice"))));
		cursor(screen, 3);
		Emulator.keys(150, SOFT2);
		choose(first);
		assertTrue(until(() -> ("demo g\u1eedi 3\u2665 cho " + first).equals(field(DragMode.class, "notice"))));
		Emulator.shot("table-phom-sent");
		assertEquals("[[0, 1, 2, 3]]", ((Vector[]) field(table.play, "laid"))[0].toString());
		assertEquals(first + " h\u1ea1: 3\u2660 3\u2663 3\u2666 +3\u2665", screen.laid[0]);
		assertEquals(hands[2].size(), screen.cardCounts[2]);
		for (int i = 0; i < screen.hand.size(); i++) assertFalse(((Card) screen.hand.elementAt(i)).value == 3);
		// Discarding 22 ends the game with the result notice.
		cursor(screen, 22);
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> notice() != null && notice().startsWith("K\u1ebft qu\u1ea3")));
		closeResults(false);
	}

	@Test
	public void r6_twoPlayersAtAFullPhomTableFromSeat4SaysWhyNot() throws Exception {
		GameTable table = sit(TableArea.PHOM, 1, 1);
		// Demo sits in the fourth seat, so the two-player setting is refused with a notice and the
		// table keeps four seats.
		assertEquals(GameMidlet.gameData.userId, ((PlayerAvatar) DragMode.players.elementAt(3)).userId);
		choose("C\u00e0i \u0111\u1eb7t b\u00e0n");
		choose("\u0110\u1eb7t s\u1ed1 ng\u01b0\u1eddi");
		choose("Solo 2 ng\u01b0\u1eddi");
		assertTrue(until(() -> "Gh\u1ebf 4 c\u00f3 ng\u01b0\u1eddi ng\u1ed3i, kh\u00f4ng \u0111\u1eb7t 2 ng\u01b0\u1eddi \u0111\u01b0\u1ee3c.".equals(notice())));
		Emulator.keys(150, SELECT);
		assertEquals(4, table.seats);
	}

	/**
	 * Card objects for the given values, in order, as CardCheck.isValid takes them.
	 */
	static Vector hand(int... values) {
		Vector cards = new Vector();
		for (int v : values) cards.addElement(new Card((byte) v));
		return cards;
	}
}
