package com;

import calrarel.CalraRel;

public class PhomConfig {
    static {
        CalraRel.classLoaded("com.eq");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.eq");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
