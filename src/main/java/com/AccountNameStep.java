/*
 * Opens the account-name input screen, prefilled from the Dialog's accountField, and passes
 * confirmation to a RegisterAccountAction that keeps this step so it can reach the owner Dialog.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class AccountNameStep implements Action {

     final Dialog owner;

     AccountNameStep(final Dialog owner) {
          this.owner = owner;
     }

     public final void execute() {
          Game.inputScreen.showMessage("Tên tài khoản", new RegisterAccountAction(this), 3);
          // The input screen is configured and filled before being made current, so it appears
          // with the existing text.
          Game.inputScreen.scrollBar.setText(Dialog.getInstance().accountField.getText());
          Game.currentDialog = Game.inputScreen;
     }

     static {
          CalraRel.classLoaded("com.kl");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.kl");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
