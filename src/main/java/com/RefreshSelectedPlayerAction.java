/*
 * Bound at construction to one ParkScreen; running it only delegates to that screen's
 * refreshPlayer and keeps no player data itself.
 */
package com;

import calrarel.CalraRel;

final class RefreshSelectedPlayerAction implements Action {

   /**
    * execute dereferences this, so it must be non-null by the time the action runs.
    */
   private ParkScreen command;

   static {
      CalraRel.classLoaded("com.fw");
   }

   RefreshSelectedPlayerAction(ParkScreen command) {
      this.command = command;
   }

   public final void execute() {
      // Refreshes player data through the ParkScreen instance given at construction.
      this.command.refreshPlayer();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fw");
   }

   public static void staticSuperCleaningRoutine() {}
}
