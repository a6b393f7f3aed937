/*
 * A runnable that connects a ServerConnection to the given host and port. It opens the socket,
 * wires the output and input streams, starts the writer and a MessageReader thread and sends a
 * first packet of type -27. On failure it waits 500 ms and, unless a reset was flagged meanwhile,
 * disconnects and shows a notice when a listener is set.
 */
package com;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

import main.Game;

import calrarel.CalraRel;

final class SocketConnector implements Runnable {
	private final String host;
	private final int port;
	final ServerConnection connection;

	static {
		CalraRel.classLoaded("com.mk");
	}

	SocketConnector(ServerConnection parent, String host, int port) {
		this.connection = parent;
		this.host = host;
		this.port = port;
	}

	public final void run() {
		ServerConnection.isReset = false;
		CalraRel.out.println("Connect: " + host + ":" + port);
		// The timeout task runs on its own thread because Connector.open blocks this one.
		new Thread(new ConnectTimeoutTask(this)).start();
		connection.connecting = true;
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		connection.connected = true;
		try {
			int p = port;
			String host = this.host;
			SocketConnector connector = this;
			ServerConnection.setSocket(connector.connection,
					(SocketConnection) Connector.open("socket://" + host + ":" + p));
			ServerConnection.setOutput(connector.connection,
					ServerConnection.getSocket(connector.connection).openDataOutputStream());
			connector.connection.input = ServerConnection.getSocket(connector.connection).openDataInputStream();
			new Thread(ServerConnection.getWriter(connector.connection)).start();
			connector.connection.readThread = new Thread(new MessageReader(connector.connection));
			connector.connection.readThread.start();
			// The first packet is sent only after both threads are running, and connecting is
			// cleared only on success.
			ServerConnection.writePacketStatic(connector.connection,
					new NetPacket((byte) -27));
			connector.connection.connecting = false;
		} catch (Exception ex) {
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
			}
			// isReset was cleared when run started, so a reset made during the wait suppresses the
			// failure handling.
			if (ServerConnection.isReset)
				return;
			CalraRel.out.println("cannot connect to " + host + ":" + port);
			if (connection.listener != null) {
				connection.disconnect();
				Game.showNotice("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i. Xin ki\u1ec3m tra k\u1ebft n\u1ed1i, ch\u1ecdn th\u00e0nh ph\u1ed1 kh\u00e1c ho\u1eb7c c\u1eadp nh\u1eadt l\u1ea1i danh s\u00e1ch Th\u00e0nh Ph\u1ed1.");
			}
			return;
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.mk");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
