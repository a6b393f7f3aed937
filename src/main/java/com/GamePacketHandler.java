package com;

import calrarel.CalraRel;

public class GamePacketHandler {
    static {
        CalraRel.classLoaded("com.ee");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ee");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
