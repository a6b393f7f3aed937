/*
 * Plain record of public fields with no behavior; apart from the two static loader methods it has
 * no code, so callers set and read its fields directly.
 */
package com;

import calrarel.CalraRel;

public final class PlayerData {
 
    public byte typeId;
    public byte levelId;
    public byte slot;
    public boolean flagged;
    public boolean active;
    public int count;
    public String name;

    static {
        CalraRel.classLoaded("com.hc");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.hc");
    }

    public static void staticSuperCleaningRoutine() {}
}
