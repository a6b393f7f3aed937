package com;

import calrarel.CalraRel;

final class ResendOwnPositionAction implements Action {

   private Command2 command;

   static {
      CalraRel.classLoaded("com.gg");
   }

   ResendOwnPositionAction(Command2 command) {
      this.command = command;
   }

   public final void execute() {
      // Syncs the player through the Command2 instance given at construction.
      this.command.syncPlayer();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gg");
   }

   public static void staticSuperCleaningRoutine() {}
}
