package com;

import calrarel.CalraRel;

final class RefreshAction5 implements Action {

     private PlayScreen owner;

     RefreshAction5(final PlayScreen owner) {
          this.owner = owner;
     }

     public final void execute() {
          this.owner.refresh();
     }

     static {
          CalraRel.classLoaded("com.kr");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.kr");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
