/*
 * Success path of a top-up SMS. It keeps only the chosen StringTriple pack; on execute it shows a
 * fixed confirmation through Game.showMessage, then passes the top-up to Navigator.sendTopUp. The
 * panel argument is dropped.
 */
package com;

import main.GameMidlet;

import calrarel.CalraRel;

final class TopUpSmsSentAction implements Action {
    private final StringTriple pack;

    static {
        CalraRel.classLoaded("com.ad");
    }

    TopUpSmsSentAction(PaymentPanel panel, StringTriple pack) {
        this.pack = pack;
    }

    /**
     * Success callback for the top-up SMS. It sends the same hint-plus-username text and the pack
     * detail through sendTopUp.
     */
    @Override
    public final void execute() {
        main.Game.showMessage("Đã nạp tiền xong. Xin chờ tin nhắn xác nhận. Lưu ý bạn chỉ nạp được 3 lần trong 5 phút.");
        // The hint and the username are joined with no separator: hint "H" and user "u" give "Hu".
        Navigator.getInstance().sendTopUp(pack.hint + GameMidlet.gameData.username, pack.detail);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ad");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
