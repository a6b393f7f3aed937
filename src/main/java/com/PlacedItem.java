package com;

import calrarel.CalraRel;

public class PlacedItem {
    static {
        CalraRel.classLoaded("com.if_");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.if_");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
