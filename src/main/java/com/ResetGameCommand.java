/*
 * Action that closes the menu and opens the beauty salon screen, the same steps GameOverCommand
 * takes in any mode other than 10.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class ResetGameCommand
  implements Action
{

  ResetGameCommand(GameWorld gameWorld)
  {
  }
  static {
    CalraRel.classLoaded("com.lp");
  }

  public final void execute() {
    Game.closeMenu();
    BeautySalonScreen.getInstance();
    BeautySalonScreen.openSalon();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lp");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
