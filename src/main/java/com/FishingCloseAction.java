/*
 * Closes the fishing view: execute may refresh the park screen depending on the player's state,
 * always sends the reel-in request, and drops the table's pending dialog.
 */
package com;

import main.GameMidlet;

import calrarel.CalraRel;

final class FishingCloseAction
        implements Action {

    static {
        CalraRel.classLoaded("com.ct");
    }

    FishingCloseAction(Table table) {
        this.table = table;
    }

    public final void execute() {
        // ParkScreen runs only for player states other than 2 and 13. Reel-in is sent and
        // pendingDialog is cleared in every case.
        if (GameMidlet.gameData.state != 2
                && GameMidlet.gameData.state != 13) {
            ParkScreen.getInstance().perform();
        }
        FishingPacketSender.getInstance().sendReelIn();
        this.table.pendingDialog = null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ct");
    }

    public static void staticSuperCleaningRoutine() {
    }

    /**
     * The table whose pendingDialog execute clears; it is set once, by the constructor.
     */
    private Table table;
}
