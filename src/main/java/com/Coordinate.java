/*
 * Mutable holder for one short rank, read and written directly by callers. A new Coordinate starts
 * with rank 0.
 */
package com;

import calrarel.CalraRel;

/**
 * Holds only a rank value and has no behaviour beyond class registration.
 */
public final class Coordinate {
    public short rank;

    static {
        CalraRel.classLoaded("com.av");
    }

    public Coordinate() {
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.av");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
