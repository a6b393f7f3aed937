package com;

import calrarel.CalraRel;

public class GameWorld {
    static {
        CalraRel.classLoaded("com.he");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.he");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
