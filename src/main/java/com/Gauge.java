/*
 * Only reports its load to CalraRel, both from the static initialiser and from
 * staticClinitSuperClone, and holds no state.
 */
package com;

import calrarel.CalraRel;

/**
 * Named only by ClassManager ("com.io"): no caller in the code reaches it, under this name or
 * another, so it holds what ClassManager calls and no more.
 */
public final class Gauge {
    static {
        CalraRel.classLoaded("com.io");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.io");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
