/*
 * Tracks one request of the wait screen: connection holds its open connection, and cancel marks
 * the request cancelled before closing that connection, ignoring a failed close.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connection;

import calrarel.CalraRel;

/**
 * The current request of the wait screen. cancel sets cancelled, so the loader drops its result, and
 * closes the request's connection; each new request clears it.
 */
public final class SmsSender {
	static {
		CalraRel.classLoaded("a");
	}
	public boolean cancelled;
	/**
	 * Package-private, so it is set only from this package.
	 */
	Connection connection;
	public final void cancel() {
		cancelled = true;
		try {
			if (connection != null) connection.close();
		} catch (IOException e) {
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("a");
	}
	public static void staticSuperCleaningRoutine() {}
}
