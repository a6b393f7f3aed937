/*
 * Action that calls the static GameWorld.close; the GameWorld given to the constructor is not
 * kept, so every instance behaves the same.
 */
package com;

import calrarel.CalraRel;

final class WorldCloseCommand  implements Action
{

  WorldCloseCommand(GameWorld gameWorld)
  {
  }
  static {
    CalraRel.classLoaded("com.lo");
  }

  public final void execute() {
    GameWorld.close();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lo");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
