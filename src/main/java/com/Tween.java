/*
 * Only the static hooks remain: loading the class and calling staticClinitSuperClone each report
 * "com.ic" to CalraRel, and staticSuperCleaningRoutine does nothing.
 */
package com;

import calrarel.CalraRel;

/**
 * Named only by ClassManager ("com.ic"): no caller in the code reaches it, under this name or
 * another, so it holds what ClassManager calls and no more.
 */
public final class Tween {
    static {
        CalraRel.classLoaded("com.ic");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ic");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
