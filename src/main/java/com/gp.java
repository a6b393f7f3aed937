package com;

import main.Game;

import calrarel.CalraRel;

final class gp implements Action {

   static {
      CalraRel.classLoaded("com.gp");
   }

   gp(gn menu) {
   }

   public final void execute() {
      // The loading indicator is shown before the request is sent.
      Game.showLoading("Lấy danh sách phòng..");
      NetworkRequests.getInstance().requestJoin();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gp");
   }

   public static void staticSuperCleaningRoutine() {}
}
