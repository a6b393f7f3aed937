/*
 * Runs GameMidlet through GameStart against an in-process GameServer and walks the login screen's
 * and the session's jobs. These are city choice and a refused password, account registration,
 * forgotten password, hotline, sound offers, SMS registration, each server notice type, lost
 * connection and the city list. All tests share one emulator run and one server. Most begin with
 * backToLogin or option, which return a session left on the city map to the login Dialog, so a
 * test does not depend on the screen where the previous one ended. Server-side effects are read
 * from GameServer's accounts, sessions and sessionArea.
 */
package main;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.cldc.sms.Connection;

import com.AppConfig;
import com.Dialog;
import com.MathUtil;
import com.ServerConnection;
import com.SoundManager;

import game.GameServer;

import host.Emulator;
import host.GameStart;

/** The session's jobs, each from GameMidlet's start (behind the registration) against the game server's stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SessionJobsTest {
	static final int UP = -1, DOWN = -2, SELECT = -5, SOFT1 = -6;
	/**
	 * Created with port 0, and its actual port is read with getPort and handed to GameStart.
	 */
	static GameServer server;

	@BeforeClass
	public static void startAgainstTheStandIn() throws Exception {
		server = new GameServer(0);
		GameStart.start(server.getPort());
	}

	static boolean until(Callable c) throws Exception {
		// Polls the condition for up to 5 s.
		return Emulator.waitFor(c, 5000);
	}

	static String notice() {
		// The overlay's text counts only while the overlay is the current dialog. Text left over
		// from a closed overlay gives null.
		return Game.currentDialog == Game.overlay ? Game.overlay.text : null;
	}

	static boolean noticeSays(final String text) throws Exception {
		return until(() -> text.equals(notice()));
	}

	/** A session that went on to the city map is sent back to the login screen (notice 4). */
	static void backToLogin() throws Exception {
		// Only a live session away from the login screen needs sending back. Otherwise this just
		// waits for the login Dialog.
		if (Game.currentScreen != Dialog.instance && AppConfig.getInstance().session != null) {
			// Notice type 4 is the one that f4 shows clearing the session and returning to the
			// login Dialog.
			server.sessionArea.notice(session(), 4, "M\u1eddi \u0111\u0103ng nh\u1eadp l\u1ea1i.", null);
			assertTrue(noticeSays("M\u1eddi \u0111\u0103ng nh\u1eadp l\u1ea1i."));
			Emulator.keys(150, SELECT);
		}
		// Dialog.instance is tested for null first, since it may not exist yet when the screen
		// changes.
		assertTrue(until(() -> Dialog.instance != null && Game.currentScreen == Dialog.instance));
	}

	/** Chooses a row of the login screen's menu. */
	static void option(int row) throws Exception {
		// Returning to the login screen first makes SOFT1 open the login menu rather than some
		// other screen's menu.
		backToLogin();
		Emulator.keys(150, SOFT1);
		// Rows count from 0. The tests use 0 for registration, 5 for a forgotten password, 6 for
		// the hotline and 7 for the city list update.
		for (int i = 0; i < row; i++) {
			Emulator.keys(60, DOWN);
		}
		Emulator.keys(150, SELECT);
	}

	static void logIn(String account, String password) throws Exception {
		backToLogin();
		GameStart.logIn(account, password);
	}

	static GameServer.Session session() {
		// The newest connection is the one of the latest login.
		return (GameServer.Session) server.sessions.lastElement();
	}

	@Test
	public void a04_a06_a07_theChosenCityRefusesAWrongPasswordThenLogsIn() throws Exception {
		// Opens the city list and picks its third city, so state becomes 2.
		Emulator.keys(150, SELECT, DOWN, DOWN, SELECT);
		assertEquals(2, Dialog.instance.state);
		logIn("demo", "wrong");
		assertTrue(noticeSays("Sai t\u00ean t\u00e0i kho\u1ea3n ho\u1eb7c m\u1eadt kh\u1ea9u."));
		// The key is set even though the login was refused, which shows that the key exchange ran
		// before the login packet.
		assertNotNull("the key exchange came first", ServerConnection.getInstance().key);
		Emulator.shot("game-login-refused");
		Emulator.keys(150, SELECT);
		assertNull(Game.currentDialog);
		logIn("demo", "123456");
		assertTrue(until(() -> "demo".equals(AppConfig.getInstance().session)));
		assertTrue("on the city map", until(() -> Game.currentScreen == com.MapScreen.instance && Game.currentDialog == null));
		// The client's user and character ids come from the server's account record.
		assertEquals(server.accounts.get("demo").id, GameMidlet.gameData.userId);
		assertEquals(server.accounts.get("demo").characterId, GameMidlet.gameData.characterId);
	}

	@Test
	public void a08_aNewAccountIsRegisteredThenLoggedIn() throws Exception {
		option(0);
		// "Demo" is refused as taken because "demo" already exists. Together with "Lan" being
		// stored as "lan", this shows that names are lower-cased before they are sent.
		Dialog.instance.usernameField.setText("Demo");
		Dialog.instance.passwordField.setText("abc");
		Emulator.keys(150, SELECT);
		assertTrue(noticeSays("T\u00ean t\u00e0i kho\u1ea3n \u0111\u00e3 c\u00f3 ng\u01b0\u1eddi d\u00f9ng."));
		Emulator.keys(150, SELECT);
		option(0);
		// Only the username changes. The password field still holds "abc" from the refused try.
		Dialog.instance.usernameField.setText("Lan");
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> "lan".equals(AppConfig.getInstance().session)));
		assertEquals("abc", server.accounts.get("lan").password);
		assertEquals("lan", Dialog.instance.accountField.getText());
		// A characterId of 0 sends the new account to ShopScreen to make its character.
		assertEquals("a new account has no character yet", 0, GameMidlet.gameData.characterId);
		assertTrue("it makes its character first", until(() -> Game.currentScreen == com.ShopScreen.getInstance()));
	}

	@Test
	public void a09_aForgottenPasswordGoesToTheRegisteredPhone() throws Exception {
		option(5);
		// The forgotten-password row opens inputScreen for the account name. SELECT then asks a
		// yes/no menu about the registered phone, and its first row answers it.
		assertSame(Game.inputScreen, Game.currentDialog);
		Game.inputScreen.scrollBar.setText("demo");
		Emulator.keys(150, SELECT);
		assertTrue(Game.menu.visible);
		assertEquals("C\u00f3 ph\u1ea3i b\u1ea1n d\u00f9ng s\u1ed1 \u0111i\u1ec7n tho\u1ea1i \u0111\u0103ng k\u00fd kh\u00f4ng?", Game.menu.title);
		Emulator.shot("game-forgotten-password");
		Emulator.keys(150, SELECT);
		assertTrue(noticeSays("M\u1eadt kh\u1ea9u \u0111\u00e3 \u0111\u01b0\u1ee3c g\u1eedi t\u1edbi s\u1ed1 \u0111i\u1ec7n tho\u1ea1i \u0111\u0103ng k\u00fd."));
		// The server's smsOut records the account's registered phone number first.
		assertEquals("0912345678", ((String[]) server.sessionArea.smsOut.lastElement())[0]);
		Emulator.keys(150, SELECT);
	}

	@Test
	public void a10_theHotlineIsAskedOfTheServerThenDialled() throws Exception {
		option(6);
		// The number is asked of the server, and dialling it puts a tel: request in the emulator
		// log. Dialog.instance keeps the number.
		assertTrue(until(() -> Emulator.log.toString().contains("tel:19001560")));
		assertEquals("19001560", Dialog.instance.phoneNumber);
		assertNull(Game.currentDialog);
	}

	@Test
	public void a16_aSoundOnOfferIsFetchedAndPlayedAtTheChosenVolume() throws Exception {
		logIn("demo", "123456");
		assertTrue(until(() -> "demo".equals(AppConfig.getInstance().session) && Game.currentDialog == null));
		// The offer opens a menu titled as asserted. UP, SELECT picks a volume, and it is saved as
		// 20 in byte 3 of the "ShowName" record.
		server.sessionArea.offerSound(session(), 2);
		assertTrue(until(() -> Game.menu.visible));
		assertEquals("Ch\u00fac m\u1eebng", Game.menu.title);
		Emulator.shot("game-volume-menu");
		Emulator.keys(150, UP, SELECT);
		assertTrue(until(() -> SoundManager.instance.indexOfSound("2") == 0));
		assertEquals("Nghe nh\u1ecf", 20, MathUtil.loadBytes("ShowName")[3]);
	}

	@Test
	public void b03_registeringBySmsSendsTheSmsThenTheDetailsAndBuysNothing() throws Exception {
		// With smsRegistration set, registering goes by SMS. The parts build the message as
		// prefix, command, lower-cased username and password, for example "AV" + " DK" + " mai" +
		// " xyz" = "AV DK mai xyz", sent to "8075".
		server.sessionArea.smsRegistration = new String[] {"AV", " DK", "8075"};
		option(0);
		Dialog.instance.usernameField.setText("Mai");
		Dialog.instance.passwordField.setText("xyz");
		Emulator.keys(150, SELECT);
		assertTrue(noticeSays("G\u1eedi tin nh\u1eafn \u0111\u0103ng k\u00fd \"AV DK mai xyz\" t\u1edbi 8075?"));
		Emulator.shot("game-register-sms");
		Emulator.keys(150, SOFT1);
		assertTrue(noticeSays("\u0110\u00e3 g\u1eedi th\u00f4ng tin \u0111\u0103ng k\u00fd th\u00e0nh c\u00f4ng. Xin tho\u00e1t game v\u00e0 ch\u1edd gi\u00e2y l\u00e1t."));
		// Connection.sent records the SMS address and body.
		assertArrayEquals(new String[] {"sms://8075", "AV DK mai xyz"}, (String[]) Connection.sent.lastElement());
		// After the SMS, the game reports the details to the server, which still creates no
		// account.
		assertTrue(until(() -> server.sessionArea.smsReports.size() == 1));
		assertArrayEquals(new String[] {"AV DK mai xyz", "8075"}, (String[]) server.sessionArea.smsReports.elementAt(0));
		assertNull("an unpaid SMS makes no account", server.accounts.get("mai"));
		Emulator.keys(150, SELECT);
		// While sms.fail is set, the send fails and the game shows its failure notice. The
		// property is cleared before the test ends so later sends work.
		System.setProperty("sms.fail", "true");
		option(0);
		// The fields still hold "Mai" and "xyz", so SELECT sends the same registration again.
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> notice() != null && notice().startsWith("G\u1eedi tin nh\u1eafn")));
		Emulator.keys(150, SOFT1);
		assertTrue(noticeSays("Kh\u00f4ng th\u1ec3 g\u1edfi tin nh\u1eafn \u0111\u0103ng k\u00fd. Xin ki\u1ec3m tra ti\u1ec1n v\u00e0 th\u1eed kh\u1edfi \u0111\u1ed9ng l\u1ea1i game."));
		System.clearProperty("sms.fail");
		// Reset so that later registrations go to the server directly.
		server.sessionArea.smsRegistration = null;
		Emulator.keys(150, SELECT);
	}

	@Test
	public void f4_eachServerNoticeGivesItsKeyItsAction() throws Exception {
		logIn("demo", "123456");
		assertTrue(until(() -> "demo".equals(AppConfig.getInstance().session) && Game.currentDialog == null));
		// Notice types as this test shows them: 0 only closes, 2 carries on once the server sends
		// the session again, 4 clears the session but keeps the connection, 1 also drops the
		// connection and empties the password field, and 3 (see z_) opens its link.
		server.sessionArea.notice(session(), 0, "B\u1ea3o tr\u00ec l\u00fac 12 gi\u1edd.", null);
		assertTrue(noticeSays("B\u1ea3o tr\u00ec l\u00fac 12 gi\u1edd."));
		Emulator.keys(150, SELECT);
		assertNull(Game.currentDialog);
		server.sessionArea.notice(session(), 2, "Ti\u1ebfp t\u1ee5c?", null);
		assertTrue(noticeSays("Ti\u1ebfp t\u1ee5c?"));
		Emulator.keys(150, SELECT);
		assertTrue("it carries on once the server sends the session again", until(() -> Game.currentDialog == null));
		assertEquals("demo", AppConfig.getInstance().session);
		server.sessionArea.notice(session(), 4, "M\u1eddi \u0111\u0103ng nh\u1eadp l\u1ea1i.", null);
		assertTrue(noticeSays("M\u1eddi \u0111\u0103ng nh\u1eadp l\u1ea1i."));
		Emulator.keys(150, SELECT);
		assertNull(AppConfig.getInstance().session);
		assertSame(Dialog.instance, Game.currentScreen);
		assertTrue(ServerConnection.getInstance().connected);
		logIn("demo", "123456");
		assertTrue(until(() -> "demo".equals(AppConfig.getInstance().session)));
		server.sessionArea.notice(session(), 1, "T\u00e0i kho\u1ea3n c\u1ee7a b\u1ea1n v\u1eeba \u0111\u0103ng nh\u1eadp \u1edf n\u01a1i kh\u00e1c.", null);
		assertTrue(noticeSays("T\u00e0i kho\u1ea3n c\u1ee7a b\u1ea1n v\u1eeba \u0111\u0103ng nh\u1eadp \u1edf n\u01a1i kh\u00e1c."));
		Emulator.keys(150, SELECT);
		assertFalse(ServerConnection.getInstance().connected);
		assertNull(AppConfig.getInstance().session);
		assertEquals("", Dialog.instance.loginPasswordField.getText());
	}

	@Test
	public void f4_lostConnectionAsksToLogInAgain() throws Exception {
		logIn("demo", "123456");
		assertTrue(until(() -> "demo".equals(AppConfig.getInstance().session) && Game.currentDialog == null));
		// Closing the server's side of the session's connection makes the game show its
		// lost-connection notice.
		session().close();
		assertTrue(noticeSays("M\u1ea5t k\u1ebft n\u1ed1i v\u1edbi m\u00e1y ch\u1ee7."));
		Emulator.shot("game-connection-lost");
		Emulator.keys(150, SELECT);
		assertFalse(ServerConnection.getInstance().connected);
		assertNull(AppConfig.getInstance().session);
		assertSame(Dialog.instance, Game.currentScreen);
	}

	@Test
	public void g05_theCityListIsFetchedFromTheServer() throws Exception {
		// The replaced list comes back with the server's loopback address and port for each city.
		server.cities = new String[] {"Thanh Pho Moi", "Thanh Pho Xanh"};
		option(7);
		assertTrue(until(() -> GameMidlet.cityNames.length == 2));
		assertEquals("Thanh Pho Xanh", GameMidlet.cityNames[1]);
		assertEquals("127.0.0.1", GameMidlet.serverAddresses[1]);
		assertEquals(server.getPort(), GameMidlet.serverPorts[1]);
		// After the update, the chosen city is reset to the first row.
		assertEquals(0, Dialog.instance.state);
		assertNull(Game.currentDialog);
	}

	@Test
	public void z_aNoticeWithALinkOpensItAndEndsTheGame() throws Exception {
		logIn("demo", "123456");
		assertTrue(until(() -> "demo".equals(AppConfig.getInstance().session) && Game.currentDialog == null));
		// Type 3 carries a link. SOFT1 opens it and ends the game, which is why this test is named
		// to run last.
		server.sessionArea.notice(session(), 3, "C\u00f3 phi\u00ean b\u1ea3n m\u1edbi.", "http://127.0.0.1/moi");
		assertTrue(noticeSays("C\u00f3 phi\u00ean b\u1ea3n m\u1edbi."));
		Emulator.keys(150, SOFT1);
		assertTrue(Emulator.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet), 3000));
		assertTrue(Emulator.log.toString().contains("http://127.0.0.1/moi"));
	}
}
