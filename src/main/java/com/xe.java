/*
 * Action that, when executed, calls a_alertReg on the shared Game instance; it holds no state of
 * its own.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class xe implements Action {

	static {
		CalraRel.classLoaded("com.xe");
	}

	xe(final MessageDialog dialog2) {
	}

	public final void execute() {
		Game.instance.a_alertReg();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xe");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
