/*
 * Holds only the two static hooks: loading the class and calling staticClinitSuperClone both
 * report "com.ez" to CalraRel, and staticSuperCleaningRoutine does nothing.
 */
package com;

import calrarel.CalraRel;

/**
 * Named only by ClassManager ("com.ez"): no caller in the code reaches it, under this name or
 * another, so it holds what ClassManager calls and no more.
 */
public final class Ticker {
    static {
        CalraRel.classLoaded("com.ez");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ez");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
