/*
 * Buy action checked against the balance in accounts[2]. It closes the dialog first, then either
 * shows the not-enough-money message or sends the purchase for ParkScreen.selectedPlayer.
 */
package com;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

final class BuyTwoAction
        implements Action {

    static {
        CalraRel.classLoaded("com.cn");
    }

    BuyTwoAction(ParkScreen scoreboard, SpriteDrawer item) {
        this.item = item;
    }

    /**
     * Like BuyOneAction, but compares prices[1] with the lượng (accounts[2]) and sends 2. An equal amount is
     * enough.
     */
    public final void execute() {
        Game.closeDialog();
        // For example, a balance of 49 against a price of 50 is refused.
        if (GameMidlet.gameData.accounts[2] < this.item.offsets[1]) {
            Game.showMessage("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
        } else {
            // The request carries the selected player's itemId and the item's frame, which serves
            // as the item identifier.
            FishingPacketSender.getInstance().sendTimedPosition(ParkScreen.selectedPlayer.itemId,
                    this.item.frame, 2);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cn");
    }

    public static void staticSuperCleaningRoutine() {
    }

    /**
     * Supplies both the price pair in offsets and the frame that is sent.
     */
    private final SpriteDrawer item;
}
