/*
 * Action that closes the current dialog through Game.closeDialog; the GameWorld passed to the
 * constructor is not kept.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class CloseCommand
  implements Action
{

  CloseCommand(GameWorld gameWorld)
  {
  }
  static {
    CalraRel.classLoaded("com.ln");
  }

  public final void execute() {
    Game.closeDialog();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.ln");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
