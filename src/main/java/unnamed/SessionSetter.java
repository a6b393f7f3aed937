/*
 * Has no members beyond passing the key ad to CalraRel.classLoaded at class initialisation and on
 * request.
 */
package unnamed;

import calrarel.CalraRel;

/**
 * Named by ClassManager only; nothing in the program calls it.
 */
public final class SessionSetter {
	static {
		CalraRel.classLoaded("ad");
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ad");
	}
	public static void staticSuperCleaningRoutine() {}
}
