/*
 * Action wrapper that first calls saveSettings(100) on the SettingsScreen instance and then runs
 * the wrapped action. The SoundManager argument is not stored.
 */
package com;

import calrarel.CalraRel;

final class DelayedCommand
  implements Action
{
  private final Action next;

  DelayedCommand(SoundManager soundManager, Action action)
  {
    this.next = action;
  }
  static {
    CalraRel.classLoaded("com.l");
  }

  public final void execute() {
    SettingsScreen.getInstance().saveSettings(100);
    this.next.execute();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.l");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
