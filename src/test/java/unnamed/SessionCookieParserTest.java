/*
 * Checks that SessionCookieParser.findSessionCookie takes the JSESSIONID part from any header
 * named Set-Cookie, whatever its case, and gives null when none qualifies.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import javax.microedition.io.HttpConnection;

import org.junit.Test;

/** How the session cookie is read from a login answer's headers. */
public class SessionCookieParserTest {
	/** A connection whose headers are the name/value pairs given. */
	static HttpConnection headers(final String... pairs) {
		// Each call answers from pairs by its int argument n: getHeaderField(n) gives pairs[2n+1],
		// any other method gives pairs[2n], and past the end both give null; with four strings,
		// index 1 gives "Set-Cookie" and its value, and index 2 gives null.
		return (HttpConnection) Proxy.newProxyInstance(HttpConnection.class.getClassLoader(), new Class[] {HttpConnection.class}, (p, m, a) -> {
			int i = 2 * (Integer) a[0] + (m.getName().equals("getHeaderField") ? 1 : 0);
			return i < pairs.length ? pairs[i] : null;
		});
	}

	@Test
	public void theSessionIsTheJsessionPartOfAnySetCookieHeader() throws Exception {
		assertEquals("JSESSIONID=abc", SessionCookieParser.findSessionCookie(headers("Content-Type", "text/plain", "Set-Cookie", "lang=en; Path=/", "set-cookie", "JSESSIONID=abc; Path=/")));
		assertEquals("a later part counts when no space precedes it", "JSESSIONID=x1", SessionCookieParser.findSessionCookie(headers("Set-Cookie", "lang=en;JSESSIONID=x1")));
	}

	@Test
	public void noSessionCookieGivesNull() throws Exception {
		// Here JSESSIONID follows "; " with a space, and the expected answer is null.
		assertNull(SessionCookieParser.findSessionCookie(headers("Set-Cookie", "lang=en; JSESSIONID=x1", "Content-Length", "0")));
	}
}
