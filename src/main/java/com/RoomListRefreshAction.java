/*
 * Asks the server for the room list again with requestJoin. The menu passed to the constructor is
 * not kept.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class RoomListRefreshAction implements Action {

   static {
      CalraRel.classLoaded("com.gp");
   }

   RoomListRefreshAction(RoomListMenuAction menu) {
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
