/*
 * Triggers ParkScreen's static plant request. Because the call is static, every instance behaves
 * the same whatever screen built it.
 */
package com;

import calrarel.CalraRel;

final class RequestFarmPlantsAction implements Action {

   private ParkScreen command;

   static {
      CalraRel.classLoaded("com.gi");
   }

   RequestFarmPlantsAction(ParkScreen command) {
      this.command = command;
   }

   public final void execute() {
      // Calls static ParkScreen.requestPlants. The stored command is not used.
      ParkScreen.requestPlants();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gi");
   }

   public static void staticSuperCleaningRoutine() {}
}
