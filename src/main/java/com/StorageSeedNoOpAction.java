/*
 * An Action whose execute does nothing; the static hooks only repeat the class-load call that the
 * static block makes.
 */
package com;

import calrarel.CalraRel;

/**
 * Action with no effect. The registry argument is not kept.
 */
final class StorageSeedNoOpAction implements Action {

   static {
      CalraRel.classLoaded("com.fp");
   }

   StorageSeedNoOpAction(EntityRegistry registry) {
   }

   public final void execute() {
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fp");
   }

   public static void staticSuperCleaningRoutine() {}
}
