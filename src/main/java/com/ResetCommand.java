/*
 * Action that closes the dialog and then sets the SoundManager's state field to 0, in that order.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class ResetCommand
  implements Action
{
  private SoundManager owner;
  static
  {
    CalraRel.classLoaded("com.m");
  }

  ResetCommand(SoundManager soundManager) {
    this.owner = soundManager;
  }

  public final void execute() {
    Game.closeDialog();
    this.owner.state = 0;
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.m");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
