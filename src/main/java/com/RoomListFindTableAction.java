/*
 * A menu entry built by RoomListMenuAction. It ignores the menu it is given and, when run, sends
 * NetworkRequests.requestClose.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class RoomListFindTableAction implements Action {

   static {
      CalraRel.classLoaded("com.gr");
   }

   RoomListFindTableAction(RoomListMenuAction menu) {
   }

   public final void execute() {
      // Closes the popup before sending the close request.
      Game.closePopup();
      NetworkRequests.getInstance().requestClose();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gr");
   }

   public static void staticSuperCleaningRoutine() {}
}
