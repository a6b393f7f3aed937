/*
 * Extends IOException, so the loaders' IOException handlers also catch it; TextSubmitter catches
 * it first to treat it apart.
 */
package unnamed;

import java.io.IOException;

import calrarel.CalraRel;

/**
 * The site refused the request (a wrong login, or no session).
 */
public final class ServiceException extends IOException {
	static {
		CalraRel.classLoaded("e");
	}
	public ServiceException(String message) {
		super(message);
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("e");
	}
	public static void staticSuperCleaningRoutine() {}
}
