/*
 * Only the static hooks remain: loading the class and calling staticClinitSuperClone each report
 * "com.mz" to CalraRel, and staticSuperCleaningRoutine is empty.
 */
package com;

import calrarel.CalraRel;

/**
 * Named only by ClassManager ("com.mz"): no caller in the code reaches it, under this name or
 * another, so it holds what ClassManager calls and no more.
 */
public final class ToastMessage {
    static {
        CalraRel.classLoaded("com.mz");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.mz");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
