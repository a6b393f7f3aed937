/*
 * Holds a single public flag that starts enabled. Callers read and write it directly, and the
 * class adds no logic of its own.
 */
package com;

import calrarel.CalraRel;

/**
 * An on/off setting.
 */
public final class Setting {
    public boolean enabled = true;

    static {
        CalraRel.classLoaded("com.di");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.di");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
