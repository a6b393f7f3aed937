package com;

import calrarel.CalraRel;

final class gl implements Action {

   private RoomListScreen roomList;

   static {
      CalraRel.classLoaded("com.gl");
   }

   gl(RoomListScreen roomList) {
      this.roomList = roomList;
   }

   public final void execute() {
      // Reloads rooms on the RoomListScreen given at construction.
      this.roomList.reloadRooms();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gl");
   }

   public static void staticSuperCleaningRoutine() {}
}
