/*
 * An action bound to one ParkScreen. Each execute writes that screen's fields directly, clearing
 * count and flipping isChatAuto, and keeps no state of its own.
 */
package com;

import calrarel.CalraRel;

/**
 * Action that toggles automatic chat on its ParkScreen.
 */
final class ToggleAutoChatAction implements Action {

	/**
	 * The screen whose fields are written. It is fixed at construction, so a null owner makes
	 * execute throw.
	 */
	private ParkScreen owner;

	static {
		CalraRel.classLoaded("com.xp");
	}

	ToggleAutoChatAction(final ParkScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		// The counter is reset on every toggle, whichever way it goes.
		this.owner.count = 0;
		if (this.owner.isChatAuto) {
			this.owner.isChatAuto = false;
		} else {
			this.owner.isChatAuto = true;
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xp");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
