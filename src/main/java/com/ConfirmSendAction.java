/*
 * Sends an SMS with the number and text fixed at construction, handing GameMidlet.sendSms two
 * message actions as callbacks, then closes the open dialog; the screen argument is not kept.
 */
package com;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

final class ConfirmSendAction implements Action {
    
    private final String number;
    private final String text;

    static {
        CalraRel.classLoaded("com.gv");
    }

    ConfirmSendAction(final RegisterScreen screen, final String number, final String text) {
        this.number = number;
        this.text = text;
    }
    
    public final void execute() {
        GameMidlet.sendSms(this.number, this.text, new ShowSentMessageAction(this), new ShowRegisterFailedAction(this));
        // The dialog is closed right after sendSms returns.
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.gv");
    }

    public static void staticSuperCleaningRoutine() {}
}
