/*
 * Buys the held shop item with the second balance after closing the popup. When that balance is
 * below offsets[1], a message is shown in place of the server request.
 */
package com;

import main.GameMidlet;

import calrarel.CalraRel;

final class BuySecondItemAction implements Action {
    private final BaseSprite shopItem;

    static {
        CalraRel.classLoaded("com.bb");
    }

    BuySecondItemAction(BaseSprite item) {
        shopItem = item;
    }

    public final void execute() {
        main.Game.closePopup();
        // This checks the lượng (accounts[2]) against offsets[1], and the request carries 2
        // instead of 1.
        if (GameMidlet.gameData.accounts[2] < shopItem.offsets[1]) {
            main.Game.showMessage("Bạn không đủ tiền");
        } else {
            // The item's frame goes first in the pair, so the server gets the item id and the kind
            // of currency.
            ServerRequestSender.getInstance().requestIntPair(shopItem.frame, 2);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.bb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
