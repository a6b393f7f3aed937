/*
 * Action that enters the available room at the FriendManager's selected index, then closes the
 * menu and the manager's screen.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class SelectRoomCommand
  implements Action
{
  private FriendManager owner;
  static
  {
    CalraRel.classLoaded("com.lb");
  }

  SelectRoomCommand(FriendManager owner) {
    this.owner = owner;
  }

  public final void execute() {
    // An index past the end of availableRooms returns with nothing closed or sent; a negative
    // index is not caught here.
    if (this.owner.selectedIndex >= FriendManager.availableRooms.size()) return;
    Room room = (Room)FriendManager.availableRooms.elementAt(this.owner.selectedIndex);
    Game.closeMenu();
    EntityRegistry.getInstance().enterRoom(
      room.id);
    this.owner.screen.close();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lb");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
