package com;

import calrarel.CalraRel;

final class RequestFarmPlantsAction implements Action {

   private Command2 command;

   static {
      CalraRel.classLoaded("com.gi");
   }

   RequestFarmPlantsAction(Command2 command) {
      this.command = command;
   }

   public final void execute() {
      // Calls static Command2.requestPlants. The stored command is not used.
      Command2.requestPlants();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gi");
   }

   public static void staticSuperCleaningRoutine() {}
}
