/*
 * Drives the game client's item, shop, food, fishing, gift and payment menus with simulated key
 * presses, and checks each result on both the client and a local GameServer. Setup logs the demo
 * account in once, so every test starts where the one before it stopped. The name-ascending method
 * order is therefore required: later tests rely on earlier screens and balances. Client money is
 * compared with the server's account after each purchase. Some tests change the server's balances
 * directly, so a refusal from the server can be told apart from a refusal made by the client.
 */
package com;

import static org.junit.Assert.*;
import static host.GameStart.choose;

import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import game.Account;
import game.GameServer;
import game.ItemArea;

import host.Emulator;
import host.GameStart;
import main.Game;
import main.GameMidlet;

/** The items' and money's jobs, and the catalogue, each from GameMidlet's start behind the registration against the stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ItemJobsTest {
	/**
	 * Negative key codes that Emulator.keys sends for the arrows, Select and the two soft keys;
	 * character keys such as '1' are sent as they are.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT1 = -6, SOFT2 = -7;
	static GameServer server;
	static ItemArea items;
	static Account demo;

	@BeforeClass
	public static void logInAgainstTheStandIn() throws Exception {
		// The client is pointed at getPort(), so the server's real port is whatever this
		// constructor argument yields.
		server = new GameServer(0);
		items = server.items;
		// The fishing bite timing that t08 depends on: its bite, catch and escape must each happen
		// inside until's 8000 wait.
		items.biteAfter = 300;
		items.biteFor = 1500;
		server.world.botStep = 60000;
		demo = server.accounts.get("demo");
		GameStart.start(server.getPort());
		GameStart.logIn("demo", "123456");
		// Login is finished only when the map screen shows with no dialog over it; every test
		// assumes this state at the start.
		assertTrue(until(() -> Game.currentScreen == MapScreen.instance && Game.currentDialog == null));
	}

	/**
	 * Returns whether the condition became true within the 8000 wait. Callers that ignore the
	 * result just pause until it holds or the wait runs out.
	 */
	static boolean until(Callable c) throws Exception {
		return Emulator.waitFor(c, 8000);
	}

	/**
	 * Null means no overlay is open, which is why assertNull(notice()) can prove that an action
	 * raised no message.
	 */
	static String notice() {
		return Game.currentDialog == Game.overlay ? Game.overlay.text : null;
	}

	/** Waits for this notice and closes it. */
	static void noticed(String text) throws Exception {
		// The expected text doubles as the failure message. Select then closes the overlay so the
		// next key presses reach the screen behind it.
		assertTrue(text, until(() -> text.equals(notice())));
		Emulator.keys(150, SELECT);
	}

	/** A row of the world's items' menu ("Vật phẩm"). */
	static void item(String label) throws Exception {
		choose("V\u1eadt ph\u1ea9m");
		choose(label);
	}

	/**
	 * True when the client's money equals the server's xu and accounts[2] equals the server's
	 * luong, so a purchase has been mirrored in both currencies.
	 */
	static boolean paid() {
		return GameMidlet.gameData.money == demo.xu && GameMidlet.gameData.accounts[2] == demo.luong;
	}

	/**
	 * Returns -1 when nothing of this kind is worn, so both a removed part and an unchanged part
	 * can be asserted.
	 */
	static int worn(int kind) {
		ItemRef part = CardRegistry.findWorn(kind, GameMidlet.gameData.items);
		return part == null ? -1 : part.id;
	}

	@Test
	public void t01_a15_theCatalogueComesAtLogInAndIsKeptInTheRecordStore() throws Exception {
		// The catalogue sizes come from the login packets: two items, one of goods and one of
		// pieces.
		assertEquals(2, CardRegistry.items.size());
		assertEquals("Ph\u1edf", ((Entry) CardRegistry.items.elementAt(1)).name);
		assertEquals(1, CardRegistry.goods.size());
		assertEquals(1, CardRegistry.pieces.size());
		assertEquals(24, CardRegistry.layout[2]);
		assertEquals("another colour takes its part's frames", CardRegistry.get(15).tileIndices, CardRegistry.get(17).tileIndices);
		// Both balances already agree with the server straight after login, before any purchase.
		assertTrue(paid());
		assertEquals(2, ParkScreen.promos.size());
		// Emptying the items and calling load() proves the catalogue is read back from the record
		// store, not only received from the network.
		CardRegistry.items = new Vector();
		CardRegistry.load();
		assertEquals("read back from avData", 2, CardRegistry.items.size());
		// More than 127 pieces and goods are read whole; then the stand-in's own again
		java.lang.reflect.Field kept = CardRegistry.class.getDeclaredField("catalogue");
		kept.setAccessible(true);
		java.util.Hashtable catalogue = (java.util.Hashtable) kept.get(null);
		byte[] pieces = (byte[]) catalogue.get(Byte.valueOf((byte) -41)), goods = (byte[]) catalogue.get(Byte.valueOf((byte) -40));
		GameServer.Session session = (GameServer.Session) server.sessions.lastElement();
		GameServer.Packet many = new GameServer.Packet(-41);
		// A count of 130 is past the signed-byte range: read as a byte it would become -126, so
		// only a short count lets all 130 records load.
		many.out().writeShort(130);
		for (int i = 0; i < 130; i++) {
			// Each piece record is 7 bytes; byte 5 carries the index, so every record differs.
			many.out().write(new byte[] {0, 0, 0, 1, 0, (byte) i, 5});
		}
		session.send(many);
		many = new GameServer.Packet(-40);
		many.out().writeShort(130);
		for (int i = 0; i < 130; i++) {
			many.out().writeShort(i);
			many.out().writeUTF("G" + i);
			many.out().writeUTF("");
			// Each goods record is a short id, two UTF strings, then 14 fixed bytes.
			many.out().write(new byte[] {0, 0, 0, 10, -8, -16, 0, 0, 0, (byte) 200, 1, 1, 0, 0});
		}
		session.send(many);
		assertTrue(until(() -> CardRegistry.pieces.size() == 130 && CardRegistry.goods.size() == 130));
		// Sending the saved payloads again brings both lists back to one entry each, so the later
		// tests see the catalogue that came with login.
		for (byte[] own : new byte[][] {pieces, goods}) {
			GameServer.Packet p = new GameServer.Packet(own == pieces ? -41 : -40);
			p.out().write(own);
			session.send(p);
		}
		assertTrue(until(() -> CardRegistry.pieces.size() == 1 && CardRegistry.goods.size() == 1));
		// Two Selects go from the map through the zone into the park. The test waits until the bus
		// animation is over, because keys pressed earlier would not reach the menus.
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> Game.currentScreen == ZoneScreen.getInstance()));
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> Game.currentScreen == ParkScreen.getInstance() && !BusAnimation.running));
	}

	@Test
	public void t02_b14_theSalonPreviewsWithArrowsAndSellsInXu() throws Exception {
		item("Th\u1ea9m m\u1ef9 vi\u1ec7n");
		BeautySalonScreen salon = BeautySalonScreen.getInstance();
		// Opening the salon starts in preview mode, with the arrows moving between looks.
		assertTrue(until(() -> Game.currentScreen == salon && salon.previewing));
		Emulator.shot("items-salon");
		Emulator.keys(150, SELECT);
		assertEquals("B\u1ea1n mu\u1ed1n mua v\u1eadt n\u00e0y b\u1eb1ng g\u00ec?", Game.menu.title);
		Emulator.keys(150, SELECT);
		// The part is bought in xu, the first payment choice; afterwards kind 50 shows id 12 and
		// money is 4500.
		assertTrue(until(() -> worn(50) == 12));
		assertEquals(4500, GameMidlet.gameData.money);
		assertTrue(paid());
		// Selecting the look already worn gives a notice instead of a second purchase.
		Emulator.keys(150, SELECT);
		noticed("B\u1ea1n \u0111ang s\u1eed d\u1ee5ng lo\u1ea1i n\u00e0y.");
		Emulator.keys(150, DOWN, DOWN, SELECT);
		noticed("B\u1ea1n ch\u01b0a \u0111\u1ee7 c\u1ea5p \u0111\u1ed9.");
		// Only the server's balance is lowered. The client still shows 4500, so it sends the
		// order, and the failure notice must come from the server; the worn kind-40 part stays id
		// 10.
		demo.xu = 100;
		Emulator.keys(150, UP, SELECT, SELECT);
		noticed("Giao d\u1ecbch kh\u00f4ng th\u00e0nh c\u00f4ng.");
		assertEquals(10, worn(40));
		// The balance is restored so the tests that follow start from 4500.
		demo.xu = 4500;
		Emulator.keys(150, SOFT2);
		assertFalse(salon.previewing);
		choose("V\u1eadt ph\u1ea9m");
		Emulator.keys(150, SOFT2);
		// Leaving the salon's menu returns to the park, not to the salon.
		assertSame("the world takes the salon's menu", ParkScreen.getInstance(), Game.currentScreen);
	}

	/** The stand-in player's menu, then its gifts: the clothes on sale, then the flowers. */
	static void gifts() throws Exception {
		// The first player row of that menu is opened, and the gift entry opens the ChatBox list.
		choose("Ng\u01b0\u1eddi ch\u01a1i");
		Emulator.keys(150, SELECT);
		choose("T\u1eb7ng qu\u00e0");
		assertTrue(until(() -> Game.currentScreen == ChatBox.getInstance()));
	}

	@Test
	public void t03_b10_aGiftInXuForAnotherPlayer() throws Exception {
		gifts();
		// The second gift entry has two focus items, and RIGHT moves to the other colour before
		// buying.
		Emulator.keys(150, DOWN, SELECT);
		assertEquals("the part, then its other colour", 2, ChatBox.focusItems.size());
		Emulator.keys(150, RIGHT);
		Emulator.shot("items-gift");
		Emulator.keys(150, SELECT);
		assertTrue(Game.menu.title.startsWith("T\u1eb7ng ca r\u00f4 cho Bi"));
		choose("xu");
		noticed("B\u1ea1n \u0111\u00e3 t\u1eb7ng ca r\u00f4 cho Bi.");
		// The gift costs 400 xu: 4500 becomes 4100.
		assertEquals(4100, demo.xu);
		assertTrue(paid());
	}

	@Test
	public void t04_b09_fallingFlowersForAnotherPlayer() throws Exception {
		// Relies on t03 leaving the gift ChatBox open; one row down is the flower gift.
		Emulator.keys(150, DOWN);
		assertTrue(ChatBox.getInstance().selectedItem instanceof FlowerGiftMenuItem);
		Emulator.keys(150, SELECT);
		assertEquals("B\u1ea1n mu\u1ed1n t\u1eb7ng hoa r\u01a1i kh\u00f4ng ?", notice());
		Emulator.keys(150, SOFT1);
		// SOFT1 confirms the flowers; the falling-flower effect starts and the question closes.
		assertTrue(until(() -> FlowerEffect.flowers.size() > 0));
		assertNull(notice());
		// Flowers cost 1000 xu: 4100 becomes 3100. The client balance catches up later, which is
		// why paid() is awaited.
		assertEquals(3100, demo.xu);
		assertTrue(until(() -> paid()));
		Emulator.keys(150, SOFT2);
		assertSame(ParkScreen.getInstance(), Game.currentScreen);
		Emulator.shot("items-flowers");
	}

	@Test
	public void t05_b11_eatingUntilFull() throws Exception {
		item("\u0110\u1ed3 \u0103n");
		// The second food row is the Phở named in the question. Eating it costs 300 (3100 becomes
		// 2800) and sets fullness to 100.
		Emulator.keys(150, DOWN, SELECT);
		assertEquals("B\u1ea1n mu\u1ed1n \u0103n Ph\u1edf kh\u00f4ng ?", notice());
		Emulator.keys(150, SOFT1);
		noticed("B\u1ea1n \u0111\u00e3 \u0103n Ph\u1edf.");
		assertEquals(100, GameMidlet.resources.fullness);
		assertEquals(2800, demo.xu);
		// A second try at full fullness is refused with a notice and costs nothing.
		Emulator.keys(150, SELECT, SOFT1);
		assertEquals("\u0110\u1eebng \u0103n nhi\u1ec1u qu\u00e1.", notice());
		Emulator.keys(150, SELECT, SOFT2);
	}

	@Test
	public void t06_b12_theBagDropsAPartPutsOneInTheChestAndBuysOne() throws Exception {
		item("H\u00e0nh trang");
		// The bag lists the five worn parts in the order pants, shirt, face, eyes, hair.
		assertEquals("pants, shirt, face, eyes, hair", 5, ChatBox.getInstance().lists[0].size());
		Emulator.shot("items-bag");
		Emulator.keys(150, SELECT);
		assertEquals("B\u1ea1n c\u00f3 mu\u1ed1n b\u1ecf m\u00f3n \u0111\u1ed3 n\u00e0y kh\u00f4ng ?", notice());
		// Dropping the first part clears kind 10 on the client, and the server's account keeps
		// four parts.
		Emulator.keys(150, SOFT1);
		assertEquals(-1, worn(10));
		assertTrue(until(() -> demo.parts.length == 4));
		// The shirt (kind 20) goes into the chest; the server's chest then ends with item 6.
		Emulator.keys(150, RIGHT, SELECT);
		assertEquals("B\u1ea1n c\u00f3 mu\u1ed1n b\u1ecf m\u00f3n \u0111\u1ed3 n\u00e0y v\u00e0o r\u01b0\u01a1ng kh\u00f4ng ?", notice());
		Emulator.keys(150, SOFT1);
		assertTrue(until(() -> worn(20) == -1 && Game.currentDialog == null));
		assertEquals(new Short((short) 6), demo.chest.lastElement());
		// Select on the face raises no question: this part cannot be dropped or stored.
		Emulator.keys(150, SELECT);
		assertNull("the face stays on", notice());
		// The buy entry further along buys id 13 for kind 40, for 300: 2800 becomes 2500.
		Emulator.keys(150, RIGHT, DOWN, SELECT);
		assertEquals("B\u1ea1n c\u00f3 mu\u1ed1n mua kh\u00f4ng?", Game.menu.title);
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> worn(40) == 13));
		assertEquals(2500, demo.xu);
		assertTrue(paid());
		Emulator.keys(150, SOFT2);
	}

	@Test
	public void t07_b15_theOfferedPartIsBoughtInLuong() throws Exception {
		// The offered part is paid in luong, leaving 17 on the server, and kind 10 becomes id 16.
		item("Qu\u1ea7n short (3 l\u01b0\u1ee3ng)");
		assertTrue(until(() -> worn(10) == 16));
		assertEquals(17, demo.luong);
		assertTrue(paid());
	}

	@Test
	public void t08_b16_fishingByHandByNumberKeyThenAuto() throws Exception {
		// Number-key fishing has to be switched on first, or the '1' press below would not catch
		// anything.
		item("C\u00e2u b\u1eb1ng ph\u00edm s\u1ed1");
		noticed("C\u00e2u b\u1eb1ng ph\u00edm s\u1ed1 \u0111\u00e3 \u0111\u01b0\u1ee3c b\u1eadt!");
		item("C\u00e2u c\u00e1");
		Table table = Table.getInstance();
		assertTrue(until(() -> Game.currentScreen == table && table.info != null));
		// The per-player state array the table keeps under demo's id; the assertions below read it
		// by index.
		int[] line = (int[]) table.spots.get(new Integer(demo.id));
		Emulator.keys(150, SELECT);
		// Index 6 reaching 2 marks a bite; the '1' key catches the fish, and the server then
		// counts one fish.
		assertTrue("a bite", until(() -> line[6] == 2));
		Emulator.shot("items-fishing");
		Emulator.keys(150, '1');
		noticed("B\u1ea1n c\u00e2u \u0111\u01b0\u1ee3c c\u00e1 ch\u00e9p n\u1eb7ng 350g.");
		assertEquals(1, demo.fish);
		assertEquals(1, ((int[]) table.spots.get(new Integer(demo.id)))[2]);
		// This cast is left without an answer, so the fish escapes and the auto-fishing key is
		// offered.
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> ((int[]) table.spots.get(new Integer(demo.id)))[6] == 2));
		noticed("C\u00e1 \u0111\u00e3 tho\u00e1t.");
		assertEquals("T\u1ef1 \u0111\u1ed9ng", table.leftSoftKey.text);
		Emulator.keys(150, SOFT1);
		// Auto mode goes on until five fish are caught and index 4 drops to 0; at five, index 3
		// shows the badge value 18.
		assertTrue(until(() -> demo.caught == 5 && ((int[]) table.spots.get(new Integer(demo.id)))[4] == 0));
		assertTrue("the badge at 5 fish", until(() -> ((int[]) table.spots.get(new Integer(demo.id)))[3] == 18));
		Thread.sleep(300);
		// Up to six leftover catch notices are closed before the next cast, which ends with a
		// notice and turns auto mode off.
		for (int i = 0; i < 6 && notice() != null; i++) Emulator.keys(150, SELECT);
		Emulator.keys(150, RIGHT, SOFT1);
		noticed("H\u1ebft m\u1ed3i c\u00e2u.");
		assertFalse(Table.isAuto);
		Emulator.keys(150, SOFT2);
		assertSame(ParkScreen.getInstance(), Game.currentScreen);
	}

	@Test
	public void t09_b17_sellingTheFishAndALotteryTicket() throws Exception {
		item("B\u00e1n c\u00e1");
		// Five fish sell for 250 xu: 2500 becomes 2750.
		noticed("B\u1ea1n \u0111\u00e3 b\u00e1n 5 con c\u00e1 \u0111\u01b0\u1ee3c 250 xu.");
		assertEquals(2750, demo.xu);
		item("V\u00e9 s\u1ed1");
		// The lottery number in the notice changes from run to run, so only its start is compared;
		// the ticket costs 100, leaving 2650.
		assertTrue(until(() -> notice() != null && notice().startsWith("B\u1ea1n \u0111\u00e3 mua v\u00e9 s\u1ed1 s\u1ed1 ")));
		Emulator.keys(150, SELECT);
		assertEquals(2650, demo.xu);
		assertTrue(paid());
	}

	@Test
	public void t10_b18_invitingAFriendByPhone() throws Exception {
		item("M\u1eddi b\u1ea1n b\u00e8");
		// The invite opens a native LCDUI Form. The phone number goes into its first TextField,
		// and OK returns to the game canvas.
		assertTrue(until(() -> Emulator.current() instanceof Form));
		((TextField) ((Form) Emulator.current()).get(0)).setString("0987654321");
		Emulator.command("OK");
		assertTrue(until(() -> Emulator.current() == Game.canvas));
		noticed("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi t\u1edbi s\u1ed1 0987654321.");
		// The list of sent invites counts this one invitation.
		item("L\u1eddi m\u1eddi \u0111\u00e3 g\u1eedi");
		noticed("B\u1ea1n \u0111\u00e3 m\u1eddi 1 ng\u01b0\u1eddi b\u1ea1n.");
	}

	@Test
	public void t11_rules_moneyIsCheckedBeforeSendingAndAgainByTheServer() throws Exception {
		SpriteDrawer shirt = CardRegistry.get(15);
		PlayerAvatar self = GameMidlet.gameData;
		// Client-side balances too small for any purchase: 100 xu and 1 luong.
		self.money = 100;
		self.accounts[2] = 1;
		Action[] short_ = {new BuyFirstItemAction(shirt), new BuySecondItemAction(shirt), new BuyOneAction(null, shirt), new BuyTwoAction(null, shirt)};
		for (int i = 0; i < short_.length; i++) {
			// Each of the four buy actions refuses locally. The overlay stays open with the same
			// text, so no key is pressed between them.
			short_[i].execute();
			assertEquals("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n", notice());
		}
		// Fullness 0 would allow eating, so the refusal proves money is checked before fullness.
		GameMidlet.resources.fullness = 0;
		new BuyFoodCommand(null, (Entry) CardRegistry.items.elementAt(1)).execute();
		assertEquals("money before fullness", "B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n", notice());
		Emulator.keys(150, SELECT);
		Thread.sleep(300);
		// The server's xu is still 2650 after the pause, so none of the refusals above sent
		// anything.
		assertEquals("nothing was sent", 2650, demo.xu);
		// The opposite split: the client believes it has 5000 while the server has 300. The shirt
		// purchase and the flower gift are sent and then refused by the server, and xu stays 300.
		self.money = 5000;
		demo.xu = 300;
		new BuyOneAction(null, shirt).execute();
		noticed("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
		ParkScreen.giveFlowers(0);
		noticed("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
		assertEquals(300, demo.xu);
		// Sending the server's balances to every session of demo brings the client back in line,
		// which paid() then confirms.
		for (int i = 0; i < server.sessions.size(); i++) {
			GameServer.Session s = (GameServer.Session) server.sessions.elementAt(i);
			if (s.user == demo) items.money(s, demo);
		}
		assertTrue(until(() -> paid()));
	}

	@Test
	public void t12_b13_topUpBySmsTransferToTheFarmThenAPackByUrlLeavesTheGame() throws Exception {
		choose("V\u1ec1 b\u1ea3n \u0111\u1ed3");
		assertTrue(until(() -> Game.currentScreen == MapScreen.instance));
		Emulator.keys(150, DOWN, SELECT);
		assertTrue(until(() -> Game.currentScreen == Game.screens && Game.currentDialog == null));
		choose("T\u00e0i kho\u1ea3n");
		assertTrue(until(() -> Game.currentScreen instanceof PaymentPanel));
		Emulator.shot("items-payment");
		// The property makes the emulator's SMS send fail, which produces the top-up error notice.
		// It is cleared before the second attempt.
		System.setProperty("sms.fail", "true");
		Emulator.keys(150, SELECT);
		noticed("Kh\u00f4ng th\u1ec3 g\u1eedi tin nh\u1eafn n\u1ea1p ti\u1ec1n. Xin ki\u1ec3m tra ti\u1ec1n v\u00e0 th\u1eed kh\u1edfi \u0111\u1ed9ng l\u1ea1i game.");
		System.clearProperty("sms.fail");
		// The index of the next sent message, so that exactly the message from this top-up is
		// checked.
		int sms = org.microemu.cldc.sms.Connection.sent.size();
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> notice() != null && notice().startsWith("\u0110\u00e3 n\u1ea1p ti\u1ec1n xong.")));
		assertArrayEquals(new String[] {"sms://8517", "AV NAP15 demo"}, (String[]) org.microemu.cldc.sms.Connection.sent.elementAt(sms));
		// The top-up is recorded but not paid, so xu stays 300 and luong stays 17 until credit
		// adds 15, making 17 + 15 = 32.
		assertTrue(until(() -> items.topUps.size() == 1));
		assertEquals("unpaid: billing adds nothing", 300, demo.xu);
		assertEquals(17, demo.luong);
		items.credit("demo", 15);
		assertTrue(until(() -> GameMidlet.gameData.accounts[2] == 32));
		// Transferring 100 to the farm: 300 becomes 200, and the client's accounts[1] follows the
		// server's farm money.
		Emulator.keys(150, SELECT, RIGHT, SELECT);
		Game.inputDialog.scrollBar.setText("100");
		Emulator.keys(150, SELECT);
		noticed("\u0110\u00e3 chuy\u1ec3n ti\u1ec1n th\u00e0nh c\u00f4ng.");
		assertEquals(200, demo.xu);
		assertTrue(paid());
		assertEquals(demo.farmMoney, GameMidlet.gameData.accounts[1]);
		Emulator.keys(150, DOWN, SELECT);
		// An amount above the balance is refused by the client with the not-enough-money notice.
		Game.inputDialog.scrollBar.setText("999999");
		Emulator.keys(150, SELECT);
		noticed("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
		Emulator.keys(150, LEFT, UP, SELECT);
		assertEquals("B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t game \u0111\u1ec3 v\u00e0o m\u1ee5c n\u00e0y kh\u00f4ng?", notice());
		// Clearing the cache must empty the avData store that t01 read back, whether it is removed
		// or left with no bytes.
		CardRegistry.clearCache();
		byte[] kept = MathUtil.loadBytes("avData");
		assertTrue(kept == null || kept.length == 0);
		// Confirming leaves the game: the MIDlet stops being GameMidlet, and the log shows the
		// payment page request for demo.
		Emulator.keys(150, SOFT1);
		assertTrue(Emulator.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet), 3000));
		assertTrue(Emulator.log.toString().contains("http://pay.gamehost.example/?u=demo"));
	}
}
