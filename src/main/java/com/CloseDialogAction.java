/*
 * Close-key action that calls Game.closeDialog. The CommandBar passed in is not stored, so which
 * dialog closes is left entirely to Game.closeDialog.
 */
package com;

import main.Game;

import calrarel.CalraRel;

/**
 * The close key of a dialog: closes it.
 */
public final class CloseDialogAction implements Action {
    static {
        CalraRel.classLoaded("com.ResetAction6");
    }

    public CloseDialogAction(CommandBar dialog) {
    }

    public final void execute() {
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ResetAction6");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
