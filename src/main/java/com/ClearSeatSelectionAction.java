/*
 * Action bound to one PlayScreen. execute writes -1 to that screen's selectedSlot, dropping
 * whatever slot was chosen.
 */
package com;

import calrarel.CalraRel;

final class ClearSeatSelectionAction implements Action {

     private PlayScreen owner;

     ClearSeatSelectionAction(final PlayScreen owner) {
          this.owner = owner;
     }

     public final void execute() {
          this.owner.selectedSlot = -1;
     }

     static {
          CalraRel.classLoaded("com.kq");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.kq");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
