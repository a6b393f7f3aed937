/*
 * An Action whose execute does nothing, and whose constructor discards its EntityRegistry. The
 * static block and staticClinitSuperClone report the class load.
 */
package com;

import calrarel.CalraRel;

/**
 * Action with no effect. The registry argument is not kept.
 */
final class FarmNoOpAction implements Action {

   static {
      CalraRel.classLoaded("com.fu");
   }

   FarmNoOpAction(EntityRegistry registry) {
   }

   public final void execute() {
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fu");
   }

   public static void staticSuperCleaningRoutine() {}
}
