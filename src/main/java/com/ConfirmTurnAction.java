/*
 * Closes the dialog. Only when the map screen is current does it also return to the main screen
 * and ask the navigator for destination 8; anywhere else the dialog just closes.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class ConfirmTurnAction
        implements Action {

    static {
        CalraRel.classLoaded("com.cp");
    }

    ConfirmTurnAction(ParkScreen scoreboard) {
    }

    public final void execute() {
        Game.closeDialog();
        if (Game.currentScreen == MapScreen.getInstance()) {
            Game.showMainScreen();
            Navigator.getInstance().goTo(8);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cp");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
