package com;

import calrarel.CalraRel;

final class PurchaseFlowTask implements Action {

   private CloseTabAction flow;

   static {
      CalraRel.classLoaded("com.ja");
   }

   PurchaseFlowTask(CloseTabAction flow) {
      this.flow = flow;
   }

   public final void execute() {
      // Passes flow.manager's c() result, computed from its own field b, back into its b().
      this.flow.manager.b(this.flow.manager.c(this.flow.manager.b));
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.ja");
   }

   public static void staticSuperCleaningRoutine() {}
}
