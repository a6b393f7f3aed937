/*
 * Builds and shows the room list's option menu each time it runs. Each entry's action receives
 * this object, and RoomListMoreOptionsAction uses it to reach the screen.
 */
package com;

import java.util.Vector;

import main.Game;

import calrarel.CalraRel;

final class RoomListMenuAction implements Action {

   /**
    * Package-visible so that RoomListMoreOptionsAction can reach the screen through this menu.
    */
   final RoomListScreen roomList;

   static {
      CalraRel.classLoaded("com.gn");
   }

   RoomListMenuAction(RoomListScreen roomList) {
      this.roomList = roomList;
   }

   public final void execute() {
      // Entry order sets the menu positions. The third entry is the shared ParkScreen menuItem
      // object, not a copy.
      Vector v = new Vector();
      // A new list and new items are built on every run, apart from the shared third entry.
      v.addElement(new MenuItem("T\u1ef1 t\u00ecm b\u00e0n ch\u01a1i", new RoomListFindTableAction(this)));
      v.addElement(new MenuItem("C\u1eadp nh\u1eadt", new RoomListRefreshAction(this)));
      v.addElement(ParkScreen.getInstance().menuItem);
      v.addElement(new MenuItem("Ch\u1ee9c n\u0103ng kh\u00e1c", new RoomListMoreOptionsAction(this)));
      // Shows the four options starting at position 0.
      Game.optionMenu.showOptions(v, 0);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gn");
   }

   public static void staticSuperCleaningRoutine() {}
}
