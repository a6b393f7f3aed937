/*
 * Delegates to syncPlayer on the ParkScreen passed at construction; it has no state of its own
 * beyond that reference.
 */
package com;

import calrarel.CalraRel;

final class ResendOwnPositionAction implements Action {

   private ParkScreen command;

   static {
      CalraRel.classLoaded("com.gg");
   }

   ResendOwnPositionAction(ParkScreen command) {
      this.command = command;
   }

   public final void execute() {
      // Syncs the player through the ParkScreen instance given at construction.
      this.command.syncPlayer();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gg");
   }

   public static void staticSuperCleaningRoutine() {}
}
