/*
 * String helpers: split cuts once at a separator, fields applies split repeatedly to cut a whole
 * string, and encode percent-escapes a string's UTF-8 bytes.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import calrarel.CalraRel;

public final class Utils {
	static {
		CalraRel.classLoaded("au");
	}
	/**
	 * Splits once at the first c: {head, rest}, rest null when there is no c.
	 */
	public static String[] split(String s, char c) {
		int i = s.indexOf(c);
		if (i < 0) return new String[] {s, null};
		return new String[] {s.substring(0, i), s.substring(i + 1)};
	}
	/**
	 * All the parts of s between the separators c.
	 */
	public static String[] fields(String s, char c) {
		Vector v = new Vector();
		// Each pass splits the remaining tail and keeps its head, ending when split finds no
		// separator; "a,,b" gives {a, "", b}, and a trailing separator adds an empty last field.
		for (String[] p = {null, s}; p[1] != null; v.addElement(p[0])) p = split(p[1], c);
		String[] out = new String[v.size()];
		v.copyInto(out);
		return out;
	}
	/**
	 * URL-encodes s as UTF-8 for a query parameter.
	 */
	public static String encode(String s) {
		StringBuffer sb = new StringBuffer();
		try {
			byte[] b = s.getBytes("UTF-8");
			for (int i = 0; i < b.length; i++) {
				// The mask turns the signed byte into 0..255, so é (C3 A9) becomes %C3%A9 and a
				// space becomes %20.
				int c = b[i] & 0xff;
				if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.') sb.append((char) c);
				else sb.append('%').append("0123456789ABCDEF".charAt(c >> 4)).append("0123456789ABCDEF".charAt(c & 15));
			}
		} catch (UnsupportedEncodingException e) {
		}
		return sb.toString();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("au");
	}
	public static void staticSuperCleaningRoutine() {}
}
