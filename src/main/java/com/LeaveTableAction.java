/*
 * Clears the DragMode passed to the constructor and the shared PhomConfig. It uses DragMode's
 * static tableId and roomId for navigation and for the leave request, then calls
 * DragMode.resetTurn and shows a notice while waiting.
 */
package com;

import main.Game;
import calrarel.CalraRel;

/**
 * Leaves the current table. Local table and config state are cleared before the server is told.
 */
final class LeaveTableAction implements Action {

	private DragMode game;

    static {
    	CalraRel.classLoaded("com.it");
    }

    LeaveTableAction(DragMode game) {
		this.game = game;
	}
	
	public final void execute() {
		game.clearTable();
		PhomConfig.getInstance().reset();
		Navigator.getInstance().navigate(DragMode.tableId, DragMode.roomId);
		// roomId is sent as a single byte.
		NetworkRequests.getInstance().sendByte(DragMode.roomId);
		// Only in phase 2 is an empty text message sent as well.
		if (DragMode.phase == 2) {
			game.sendText("");
		}
		DragMode.resetTurn();
		Game.showNotice("\u0110ang r\u1eddi b\u00e0n...");
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.it");
	}
	public static void staticSuperCleaningRoutine() {
	}
}
