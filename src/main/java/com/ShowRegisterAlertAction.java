/*
 * A stateless action that forwards to a_alertReg on the shared Game.instance, which must be set
 * before the action runs.
 */
package com;

import main.Game;

import calrarel.CalraRel;

/**
 * Action that shows the registration alert through Game.instance.
 */
public final class ShowRegisterAlertAction implements Action {

	static {
		CalraRel.classLoaded("com.xd");
	}

	public final void execute() {
		Game.instance.a_alertReg();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xd");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
