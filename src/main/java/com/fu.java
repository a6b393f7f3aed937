package com;

import calrarel.CalraRel;

/**
 * Action with no effect. The registry argument is not kept.
 */
final class fu implements Action {

   static {
      CalraRel.classLoaded("com.fu");
   }

   fu(EntityRegistry registry) {
   }

   public final void execute() {
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fu");
   }

   public static void staticSuperCleaningRoutine() {}
}
