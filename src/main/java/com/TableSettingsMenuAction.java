/*
 * Opens the shared game menu on a list of table setting items. The list is built fresh on every
 * run, so it follows GameWorld.worldMode at the moment of running. All three items are created
 * each time, even when the player-count item is left out of the list.
 */
package com;

import java.util.Vector;

import main.Game;
import calrarel.CalraRel;

/**
 * Builds the table settings menu. Its items reach the game through this object's game field.
 */
final class TableSettingsMenuAction implements Action {
	
	final DragMode game;
	
    static {
    	CalraRel.classLoaded("com.iq");
    }

    TableSettingsMenuAction(DragMode game) {
    	this.game = game;
	}
	
	public final void execute() {
		Vector items = new Vector();
		MenuItem setBet = new MenuItem("\u0110\u1eb7t ti\u1ec1n c\u01b0\u1ee3c", new OpenBetInputAction(this));
		MenuItem setMaxPlayers = new MenuItem("\u0110\u1eb7t s\u1ed1 ng\u01b0\u1eddi", new OpenPlayerCountInputAction(this));
		MenuItem setPassword = new MenuItem("\u0110\u1eb7t m\u1eadt kh\u1ea9u", new OpenPasswordInputAction(this));
		items.addElement(setBet);
		// The player-count item exists only in world mode 61, so the password item sits at index 1
		// or 2.
		if (GameWorld.worldMode == 61) {
			items.addElement(setMaxPlayers);
		}
		items.addElement(setPassword);
		// The menu opens with its first item selected.
		Game.menu.open(items, 0);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.iq");
	}
	public static void staticSuperCleaningRoutine() {
	}
}
