/*
 * Acts on the DragMode given at construction, so one instance always restarts the same table,
 * while the turn field it clears affects every table.
 */
package com;

import calrarel.CalraRel;

/**
 * Restarts the table locally: reset, redraw, unpause, clear the seat selection and rewind the
 * turn.
 */
final class RestartTableAction implements Action {

	private DragMode game;

    static {
    	CalraRel.classLoaded("com.im");
    }

    RestartTableAction(DragMode game) {
		this.game = game;
	}
	
	public final void execute() {
		// reset runs before refresh, so the redraw shows the reset state.
		game.reset();
		game.refresh();
		game.paused = false;
		// -1 stands for no seat chosen.
		game.selectedSeat = -1;
		// The turn counter is static and shared by every DragMode.
		DragMode.turn = 0;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.im");
	}
	public static void staticSuperCleaningRoutine() {
	}
}
