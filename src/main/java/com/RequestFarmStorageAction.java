package com;

import calrarel.CalraRel;

final class RequestFarmStorageAction implements Action {

   private Command2 command;

   static {
      CalraRel.classLoaded("com.gf");
   }

   RequestFarmStorageAction(Command2 command) {
      this.command = command;
   }

   public final void execute() {
      // Reads Command2.selectedPlayer when the action runs, not when it is created.
      Command2.requestStorage(Command2.selectedPlayer);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gf");
   }

   public static void staticSuperCleaningRoutine() {}
}
