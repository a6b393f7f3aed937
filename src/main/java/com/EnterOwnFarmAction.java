package com;

import calrarel.CalraRel;

final class EnterOwnFarmAction implements Action {

   private Command2 command;

   static {
      CalraRel.classLoaded("com.fz");
   }

   EnterOwnFarmAction(Command2 command) {
      this.command = command;
   }

   public final void execute() {
      // Calls static Command2.showFarm. The stored command is not consulted.
      Command2.showFarm();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fz");
   }

   public static void staticSuperCleaningRoutine() {}
}
