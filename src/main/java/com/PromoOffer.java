/*
 * A plain holder for one server offer: other code fills the fields and reads them when the menu
 * row is shown or chosen.
 */
package com;

import calrarel.CalraRel;

/**
 * An offer the server makes (AppConfig 108), a row of the world's items' menu (OpenUrlCommand):
 * a part bought in the shop when itemId is not -1, else a page (url) and an SMS (smsNumber,
 * smsText).
 */
public final class PromoOffer {
    public int itemId;
    /** The row's label. */
    public String name;
    public String url;
    public String smsNumber;
    public String smsText;

    static {
        CalraRel.classLoaded("com.ih");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ih");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
