package com;

import main.Game;

import calrarel.CalraRel;

/**
 * Action that turns on number-key fishing by setting Table.isUseKey and confirms it.
 */
final class xk implements Action {

	static {
		CalraRel.classLoaded("com.xk");
	}

	xk(final Command2 command) {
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
