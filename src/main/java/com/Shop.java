/*
 * Sends a purchase request for one item id through ServerRequestSender. The second value is chosen
 * from the item's CardRegistry entry.
 */
package com;

import calrarel.CalraRel;

/**
 * Buys an offered part at once (OpenUrlCommand): in xu when it has a price in xu, else in lượng
 * (-24; the server checks the money, and the answer goes to BeautySalonScreen.onBuyResult).
 */
public final class Shop {
    private static Shop instance;

    static {
        CalraRel.classLoaded("com.Shop");
    }

    public static Shop getInstance() {
        if (instance == null) {
            instance = new Shop();
        }
        return instance;
    }

    public final void buy(int itemId) {
        SpriteDrawer part = CardRegistry.get(itemId);
        // Example: an offsets[0] of 0 or below gives 2, while a positive value, or an id with no
        // registry entry, gives 1.
        ServerRequestSender.getInstance().requestIntPair(itemId, part != null && part.offsets[0] <= 0 ? 2 : 1);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.Shop");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
