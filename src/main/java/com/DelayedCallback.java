/*
 * Wraps another Action so that settings are saved before it runs.
 */
package com;

import calrarel.CalraRel;

// Gọi saveSettings(50) rồi chạy hành động tiếp theo
final class DelayedCallback implements Action {

     /**
      * Must not be null, because execute calls it right after saving; the SoundManager constructor
      * argument is not kept.
      */
     private final Action next;

     DelayedCallback(final SoundManager soundManager, final Action next) {
          this.next = next;
     }

     public final void execute() {
          SettingsScreen.getInstance().saveSettings(50);
          this.next.execute();
     }

     static {
          CalraRel.classLoaded("com.k");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.k");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
