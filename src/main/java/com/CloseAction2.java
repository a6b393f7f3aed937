package com;

import main.Game;

import calrarel.CalraRel;

final class CloseAction2 implements Action {
    static {
        CalraRel.classLoaded("com.ch");
    }

    CloseAction2(MatchResultPanel panel) {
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
