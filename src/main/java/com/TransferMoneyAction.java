/*
 * Moves an amount typed into the shared input dialog between the user's two balances. The panel's
 * selectedIndex picks the source, the balance is checked on the client, and FarmNetwork.transMoney
 * sends the request while a wait dialog is shown.
 */
package com;

import main.GameMidlet;

import calrarel.CalraRel;

final class TransferMoneyAction implements Action {
    private PaymentPanel panel;

    static {
        CalraRel.classLoaded("com.ab");
    }

    TransferMoneyAction(PaymentPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void execute() {
        // Empty input returns at once and leaves the dialog open.
        if (main.Game.inputDialog.scrollBar.getText().equals("")) {
            return;
        }
        try {
            main.Game.closeDialog();
            // The dialog is already closed, so non-numeric text ends in the catch below with
            // nothing shown.
            int amount = Integer.parseInt(main.Game.inputDialog.scrollBar.getText());

            // Checks the balance
            if ((this.panel.selectedIndex == 0 ? GameMidlet.gameData.money : GameMidlet.gameData.accounts[1]) < amount) {
                main.Game.showMessage("Bạn không đủ tiền");
                return;
            }

            // Moves it to the other account
            FarmNetwork.getInstance().transMoney(amount, this.panel.selectedIndex != 0 ? 0 : 1);
            main.Game.showWaiting();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ab");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
