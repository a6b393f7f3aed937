/*
 * Checks a global surrender counter before sending the table and room ids. Once the limit is
 * passed, it only shows a message and sends nothing.
 */
package com;

import main.Game;
import calrarel.CalraRel;

/**
 * Asks the server to concede this table.
 */
final class ResignTableAction implements Action {

    static {
    	CalraRel.classLoaded("com.ix");
    }

	ResignTableAction(DragMode game) {
	}

	public final void execute() {
		// Counts 0 to 5 pass, so at most six requests succeed. The count is global and never reset
		// here.
		if (Game.surrenderCount > 5) {
			Game.showMessage("B\u1ea1n kh\u00f4ng th\u1ec3 xin thua v\u00ec \u0111\u00e3 b\u1ecf cu\u1ed9c qu\u00e1 nhi\u1ec1u", false);
			return;
		}
		// The counter is raised before sending, so the request counts whatever the server replies.
		Game.surrenderCount++;
		// The table and room come from DragMode's static fields, not from the game passed to the
		// constructor.
		CommandSender.getInstance().sendPair(DragMode.tableId, DragMode.roomId);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.ix");
	}
	public static void staticSuperCleaningRoutine() {
	}
}
