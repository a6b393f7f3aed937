/*
 * Action that closes the FriendManager's screen, then calls sendFishInfo with the selected joined
 * room's id and 2, and finally closes the menu.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class LeaveRoomCommand
  implements Action
{
  private FriendManager owner;
  static
  {
    CalraRel.classLoaded("com.ky");
  }

  LeaveRoomCommand(FriendManager owner) {
    this.owner = owner;
  }

  public final void execute() {
    this.owner.screen.close();
    // selectedIndex must lie within joinedRooms, or elementAt throws
    // ArrayIndexOutOfBoundsException after the screen has already closed.
    Room room = 
      (Room)FriendManager.joinedRooms.elementAt(this.owner.selectedIndex);
    FishingPacketSender.getInstance().sendFishInfo(room.id, 
      2);

    Game.closeMenu();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.ky");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
