/*
 * Shows a fixed failure message when run; ConfirmSendAction passes it to GameMidlet.sendSms as the
 * second of its two callbacks, and the constructor argument is ignored.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class ShowRegisterFailedAction implements Action {

    static {
        CalraRel.classLoaded("com.hg");
    }
    
    ShowRegisterFailedAction(final ConfirmSendAction screen) {
    }
    
    public final void execute() {
        Game.showMessage("Không thể gởi tin nhắn đăng ký. Xin kiểm tra tiền và thử khởi động lại game.");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.hg");
    }

    public static void staticSuperCleaningRoutine() {}
}
