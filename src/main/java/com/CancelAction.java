/*
 * Action that closes the current dialog through Game.closeDialog; the dialog passed to the
 * constructor is not kept.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class CancelAction implements Action {

    static {
        CalraRel.classLoaded("com.jj");
    }

    CancelAction(Dialog dialog) {
    }

    public final void execute() {
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.jj");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
