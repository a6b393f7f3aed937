/*
 * Leaves the room list for screen 9 through the Navigator, closing the popup first. The room list
 * passed to the constructor is not kept.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class RoomListFriendsAction implements Action {

   static {
      CalraRel.classLoaded("com.fv");
   }

   RoomListFriendsAction(RoomListScreen roomList) {
   }

   public final void execute() {
      Setting setting = new Setting();
      setting.enabled = false;
      // The popup is closed before the screen switch, so it is not left over the new screen.
      Game.closePopup();
      Navigator.getInstance().switchScreen(9);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fv");
   }

   public static void staticSuperCleaningRoutine() {}
}
