/*
 * Action that closes the tab flow's manager has open. currentTab is read when execute runs, not
 * when the task is built.
 */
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
      // Closes the manager's current tab ("Đóng tab").
      this.flow.manager.closeTab(this.flow.manager.currentTab);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.ja");
   }

   public static void staticSuperCleaningRoutine() {}
}
