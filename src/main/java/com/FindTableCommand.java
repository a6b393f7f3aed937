/*
 * Action behind the first entry of the MainMenuCommand menu: it closes the menu, then calls
 * requestClose on the NetworkRequests instance, in that order.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class FindTableCommand  implements Action
{

  FindTableCommand(MainMenuCommand mainMenuCommand)
  {
  }
  static {
    CalraRel.classLoaded("com.ld");
  }

  public final void execute() {
    Game.closeMenu();
    NetworkRequests.getInstance().requestClose();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.ld");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
