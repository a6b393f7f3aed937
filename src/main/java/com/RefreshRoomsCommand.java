/*
 * Action behind the menu's second entry: it shows a waiting message, then calls sendByte with the
 * roomId from the PhomConfig that its MainMenuCommand holds.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class RefreshRoomsCommand
  implements Action
{
  private MainMenuCommand owner;
  static
  {
    CalraRel.classLoaded("com.lc");
  }

  RefreshRoomsCommand(MainMenuCommand owner) {
    this.owner = owner;
  }

  public final void execute() {
    Game.showWaiting("Lấy danh sách phòng..");
    NetworkRequests.getInstance().sendByte(this.owner.config.roomId);
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lc");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
