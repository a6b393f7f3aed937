/*
 * Shows a fixed message when run; ConfirmSendAction passes it to GameMidlet.sendSms as the first
 * of its two callbacks, and the constructor argument is ignored.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class ShowSentMessageAction implements Action {

    static {
        CalraRel.classLoaded("com.gx");
    }

    ShowSentMessageAction(final ConfirmSendAction action) {
    }
    
    public final void execute() {
        Game.showMessage("Đã gửi tin nhắn.");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.gx");
    }

    public static void staticSuperCleaningRoutine() {}
}
