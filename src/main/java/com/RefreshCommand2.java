package com;

import calrarel.CalraRel;

final class RefreshCommand2
  implements Action
{
  private FriendManager owner;
  static
  {
    CalraRel.classLoaded("com.lt");
  }

  RefreshCommand2(FriendManager owner) {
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
