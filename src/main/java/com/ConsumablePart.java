/*
 * Subclass of BaseSprite that adds no fields or methods, so a consumable part differs from other
 * sprites only by its type.
 */
package com;

import calrarel.CalraRel;

/**
 * A part that is used up rather than worn (the server's -16 with width -2): only its icon and
 * name, as BaseSprite has them.
 */
public final class ConsumablePart extends BaseSprite {
    static {
        CalraRel.classLoaded("com.u");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.u");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
