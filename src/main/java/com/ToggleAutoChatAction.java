package com;

import calrarel.CalraRel;

/**
 * Action that toggles automatic chat on its Command2.
 */
final class ToggleAutoChatAction implements Action {

	private Command2 owner;

	static {
		CalraRel.classLoaded("com.xp");
	}

	ToggleAutoChatAction(final Command2 owner) {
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
