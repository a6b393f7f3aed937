/*
 * Action that hands each execute() call to the DragMode it was built with, running its
 * playActiveTableMove().
 */
package com;

import calrarel.CalraRel;

final class ForwardingTask implements Action {

   private DragMode owner;

   static {
      CalraRel.classLoaded("com.iz");
   }

   ForwardingTask(DragMode target) {
      this.owner = target;
   }

   public final void execute() {
      this.owner.playActiveTableMove();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.iz");
   }

   public static void staticSuperCleaningRoutine() {}
}
