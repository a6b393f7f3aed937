/*
 * Support action for a Dialog: the owner's phoneNumber decides between a platform dial request and
 * a server request, and the connection state decides which progress dialog appears first.
 */
package com;

import javax.microedition.io.ConnectionNotFoundException;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

// Gọi số điện thoại nếu có, nếu không thì gửi yêu cầu 5 lên máy chủ
final class CallSupportAction implements Action {

     private Dialog owner;

     CallSupportAction(final Dialog owner) {
          this.owner = owner;
     }

     public final void execute() {
          // An empty string means no number. A dial attempt ends the method whether it fails or
          // not, so the server request is never sent as a fallback.
          if (!this.owner.phoneNumber.equals("")) {
               try {
                    GameMidlet.midlet.platformRequest("tel:" + this.owner.phoneNumber);
                    return;
               } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                    return;
               }
          }
          // The connecting loader covers a missing connection, and the plain wait dialog covers a
          // live one.
          if (!ServerConnection.getInstance().connected) {
               Game.setLoadingText("Đang kết nối...");
               Game.showLoadingDialog();
          } else {
               Game.showWaitDialog();
          }
          Navigator.getInstance().sendRequest((byte) 5, null);
     }

     static {
          CalraRel.classLoaded("com.kh");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.kh");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
