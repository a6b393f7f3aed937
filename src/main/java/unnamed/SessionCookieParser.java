/*
 * Finds the JSESSIONID pair in an HTTP response's Set-Cookie headers and returns it as
 * "JSESSIONID=…", or null when none is present.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.HttpConnection;

import calrarel.CalraRel;

public final class SessionCookieParser {
	static {
		CalraRel.classLoaded("t");
	}
	public static String findSessionCookie(HttpConnection c) throws IOException {
		String key;
		// Header keys are read by index until getHeaderFieldKey returns null. The name match
		// ignores case, and the first matching pair across all headers wins.
		for (int i = 0; (key = c.getHeaderFieldKey(i)) != null; i++) {
			key = key.toLowerCase();
			if (!key.equals("set-cookie")) continue;
			// walk the ';'-separated parts of the header until the session id turns up
			String rest = c.getHeaderField(i);
			while (rest != null) {
				// The loop ends only when parts[1] is null, so each remainder after a ';' is
				// checked in turn.
				String[] parts = Utils.split(rest, ';');
				if (parts[0].startsWith("JSESSIONID=")) return parts[0];
				rest = parts[1];
			}
		}
		return null;
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("t");
	}
	public static void staticSuperCleaningRoutine() {}
}
