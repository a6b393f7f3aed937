/*
 * An Action whose execute calls refresh on the PlayScreen it was built with, so a menu item or
 * soft key can refresh that screen.
 */
package com;

import calrarel.CalraRel;

final class CardTableRefreshAction implements Action {

     private PlayScreen owner;

     CardTableRefreshAction(final PlayScreen owner) {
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
