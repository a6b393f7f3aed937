package com;

import calrarel.CalraRel;

// Gọi saveSettings(50) rồi chạy hành động tiếp theo
final class DelayedCallback implements Action {

     private final Action next;

     DelayedCallback(final SoundManager soundManager, final Action next) {
          this.next = next;
     }

     public final void run() {
          SettingsScreen.getInstance().saveSettings(50);
          this.next.run();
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
