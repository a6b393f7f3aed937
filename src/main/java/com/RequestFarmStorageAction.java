/*
 * Asks ParkScreen for a player's storage. The screen given to the constructor is stored, but
 * execute works only through ParkScreen's static members.
 */
package com;

import calrarel.CalraRel;

final class RequestFarmStorageAction implements Action {

   private ParkScreen command;

   static {
      CalraRel.classLoaded("com.gf");
   }

   RequestFarmStorageAction(ParkScreen command) {
      this.command = command;
   }

   public final void execute() {
      // Reads ParkScreen.selectedPlayer when the action runs, not when it is created.
      ParkScreen.requestStorage(ParkScreen.selectedPlayer);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gf");
   }

   public static void staticSuperCleaningRoutine() {}
}
