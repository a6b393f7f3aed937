package com;

import calrarel.CalraRel;

/**
 * Menu action that opens the bet input on the game owned by the settings menu.
 */
final class ip implements Action {

	private iq menu;

	static {
    	CalraRel.classLoaded("com.ip");
    }

	ip(iq menu) {
		this.menu = menu;
	}
	
	public final void execute() {
		menu.game.openBetInput();
	}
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.ip");
	}
	public static void staticSuperCleaningRoutine() {
	}
}
