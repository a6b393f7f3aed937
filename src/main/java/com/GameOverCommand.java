/*
 * Action that closes the menu and then picks its next step from GameWorld.mode.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class GameOverCommand
  implements Action
{

  GameOverCommand(GameWorld gameWorld)
  {
  }
  static {
    CalraRel.classLoaded("com.lq");
  }

  public final void execute() {
    Game.closeMenu();
    // Any mode other than 10 opens the beauty salon screen; mode 10 calls sendJoinPark(9, -1) on
    // FishingPacketSender instead.
    if (GameWorld.mode != 10) {
      BeautySalonScreen.getInstance();
      BeautySalonScreen.openSalon();
    } else {
      FishingPacketSender.getInstance().sendJoinPark(9, -1);
    }
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lq");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
