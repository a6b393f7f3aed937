/*
 * Settings-menu action that opens the password input on that menu's game.
 */
package com;

import calrarel.CalraRel;

final class OpenPasswordInputAction implements Action {

	/**
	 * Only the menu is kept; its game field is read each time execute runs.
	 */
	private TableSettingsMenuAction menu;
	
    static {
    	CalraRel.classLoaded("com.iv");
    }

	/**
	 * Keeps the settings menu so the action can reach its game.
	 */
	OpenPasswordInputAction(TableSettingsMenuAction menu) {
		this.menu = menu;
	}
	
	/**
	 * Opens the password input on the game owned by the settings menu.
	 */
	public final void execute() {
		menu.game.openPasswordInput();
	}

	/**
	 * Repeats the static initializer's notification.
	 */
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.iv");
	}
	public static void staticSuperCleaningRoutine() {
	}
}
