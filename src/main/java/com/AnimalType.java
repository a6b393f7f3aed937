package com;

import calrarel.CalraRel;

public class AnimalType {
    static {
        CalraRel.classLoaded("com.v");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.v");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
