package com;

import calrarel.CalraRel;

final class fq implements Action {

   private gn menu;

   static {
      CalraRel.classLoaded("com.fq");
   }

   fq(gn menu) {
      this.menu = menu;
   }

   public final void execute() {
      // Opens the room list menu through the RoomListScreen held by gn.
      this.menu.roomList.showMenu();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fq");
   }

   public static void staticSuperCleaningRoutine() {}
}
