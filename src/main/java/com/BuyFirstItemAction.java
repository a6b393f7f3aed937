package com;

import main.GameMidlet;

import calrarel.CalraRel;

final class BuyFirstItemAction implements Action {
    private final BaseSprite shopItem;

    static {
        CalraRel.classLoaded("com.ba");
    }

    BuyFirstItemAction(BaseSprite item) {
        shopItem = item;
    }

    public final void execute() {
        // The popup closes whether the purchase is sent or refused.
        main.Game.closePopup();
        // Price offsets[0] is checked against the xu (money). When it is too low, a message is shown
        // and no request is sent.
        if (GameMidlet.gameData.money < shopItem.offsets[0]) {
            main.Game.showMessage("Bạn không đủ tiền");
        } else {
            ServerRequestSender.getInstance().requestIntPair(shopItem.frame, 1);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ba");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
