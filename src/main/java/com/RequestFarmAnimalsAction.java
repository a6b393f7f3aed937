package com;

import calrarel.CalraRel;

final class RequestFarmAnimalsAction implements Action {

   private Command2 command;

   static {
      CalraRel.classLoaded("com.ge");
   }

   RequestFarmAnimalsAction(Command2 command) {
      this.command = command;
   }

   public final void execute() {
      // Calls static Command2.requestAnimals. The stored command is not used.
      Command2.requestAnimals();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.ge");
   }

   public static void staticSuperCleaningRoutine() {}
}
