/*
 * Settings-menu action that opens the bet input on that menu's game when run.
 */
package com;

import calrarel.CalraRel;

/**
 * Menu action that opens the bet input on the game owned by the settings menu.
 */
final class OpenBetInputAction implements Action {

	/**
	 * menu.game is read when execute runs, not when the action is built.
	 */
	private TableSettingsMenuAction menu;

	static {
    	CalraRel.classLoaded("com.ip");
    }

	OpenBetInputAction(TableSettingsMenuAction menu) {
		this.menu = menu;
	}
	
	public final void execute() {
		menu.game.openBetInput();
	}
	
	/**
	 * Repeats the static initializer's notification.
	 */
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.ip");
	}
	public static void staticSuperCleaningRoutine() {
	}
}
