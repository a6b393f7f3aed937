package com;

import calrarel.CalraRel;

public class Entry {
    static {
        CalraRel.classLoaded("com.ey");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ey");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
