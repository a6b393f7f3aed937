/*
 * Replaces the game server with a bare ServerSocket to check the client's wire format byte by
 * byte. The first packet is a 3-byte header in the clear, type -27 with zero length. Every later
 * packet is a header of type byte plus big-endian body length, then the body, all XORed with a
 * rolling key in each direction. The tests also cover a connect that never completes, one that is
 * refused, the order of a close against earlier data, and an HTTP city list. They share static
 * state in name order: b records its start time for c, and c opens the connection and XOR counters
 * that d and e go on using.
 */
package main;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.AppConfig;

import host.Emulator;
import host.GameStart;

/** The wire as the client speaks it, seen from a bare server socket; and a connection that never opens. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WireTest {
	static final int DOWN = -2, SELECT = -5;
	/**
	 * The key sent in the exchange. XOR positions wrap modulo its length of 7.
	 */
	static final byte[] KEY = {5, 17, -3, 99, 42, 7, -128};
	static ServerSocket server;
	/** The connection of c and d, and where their XOR stands each way. */
	static Socket socket;
	static DataInputStream in;
	/**
	 * These are one-element arrays so that xor can advance a position kept across calls. read
	 * tracks the client-to-test direction and written the test-to-client direction.
	 */
	static int[] read = {0}, written = {0};
	/** When b's connect started: its 20 s timer acts on whichever attempt runs then. */
	static long timedOut;

	@BeforeClass
	public static void start() throws Exception {
		server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		GameStart.start(server.getLocalPort());
		// DOWN moves focus from the city row to the account field before any login.
		Emulator.keys(150, DOWN);
	}

	static void logIn() throws Exception {
		GameStart.logIn("demo", "123456");
	}

	static String notice() {
		return Game.currentDialog == Game.overlay ? Game.overlay.text : null;
	}

	/** XORs b with the key from the index in at[0], which moves on. */
	static byte[] xor(byte[] b, int[] at) {
		for (int i = 0; i < b.length; i++) {
			b[i] ^= KEY[at[0]++ % KEY.length];
		}
		return b;
	}

	/** Answers -27 with the key. */
	static void sendKey(OutputStream out) throws Exception {
		// Layout: type -27, a length of 8 in bytes 1-2 (byte 1 stays 0), the key length 7, then
		// the key bytes. Each key byte after the first is XORed with the previous plain key byte,
		// for example 17 ^ 5 = 20, and the receiver undoes this in a chain as Client in
		// WorldJobsTest does.
		byte[] keyPacket = new byte[4 + KEY.length];
		keyPacket[0] = -27;
		keyPacket[2] = (byte) (KEY.length + 1);
		keyPacket[3] = (byte) KEY.length;
		for (int i = 0; i < KEY.length; i++) {
			keyPacket[4 + i] = (byte) (i == 0 ? KEY[0] : KEY[i] ^ KEY[i - 1]);
		}
		out.write(keyPacket);
	}

	/** Reads the client's next packet, which must be of this type; its body. */
	static DataInputStream readPacket(DataInputStream in, int[] read, int type) throws Exception {
		byte[] head = new byte[3];
		in.readFully(head);
		// The header is decoded before its length is read. The body continues the same counter, so
		// header and body share one key stream.
		xor(head, read);
		assertEquals(type, head[0]);
		// The length is big-endian and unsigned. For example, head[1] = 1 and head[2] = 4 give a
		// body of 260 bytes.
		byte[] body = new byte[((head[1] & 255) << 8) | (head[2] & 255)];
		in.readFully(body);
		return new DataInputStream(new java.io.ByteArrayInputStream(xor(body, read)));
	}

	/** Points every city at this port. */
	static void cities(int port) {
		// Overwrites the game's port table so that any chosen city connects here.
		for (int i = 0; i < GameMidlet.serverPorts.length; i++) {
			GameMidlet.serverPorts[i] = port;
		}
	}

	@Test
	public void a_aLoginQueuedBeforeTheKeyGoesOutAfterItAndBothWaysAreXored() throws Exception {
		logIn();
		Socket socket = server.accept();
		socket.setSoTimeout(5000);
		DataInputStream in = new DataInputStream(socket.getInputStream());
		OutputStream out = socket.getOutputStream();
		byte[] hello = new byte[3];
		in.readFully(hello);
		assertArrayEquals("-27 comes first, in the clear", new byte[] {-27, 0, 0}, hello);
		// The pause gives a queued login time to arrive, which it must not do before the key.
		Thread.sleep(300);
		assertEquals("nothing goes out before the key", 0, in.available());
		sendKey(out);
		// The client's stream counts from 0 at its first packet after the exchange.
		int[] read = {0};
		DataInputStream login = readPacket(in, read, 1);
		assertEquals("demo", login.readUTF());
		assertEquals("123456", login.readUTF());

		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(reply);
		// This is a type 1 reply whose body is 14 bytes: an int (4), "demo" by writeUTF (2 + 4),
		// and an int (4).
		data.writeByte(1);
		data.writeShort(14);
		data.writeInt(4242);
		data.writeUTF("demo");
		data.writeInt(77);
		// This is the first packet this test sends on the connection, so its XOR position starts
		// at 0.
		out.write(xor(reply.toByteArray(), new int[1]));
		assertTrue(Emulator.waitFor(() -> "demo".equals(AppConfig.getInstance().session), 5000));
		assertEquals(4242, GameMidlet.gameData.userId);
		assertEquals(77, GameMidlet.gameData.characterId);

		socket.close();
		assertTrue(Emulator.waitFor(() -> "M\u1ea5t k\u1ebft n\u1ed1i v\u1edbi m\u00e1y ch\u1ee7.".equals(notice()), 5000));
		Emulator.keys(150, SELECT);
	}

	@Test
	public void b_aConnectionThatNeverOpensGivesUpAfter20Seconds() throws Exception {
		// Two client sockets are opened against a backlog of 1, so the game's own connect does not
		// complete.
		ServerSocket full = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		for (int i = 0; i < 2; i++) {
			new Socket("127.0.0.1", full.getLocalPort());
		}
		cities(full.getLocalPort());
		// Recorded for c, which must wait out this attempt's timer.
		long start = timedOut = System.currentTimeMillis();
		logIn();
		assertTrue(Emulator.waitFor(() -> notice() != null && notice().startsWith("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i."), 25000));
		// At least 19 s have passed, matching the 20 s give-up.
		assertTrue(System.currentTimeMillis() - start >= 19000);
		Thread.sleep(300);
		Emulator.shot("game-connect-timeout");
	}

	@Test
	public void c_aLogInThatCouldNotConnectIsNotSentOnTheNextConnection() throws Exception {
		Emulator.keys(150, SELECT);
		// Sleeps until 20.5 s after b's connect started, so b's timer fires during this pause and
		// not during c's attempts.
		Thread.sleep(Math.max(0, timedOut + 20500 - System.currentTimeMillis()));
		// Opening and closing a socket gives a loopback port with no listener, so this connect
		// fails at once.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		cities(closed.getLocalPort());
		logIn();
		assertTrue(Emulator.waitFor(() -> notice() != null && notice().startsWith("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i."), 5000));
		Emulator.keys(150, SELECT);
		cities(server.getLocalPort());
		logIn();
		// The connection is kept in the static fields for d and e.
		socket = server.accept();
		socket.setSoTimeout(5000);
		in = new DataInputStream(socket.getInputStream());
		// Skips the client's 3-byte opening packet, which is in the clear.
		in.readFully(new byte[3]);
		sendKey(socket.getOutputStream());
		assertEquals("demo", readPacket(in, read, 1).readUTF());
		Thread.sleep(500);
		assertEquals("one log-in, none left from the failed tries", 0, in.available());
	}

	/** Sends 4, a message to show, on c's connection. */
	static void sendMessage(String text) throws Exception {
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(reply);
		data.writeByte(4);
		// The body length counts writeUTF's 2-byte prefix plus the text's UTF-8 bytes.
		data.writeShort(2 + text.getBytes("UTF-8").length);
		data.writeUTF(text);
		// The written counter continues across messages on this connection.
		socket.getOutputStream().write(xor(reply.toByteArray(), written));
	}

	@Test
	public void d_aReplyThatArrivesBeforeItsWaitOpensIsHandledAfterIt() throws Exception {
		// Game's private static lock, reached by reflection. While the test holds it, the request,
		// the reply's arrival and showLoading happen in that order, as the comment below
		// describes.
		java.lang.reflect.Field lock = Game.class.getDeclaredField("lock");
		lock.setAccessible(true);
		String sent = "M\u1eadt kh\u1ea9u \u0111\u00e3 g\u1eedi.";
		// As an action on the game's thread: the request, its reply in, then the wait.
		synchronized (lock.get(null)) {
			com.Navigator.getInstance().sendRequest((byte) 4, "demo");
			assertEquals("demo", readPacket(in, read, 4).readUTF());
			sendMessage(sent);
			// The result is not checked. This only waits until the reply has been received, either
			// queued or shown.
			Emulator.waitFor(() -> Game.messageQueue.size() > 0 || sent.equals(notice()), 3000);
			Game.showLoading("Xin ch\u1edd...");
		}
		// After the lock is released, the reply's notice must still appear rather than stay behind
		// the loading wait.
		assertTrue(Emulator.waitFor(() -> sent.equals(notice()), 3000));
		Emulator.keys(150, SELECT);
	}

	/** The start menu's city list update (its eighth row). */
	static void updateCityList() throws Exception {
		Emulator.keys(150, -6);
		for (int i = 0; i < 7; i++) {
			Emulator.keys(60, DOWN);
		}
		Emulator.keys(150, SELECT);
	}

	@Test
	public void e_theEndOfTheConnectionComesAfterWhatCameBeforeItAndTheCityListUpdateWithNoServerGivesWay() throws Exception {
		String lost = "M\u1ea5t k\u1ebft n\u1ed1i v\u1edbi m\u00e1y ch\u1ee7.";
		// A last message is sent before both sockets close. The lost-connection notice must arrive
		// after it is handled and with the message queue empty.
		sendMessage("Tin cu\u1ed1i");
		server.close();
		socket.close();
		assertTrue(Emulator.waitFor(() -> lost.equals(notice()) && Game.messageQueue.size() == 0, 5000));
		// 300 ms later the lost-connection notice is still the one shown.
		Thread.sleep(300);
		assertEquals(lost, notice());
		Emulator.keys(150, SELECT);
		String[] cities = GameMidlet.cityNames;
		updateCityList();
		assertTrue(Emulator.waitFor(() -> Game.currentDialog == null, 5000));
		// With no server reachable, the update keeps the same city array and leaves the first city
		// chosen.
		assertSame(cities, GameMidlet.cityNames);
		assertEquals(0, com.Dialog.instance.state);
	}

	@Test
	public void f_aCityListWithNoLengthIsReadToItsEnd() throws Exception {
		ServerSocket http = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		// Points the city list request at a one-shot HTTP server on loopback.
		GameMidlet.server = "127.0.0.1:" + http.getLocalPort();
		new Thread(() -> {
			try (Socket s = http.accept()) {
				java.io.BufferedReader request = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream()));
				// Reads request headers up to the blank line that ends them.
				while (request.readLine().length() > 0) {
				}
				// The response has no Content-Length, so the body ends when try-with-resources
				// closes the socket. Its line is name:address:port.
				s.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\nThanh Pho Dem:127.0.0.1:5000\r\n".getBytes("UTF-8"));
			} catch (Exception e) {
			}
		}).start();
		updateCityList();
		assertTrue(Emulator.waitFor(() -> GameMidlet.cityNames.length == 1, 5000));
		assertEquals("Thanh Pho Dem", GameMidlet.cityNames[0]);
		assertEquals(5000, GameMidlet.serverPorts[0]);
		http.close();
	}
}
