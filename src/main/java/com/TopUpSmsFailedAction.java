/*
 * Shows one fixed error message through Game.showMessage, replacing whatever dialog is open. The
 * PaymentPanel passed in is not stored, so every instance is alike.
 */
package com;

import calrarel.CalraRel;

/**
 * Failure callback that PaymentChooseAction passes to GameMidlet.sendSms; it only shows a message.
 */
final class TopUpSmsFailedAction implements Action {
    static {
        CalraRel.classLoaded("com.ac");
    }

    TopUpSmsFailedAction(PaymentPanel panel) {
    }

    @Override
    public final void execute() {
        main.Game.showMessage("Không thể gửi tin nhắn nạp tiền. Xin kiểm tra tiền và thử khởi động lại game.");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ac");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
