/*
 * Takes the player to their own farm, reading the farm id from the shared game data at run time.
 * The room list argument is not kept.
 */
package com;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

final class RoomListOwnFarmAction implements Action {

   static {
      CalraRel.classLoaded("com.fy");
   }

   RoomListOwnFarmAction(RoomListScreen roomList) {
   }

   public final void execute() {
      // Closes the popup, then enters the player's own farm given by gameData.farmId.
      Game.closePopup();
      Navigator.getInstance().enterFarm(GameMidlet.gameData.farmId);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fy");
   }

   public static void staticSuperCleaningRoutine() {}
}
