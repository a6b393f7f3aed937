/*
 * Does nothing when run, whatever DragMode it was built with; the static hooks only repeat the
 * static block's class-load call.
 */
package com;

import calrarel.CalraRel;

/**
 * Action that does nothing; the constructor argument is ignored.
 */
final class TableNoOpAction implements Action {

    static {
    	CalraRel.classLoaded("com.in");
    }

    TableNoOpAction(DragMode game) {
	}

	public final void execute() {
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.in");
	}
	public static void staticSuperCleaningRoutine() {
	}
}
