package com;

import calrarel.CalraRel;

public class Command2 {
    static {
        CalraRel.classLoaded("com.o");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.o");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
