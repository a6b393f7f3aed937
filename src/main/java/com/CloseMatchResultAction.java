/*
 * Close action for the match result panel. It first closes the current dialog and then sets the
 * static MatchResultPanel.instance to null, so the results list that ChatListener stored there is
 * dropped with it.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class CloseMatchResultAction implements Action {
    static {
        CalraRel.classLoaded("com.ch");
    }

    CloseMatchResultAction(MatchResultPanel panel) {
    }

    /**
     * The constructor's panel argument is not kept. The static instance is what gets cleared.
     */
    public final void execute() {
        Game.closeDialog();
        MatchResultPanel.instance = null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ch");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
