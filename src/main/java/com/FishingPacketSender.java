package com;

import calrarel.CalraRel;

public class FishingPacketSender {
    static {
        CalraRel.classLoaded("com.ef");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ef");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
