/*
 * Binds the room list's close behaviour to an action object by forwarding execute to the screen
 * stored at construction.
 */
package com;

import calrarel.CalraRel;

final class RoomListCloseAction implements Action {

   private RoomListScreen roomList;

   static {
      CalraRel.classLoaded("com.gl");
   }

   RoomListCloseAction(RoomListScreen roomList) {
      this.roomList = roomList;
   }

   public final void execute() {
      // Runs the left key (close) of the RoomListScreen given at construction.
      this.roomList.onLeftKey();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gl");
   }

   public static void staticSuperCleaningRoutine() {}
}
