/*
 * Wraps GameMidlet.exitApp in an Action, so a menu row or soft key can quit the application.
 */
package com;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * Action that exits the application. The form argument is ignored.
 */
public final class ExitGameAction2 implements Action {

	static {
		CalraRel.classLoaded("com.xb");
	}

	public ExitGameAction2(final Game form) {
	}

	public final void execute() {
		// Each run quits the application, whatever state the game is in.
		GameMidlet.exitApp();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xb");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
