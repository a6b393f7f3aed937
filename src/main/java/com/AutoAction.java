/*
 * Turns on automatic mode by setting the shared static Table.isAuto, then sends the fish-caught
 * packet.
 */
package com;

import calrarel.CalraRel;

final class AutoAction
        implements Action {

    static {
        CalraRel.classLoaded("com.cs");
    }

    /**
     * The table is not kept, because the mode flag is static.
     */
    AutoAction(Table table) {
    }

    public final void execute() {
        Table.isAuto = true;
        FishingPacketSender.getInstance().sendFishCaught();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cs");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
