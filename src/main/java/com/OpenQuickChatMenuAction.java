/*
 * Action bound to one ParkScreen that calls that screen's c_chonNhanh when run.
 */
package com;

import calrarel.CalraRel;

/**
 * Action that runs the quick selection on its menu, passing the menu to itself.
 */
final class OpenQuickChatMenuAction implements Action {

	/**
	 * The same screen is used as both the receiver and the argument of the call.
	 */
	private ParkScreen menu;

	static {
		CalraRel.classLoaded("com.xm");
	}

	/**
	 * The screen is stored as given; execute runs on it.
	 */
	OpenQuickChatMenuAction(final ParkScreen menu) {
		this.menu = menu;
	}

	public final void execute() {
		this.menu.c_chonNhanh(this.menu);
	}

	/**
	 * Repeats the static initializer's notification.
	 */
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xm");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
