/*
 * Action that opens a confirm dialog instead of acting at once. The GiveFlowersAction passed to
 * that dialog is built with this object as its argument, and it does the gift steps if the dialog
 * runs it.
 */
package com;

import calrarel.CalraRel;

final class ConfirmGiveFlowersAction implements Action {
    private ParkScreen owner;

    static {
        CalraRel.classLoaded("com.at");
    }

    ConfirmGiveFlowersAction(ParkScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // The gift steps live in GiveFlowersAction, which is handed to the confirm dialog as its action.
        main.Game.showConfirm("Bạn muốn tặng hoa rơi không ?", new GiveFlowersAction(this));
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.at");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
