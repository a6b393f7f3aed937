/*
 * Action bound at construction to a ConfirmGiveFlowersAction. execute works through the ParkScreen
 * and ChatBox singletons and main.Game rather than through that owner.
 */
package com;

import calrarel.CalraRel;

final class GiveFlowersAction implements Action {
    private ConfirmGiveFlowersAction owner;

    static {
        CalraRel.classLoaded("com.aq");
    }

    GiveFlowersAction(ConfirmGiveFlowersAction owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // Gives the falling flowers only when no flower effects are pending, then runs the selected chat
        // item's action if one exists. The dialog is closed last.
        if (FlowerEffect.flowers.size() == 0) {
            ParkScreen.giveFlowers(0);
        }
        if (ChatBox.getInstance().selectedItem != null) {
            // The selected item is read again here, so the action that runs belongs to whatever
            // item is selected at this moment.
            ChatBox.getInstance().selectedItem.action.execute();
        }
        main.Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.aq");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
