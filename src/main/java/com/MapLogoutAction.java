/*
 * Holds the MapScreen it was built with. execute calls that screen's logout, which opens
 * Game.showConfirm with a RequestLogoutAction.
 */
package com;

import calrarel.CalraRel;

/**
 * Logout action: asks the map screen for a logout confirmation.
 */
final class MapLogoutAction implements Action {

	private MapScreen screen;

	static {
		CalraRel.classLoaded("com.xf");
	}

	MapLogoutAction(final MapScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.logout();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xf");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
