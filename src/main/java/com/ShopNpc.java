/*
 * Has no members beyond the static setup these classes share: the static initialiser and
 * staticClinitSuperClone make the same classLoaded call.
 */
package com;

import calrarel.CalraRel;

/**
 * Named only by ClassManager ("com.nb"): no caller in the code reaches it, under this name or
 * another, so it holds what ClassManager calls and no more.
 */
public final class ShopNpc {
    static {
        CalraRel.classLoaded("com.nb");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.nb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
