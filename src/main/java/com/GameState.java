package com;

import calrarel.CalraRel;

/**
 * The farm's catalogues, which the farm's packets fill. reset empties them when a session ends;
 * none is kept yet.
 */
public final class GameState {
    static {
        CalraRel.classLoaded("com.df");
    }

    public static void reset() {
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.df");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
