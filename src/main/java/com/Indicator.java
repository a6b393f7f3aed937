/*
 * Only reports its load to CalraRel, from the static initialiser and from staticClinitSuperClone,
 * and holds no state.
 */
package com;

import calrarel.CalraRel;

/**
 * Named only by ClassManager ("com.ik"): no caller in the code reaches it, under this name or
 * another, so it holds what ClassManager calls and no more.
 */
public final class Indicator {
    static {
        CalraRel.classLoaded("com.ik");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ik");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
