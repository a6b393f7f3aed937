/*
 * Action behind the last entry of the MainMenuCommand menu; it calls showMenu on the
 * RoomListScreen instance and ignores its constructor argument.
 */
package com;

import calrarel.CalraRel;

final class FeatureMenuCommand  implements Action
{

  FeatureMenuCommand(MainMenuCommand mainMenuCommand)
  {
  }
  static {
    CalraRel.classLoaded("com.lj");
  }

  public final void execute() {
    RoomListScreen.getInstance().showMenu();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lj");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
