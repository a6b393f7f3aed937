/*
 * Settings-menu action that opens the player-count input on that menu's game.
 */
package com;

import calrarel.CalraRel;

final class OpenPlayerCountInputAction implements Action {

	/**
	 * Only the menu is kept; its game field is read each time execute runs.
	 */
	private TableSettingsMenuAction menu;

	static {
    	CalraRel.classLoaded("com.iw");
    }
	
	OpenPlayerCountInputAction(TableSettingsMenuAction menu) {
		this.menu = menu;
	}
	
	/**
	 * Opens the player-count input on the game owned by the settings menu.
	 */
	public final void execute() {
		menu.game.openPlayerCountInput();
	}
	
	/**
	 * Repeats the static initializer's notification.
	 */
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.iw");
	}
	public static void staticSuperCleaningRoutine() {
	}
}
