package com;

import calrarel.CalraRel;

final class RequestFarmLandAction implements Action {

   private Command2 command;

   static {
      CalraRel.classLoaded("com.gk");
   }

   RequestFarmLandAction(Command2 command) {
      this.command = command;
   }

   public final void execute() {
      // Calls static Command2.requestLand. The stored command is not used.
      Command2.requestLand();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gk");
   }

   public static void staticSuperCleaningRoutine() {}
}
