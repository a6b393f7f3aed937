/*
 * Reopens the room list menu, reaching the screen through the RoomListMenuAction it was built with
 * instead of holding the screen directly.
 */
package com;

import calrarel.CalraRel;

final class RoomListMoreOptionsAction implements Action {

   private RoomListMenuAction menu;

   static {
      CalraRel.classLoaded("com.fq");
   }

   RoomListMoreOptionsAction(RoomListMenuAction menu) {
      this.menu = menu;
   }

   public final void execute() {
      // Opens the room list menu through the RoomListScreen held by RoomListMenuAction.
      this.menu.roomList.showMenu();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fq");
   }

   public static void staticSuperCleaningRoutine() {}
}
