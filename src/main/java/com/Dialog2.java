package com;

import calrarel.CalraRel;

/**
 * The player's own data (GameMidlet.gameData). The session fills it in.
 */
public final class Dialog2 {
    static {
        CalraRel.classLoaded("com.fa");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fa");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
