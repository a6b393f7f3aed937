package com;

import calrarel.CalraRel;

public class EntityRegistry {
    static {
        CalraRel.classLoaded("com.fb");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
