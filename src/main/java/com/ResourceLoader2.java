package com;

import calrarel.CalraRel;

/**
 * The player's stats (GameMidlet.resources). The session fills them in.
 */
public final class ResourceLoader2 {
    static {
        CalraRel.classLoaded("com.ii");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ii");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
