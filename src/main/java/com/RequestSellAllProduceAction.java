/*
 * Runs ParkScreen's static requestShop, so its effect does not depend on the screen handed to the
 * constructor.
 */
package com;

import calrarel.CalraRel;

final class RequestSellAllProduceAction implements Action {

   private ParkScreen command;

   static {
      CalraRel.classLoaded("com.gh");
   }

   RequestSellAllProduceAction(ParkScreen command) {
      this.command = command;
   }

   public final void execute() {
      // Calls static ParkScreen.requestShop. The stored command is not used.
      ParkScreen.requestShop();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gh");
   }

   public static void staticSuperCleaningRoutine() {}
}
