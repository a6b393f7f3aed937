/*
 * Action behind the friends tab's update row: executing it calls refresh on the FriendManager
 * given to the constructor, which asks the server for the lists again.
 */
package com;

import calrarel.CalraRel;

final class FriendListRefreshCommand
  implements Action
{
  private FriendManager owner;
  static
  {
    CalraRel.classLoaded("com.lt");
  }

  FriendListRefreshCommand(FriendManager owner) {
    this.owner = owner;
  }

  /**
   * Forwards to the owner's refresh and keeps no other state.
   */
  public final void execute() {
    this.owner.refresh();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lt");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
