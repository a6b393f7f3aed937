/*
 * Delegates to reloadPlayer on the ParkScreen passed at construction. Beyond that reference, which
 * must not be null when execute runs, it holds nothing.
 */
package com;

import calrarel.CalraRel;

final class ReloadOwnProfileAction implements Action {

   private ParkScreen command;

   static {
      CalraRel.classLoaded("com.gc");
   }

   ReloadOwnProfileAction(ParkScreen command) {
      this.command = command;
   }

   public final void execute() {
      // Reloads the player through the ParkScreen instance given at construction.
      this.command.reloadPlayer();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gc");
   }

   public static void staticSuperCleaningRoutine() {}
}
