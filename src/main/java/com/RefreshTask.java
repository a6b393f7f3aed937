/*
 * Binds one ScreenManager so a menu entry or soft key can trigger showOverCurrent on it. The owner
 * is fixed at construction and reused on every run.
 */
package com;

import calrarel.CalraRel;

final class RefreshTask implements Action {

   private ScreenManager owner;

   static {
      CalraRel.classLoaded("com.jc");
   }

   RefreshTask(ScreenManager owner) {
      this.owner = owner;
   }

   /**
    * Action that calls the owner's showOverCurrent() whenever it runs.
    */
   public final void execute() {
      this.owner.showOverCurrent();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.jc");
   }

   public static void staticSuperCleaningRoutine() {}
}
