/*
 * Confirmation handler for the account-name input. It reads the entered text and, unless it is
 * empty, asks whether the account is a registered phone number. Yes runs a PhoneLoginAction and No
 * runs a PhoneRegisterHint, both tied to the step's owner Dialog.
 */
package com;

import java.util.Vector;

import main.Game;

import calrarel.CalraRel;

final class RegisterAccountAction implements Action {

     private AccountNameStep step;

     RegisterAccountAction(final AccountNameStep step) {
          this.step = step;
     }

     public final void execute() {
          final String account;
          // An empty entry returns without showing anything, leaving the input screen as it is.
          if ((account = Game.inputScreen.scrollBar.getText()).equals("")) {
               return;
          }
          final Vector<MenuItem> vector;
          (vector = new Vector<MenuItem>()).addElement(new MenuItem("Có", new PhoneLoginAction(this.step.owner, account)));
          vector.addElement(new MenuItem("Không", new PhoneRegisterHint(this.step.owner)));
          Game.showOptions("Có phải bạn dùng số điện thoại đăng ký không?", vector);
     }

     static {
          CalraRel.classLoaded("com.kk");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.kk");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
