package com;

import calrarel.CalraRel;

final class ReloadOwnProfileAction implements Action {

   private Command2 command;

   static {
      CalraRel.classLoaded("com.gc");
   }

   ReloadOwnProfileAction(Command2 command) {
      this.command = command;
   }

   public final void execute() {
      // Reloads the player through the Command2 instance given at construction.
      this.command.reloadPlayer();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gc");
   }

   public static void staticSuperCleaningRoutine() {}
}
