package com;

import calrarel.CalraRel;

public class ScreenManager {
    static {
        CalraRel.classLoaded("com.fc");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
