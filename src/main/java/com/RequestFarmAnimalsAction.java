/*
 * Triggers ParkScreen's static animal request. Because the call is static, the result does not
 * depend on which screen built the action.
 */
package com;

import calrarel.CalraRel;

final class RequestFarmAnimalsAction implements Action {

   private ParkScreen command;

   static {
      CalraRel.classLoaded("com.ge");
   }

   RequestFarmAnimalsAction(ParkScreen command) {
      this.command = command;
   }

   public final void execute() {
      // Calls static ParkScreen.requestAnimals. The stored command is not used.
      ParkScreen.requestAnimals();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.ge");
   }

   public static void staticSuperCleaningRoutine() {}
}
