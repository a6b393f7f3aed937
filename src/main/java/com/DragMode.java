package com;

import calrarel.CalraRel;

/**
 * Base of the table-game screens.
 */
public abstract class DragMode extends GameScreen {
    static {
        CalraRel.classLoaded("com.d");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.d");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
