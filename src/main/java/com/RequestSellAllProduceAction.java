package com;

import calrarel.CalraRel;

final class RequestSellAllProduceAction implements Action {

   private Command2 command;

   static {
      CalraRel.classLoaded("com.gh");
   }

   RequestSellAllProduceAction(Command2 command) {
      this.command = command;
   }

   public final void execute() {
      // Calls static Command2.requestShop. The stored command is not used.
      Command2.requestShop();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gh");
   }

   public static void staticSuperCleaningRoutine() {}
}
