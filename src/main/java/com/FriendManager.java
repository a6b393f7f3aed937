package com;

import calrarel.CalraRel;

public class FriendManager {
    static {
        CalraRel.classLoaded("com.do_");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.do_");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
