/*
 * Triggers ParkScreen's static land request; which screen created the action makes no difference
 * to what it does.
 */
package com;

import calrarel.CalraRel;

final class RequestFarmLandAction implements Action {

   private ParkScreen command;

   static {
      CalraRel.classLoaded("com.gk");
   }

   RequestFarmLandAction(ParkScreen command) {
      this.command = command;
   }

   public final void execute() {
      // Calls static ParkScreen.requestLand. The stored command is not used.
      ParkScreen.requestLand();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gk");
   }

   public static void staticSuperCleaningRoutine() {}
}
