/*
 * Reads the bet typed into Game.inputDialog, closes the menu and, if the player can afford it,
 * asks Navigator to go to the current table and room with that bet. Otherwise it shows a message
 * naming the player's money.
 */
package com;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * Applies the bet typed into the input dialog.
 */
final class ApplyTableBetAction implements Action {

    static {
    	CalraRel.classLoaded("com.ir");
    }

	/**
	 * The game is accepted but not kept.
	 */
	ApplyTableBetAction(DragMode game) {
	}

	public final void execute() {
		int newBet;
		try {
			newBet = Integer.parseInt(Game.inputDialog.scrollBar.getText());
			if (newBet < 0) {
				return;
			}
		}
		catch (Exception ex) {
			// Non-numeric or negative input returns before closeMenu, so the dialog stays open for
			// correction.
			return;
		}
		Game.closeMenu();
		// A bet equal to the current money is accepted, and so is zero; only a larger bet is
		// refused.
		if (newBet > GameMidlet.gameData.getMoney()) {
			Game.showMessage("B\u1ea1n ch\u1ec9 c\u00f3 " + GameMidlet.gameData.money + ". B\u1ea1n ch\u1ec9 c\u00f3 th\u1ec3 \u0111\u1eb7t t\u1ed1i \u0111a \u0111\u01b0\u1ee3c bao nhi\u00eau \u0111\u00e2y.", true);
			return;
		}
		else {
			// The table id comes first here, then the room id.
			Navigator.getInstance().navigate(DragMode.tableId, DragMode.roomId, newBet);
		}
	}
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.ir");
	}
	public static void staticSuperCleaningRoutine() {
	}
}
