/*
 * Carries out the panel's "Chọn" key for the tab that is open. On the packs tab it reads the
 * selected pack and either sends its top-up SMS, with the username appended and callbacks for
 * success and failure, or builds its page address and asks to leave the game first. On the other
 * tabs it opens the amount input.
 */
package com;

import main.GameMidlet;

import calrarel.CalraRel;

final class PaymentChooseAction implements Action {
    private PaymentPanel list;

    static {
        CalraRel.classLoaded("com.ag");
    }

    PaymentChooseAction(PaymentPanel list) {
        this.list = list;
    }

    @Override
    public final void execute() {
        // Mode 0 buys the selected pack; any other mode asks for an amount, and TransferMoneyAction handles the
        // transfer.
        if (this.list.mode == 0) {
            StringTriple pack = (StringTriple) this.list.packs.elementAt(this.list.selectedIndex);
            if (pack.hint.indexOf("http://") == -1) {
                main.Game.showWaiting("Đang gửi tin nạp tiền..");
                GameMidlet.sendSms(pack.hint + GameMidlet.gameData.username, "sms://" + pack.detail,
                        new TopUpSmsSentAction(this.list, pack), new TopUpSmsFailedAction(this.list));
            } else {
                // The "@username" marker in the address is replaced with the player's username
                // before the confirmation is shown.
                String url = TextStyle.replace(pack.hint, "@username", GameMidlet.gameData.username);
                main.Game.showConfirm("Bạn có muốn thoát game để vào mục này không?", new OpenTopUpPageAction(this.list, url));
            }
        } else {
            main.Game.inputDialog.showMessage("Số lượng: ", new TransferMoneyAction(this.list), 1);
            // The input dialog is made the current dialog so that it gets the following input.
            main.Game.currentDialog = main.Game.inputDialog;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ag");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
