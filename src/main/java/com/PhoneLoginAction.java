/*
 * Runs once the player confirms that the account is a registered phone number: it shows progress,
 * then passes the account text to the Navigator as request 4.
 */
package com;

import main.Game;

import calrarel.CalraRel;

// Kết nối nếu cần rồi gửi yêu cầu 4 kèm tên tài khoản
final class PhoneLoginAction implements Action {

     private final String phone;

     PhoneLoginAction(final Dialog dialog, final String phone) {
          this.phone = phone;
     }

     public final void execute() {
          // Without a connection the connecting loader is shown; otherwise a plain wait dialog
          // covers the round trip.
          if (!ServerConnection.getInstance().connected) {
               Game.setLoadingText("Đang kết nối...");
               Game.showLoadingDialog();
          } else {
               Game.showWaitDialog();
          }
          Navigator.getInstance().sendRequest((byte) 4, this.phone);
     }

     static {
          CalraRel.classLoaded("com.kc");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.kc");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
