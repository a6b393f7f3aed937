/*
 * Wraps another action. execute saves the settings with the value 20 first and only then runs the
 * wrapped action, so the save is done before that action starts. The SoundManager argument is not
 * stored.
 */
package com;

import calrarel.CalraRel;

// "Nghe nhỏ": lưu cài đặt với mức 20 rồi chạy hành động tiếp theo
final class DelayedAction implements Action {

     private final Action next;

     DelayedAction(final SoundManager soundManager, final Action next) {
          this.next = next;
     }

     public final void execute() {
          SettingsScreen.getInstance().saveSettings(20);
          this.next.execute();
     }

     static {
          CalraRel.classLoaded("com.DelayedAction");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.DelayedAction");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
