/*
 * Action that dismisses the current notice by closing the game's open dialog, and keeps no state
 * of its own.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class NoticeDismissAction implements Action {
  /**
   * The flags argument is not kept.
   */
  NoticeDismissAction(Flags flags) {
  }

  /**
   * Only closes the open dialog.
   */
  public final void execute() {
    Game.closeDialog();
  }

  static {
    CalraRel.classLoaded("com.hu");
  }

  /**
   * Repeats the static initializer's notification.
   */
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("com.hu");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
