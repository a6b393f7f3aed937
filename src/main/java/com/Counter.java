/*
 * Shared static count, read and written directly by callers. staticSuperCleaningRoutine resets it
 * to 0, the value it has when the class first loads.
 */
package com;

import calrarel.CalraRel;

/**
 * The number that the world's counter sign (object sprite 12) shows: the players in the zone.
 */
public final class Counter {
    public static int value;

    static {
        CalraRel.classLoaded("com.Counter");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.Counter");
    }

    public static void staticSuperCleaningRoutine() {
        value = 0;
    }
}
