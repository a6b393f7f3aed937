/*
 * Action that forwards to decline() on the FriendManager it holds; it keeps no other state and
 * checks nothing before the call.
 */
package com;

import calrarel.CalraRel;

final class FriendDeclineCommand
  implements Action
{
  private FriendManager owner;
  static
  {
    CalraRel.classLoaded("com.kv");
  }

  FriendDeclineCommand(FriendManager owner) {
    this.owner = owner;
  }

  public final void execute() {
    this.owner.decline();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.kv");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
