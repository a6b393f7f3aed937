/*
 * Only passes the key SmsBox to CalraRel.classLoaded, at class initialisation or when
 * staticClinitSuperClone is called.
 */
package unnamed;

import calrarel.CalraRel;

/**
 * Named by ClassManager only; nothing in the program calls it.
 */
public final class SmsBox {
	static {
		CalraRel.classLoaded("SmsBox");
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("SmsBox");
	}
	public static void staticSuperCleaningRoutine() {}
}
