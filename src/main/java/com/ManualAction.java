/*
 * Leaves automatic mode: clears Table.isAuto, refreshes the owning table, then sends fish-caught.
 */
package com;

import calrarel.CalraRel;

final class ManualAction
        implements Action {

    static {
        CalraRel.classLoaded("com.cr");
    }

    ManualAction(Table table) {
        this.table = table;
    }

    public final void execute() {
        // The flag is cleared first, so the refresh runs with manual mode already in effect.
        Table.isAuto = false;
        this.table.refresh();
        FishingPacketSender.getInstance().sendFishCaught();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cr");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private Table table;
}
