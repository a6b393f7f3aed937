/*
 * A key binding for the room list: it keeps the screen given at construction and forwards to its
 * onSelectKey when run.
 */
package com;

import calrarel.CalraRel;

final class RoomListSelectAction implements Action {

   private RoomListScreen roomList;

   static {
      CalraRel.classLoaded("com.fs");
   }

   RoomListSelectAction(RoomListScreen roomList) {
      this.roomList = roomList;
   }

   /**
    * Runs the select key of the room list that was passed in at construction.
    */
   public final void execute() {
      this.roomList.onSelectKey();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fs");
   }

   public static void staticSuperCleaningRoutine() {}
}
