package com;

import calrarel.CalraRel;

final class ClearTask implements Action {

   private ScreenManager owner;

   static {
      CalraRel.classLoaded("com.jb");
   }

   ClearTask(ScreenManager owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The owner's a must be used before the field is cleared, so these two lines cannot swap.
      this.owner.a.a();
      this.owner.a = null;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.jb");
   }

   public static void staticSuperCleaningRoutine() {}
}
