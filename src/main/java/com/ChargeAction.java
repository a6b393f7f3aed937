/*
 * Sends a fish-info request for the current user with code 2, then returns to the main screen.
 */
package com;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

final class ChargeAction
        implements Action {

    static {
        CalraRel.classLoaded("com.cx");
    }

    ChargeAction(Table table) {
    }

    public final void execute() {
        // The user id comes from the global game data, not from the Table passed to the
        // constructor.
        FishingPacketSender.getInstance().sendFishInfo(GameMidlet.gameData.userId, 2);
        Game.showMainScreen();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cx");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
