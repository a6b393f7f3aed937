/*
 * Action bound to one PaymentPanel that backs out of it. It hides the shared game menu, then shows
 * the panel's parent screen. The parent must be set before execute runs, because show is called on
 * it directly.
 */
package com;

import calrarel.CalraRel;

final class ClosePaymentPanelAction implements Action {
    private PaymentPanel menu;

    static {
        CalraRel.classLoaded("com.af");
    }

    ClosePaymentPanelAction(PaymentPanel menu) {
        this.menu = menu;
    }

    @Override
    public final void execute() {
        // Hides the game menu, then returns to the payment panel's parent screen.
        main.Game.menu.visible = false;
        this.menu.parent.show();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.af");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
