package com;

import calrarel.CalraRel;

public class Table {
    static {
        CalraRel.classLoaded("com.dk");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.dk");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
