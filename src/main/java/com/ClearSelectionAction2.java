package com;

import calrarel.CalraRel;

final class ClearSelectionAction2 implements Action {

     private PlayScreen owner;

     ClearSelectionAction2(final PlayScreen owner) {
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
