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
      // "Đóng": the screen under the tabs shows, then the tabs forget it; the two lines cannot swap.
      this.owner.current.show();
      this.owner.current = null;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.jb");
   }

   public static void staticSuperCleaningRoutine() {}
}
