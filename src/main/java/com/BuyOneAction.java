package com;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

final class BuyOneAction
        implements Action {

    static {
        CalraRel.classLoaded("com.cm");
    }

    BuyOneAction(ParkScreen scoreboard, SpriteDrawer item) {
        this.item = item;
    }

    /**
     * The dialog closes in both outcomes. A balance equal to prices[0] is enough, and the purchase
     * is sent for ParkScreen.selectedPlayer with 1.
     */
    public final void execute() {
        Game.closeDialog();
        if (GameMidlet.gameData.getMoney() < this.item.offsets[0]) {
            Game.showMessage("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
        } else {
            FishingPacketSender.getInstance().sendTimedPosition(ParkScreen.selectedPlayer.itemId,
                    this.item.frame, 1);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cm");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private final SpriteDrawer item;
}
