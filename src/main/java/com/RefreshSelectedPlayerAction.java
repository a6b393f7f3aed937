package com;

import calrarel.CalraRel;

final class RefreshSelectedPlayerAction implements Action {

   private Command2 command;

   static {
      CalraRel.classLoaded("com.fw");
   }

   RefreshSelectedPlayerAction(Command2 command) {
      this.command = command;
   }

   public final void execute() {
      // Refreshes player data through the Command2 instance given at construction.
      this.command.refreshPlayer();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fw");
   }

   public static void staticSuperCleaningRoutine() {}
}
