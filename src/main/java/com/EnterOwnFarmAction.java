/*
 * Action that calls the static ParkScreen.showFarm, which needs no instance, so every instance
 * behaves the same.
 */
package com;

import calrarel.CalraRel;

final class EnterOwnFarmAction implements Action {

   private ParkScreen command;

   static {
      CalraRel.classLoaded("com.fz");
   }

   EnterOwnFarmAction(ParkScreen command) {
      this.command = command;
   }

   public final void execute() {
      // Calls static ParkScreen.showFarm. The stored command is not consulted.
      ParkScreen.showFarm();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fz");
   }

   public static void staticSuperCleaningRoutine() {}
}
