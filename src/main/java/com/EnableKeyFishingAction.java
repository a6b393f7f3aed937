/*
 * Sets the static Table.isUseKey flag and shows an alert; the ParkScreen passed to the constructor
 * is ignored, so every instance behaves the same.
 */
package com;

import main.Game;

import calrarel.CalraRel;

/**
 * Action that turns on number-key fishing by setting Table.isUseKey and confirms it.
 */
final class EnableKeyFishingAction implements Action {

	static {
		CalraRel.classLoaded("com.xk");
	}

	EnableKeyFishingAction(final ParkScreen command) {
	}

	public final void execute() {
		Table.isUseKey = true;
		Game.showAlert("Câu bằng phím số đã được bật!");
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xk");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
