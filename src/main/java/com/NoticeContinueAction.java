/*
 * Action for a notice's continue key, which reports action 1 through the shared Navigator and then
 * switches the game to its waiting display.
 */
package com;

import main.Game;

import calrarel.CalraRel;

/**
 * Runs when triggered; the constructor's flags argument is not stored.
 */
final class NoticeContinueAction implements Action {
  NoticeContinueAction(Flags flags) {
  }

  /**
   * Sends action 1 first, then shows the waiting indicator.
   */
  public final void execute() {
    Navigator.getInstance().sendAction(1);
    Game.showWaiting();
  }

  static {
    CalraRel.classLoaded("com.hp");
  }

  /**
   * Repeats the static initializer's notification.
   */
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("com.hp");
  }

  /**
   * The class holds no static state, so there is nothing to clear.
   */
  public static void staticSuperCleaningRoutine() {
  }
}
