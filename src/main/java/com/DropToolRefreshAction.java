/*
 * Action that puts the farm's tool in hand back through EntityRegistry.clearSlot and redraws the
 * game.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class DropToolRefreshAction implements Action {
	private EntityRegistry owner;

	static {
		CalraRel.classLoaded("com.mn");
	}

	DropToolRefreshAction(EntityRegistry registry) {
		this.owner = registry;
	}

	public final void execute() {
		// Clears slot 0, then refreshes the game display.
		EntityRegistry.clearSlot(owner, (byte) 0);
		// clearSlot ignores its owner and slot and only clears markerState, so the refreshed
		// screen shows no tool in hand.
		Game.refresh();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.mn");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
