package com;

import calrarel.CalraRel;

public class Scene {
    static {
        CalraRel.classLoaded("com.ew");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ew");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
