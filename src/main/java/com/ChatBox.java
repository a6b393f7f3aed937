package com;

import calrarel.CalraRel;

public class ChatBox {
    static {
        CalraRel.classLoaded("com.r");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.r");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
