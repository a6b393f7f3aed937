/*
 * The No branch of the phone question: it only shows a message that the registration phone number
 * is needed to recover the password. The Dialog is not stored.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class PhoneRegisterHint implements Action {

     PhoneRegisterHint(final Dialog dialog) {
     }

     public final void execute() {
          Game.showMessage("Bạn phải dùng số điện thoại đăng ký tài khoản để lấy lại mật khẩu.");
     }

     static {
          CalraRel.classLoaded("com.kb");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.kb");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
