/*
 * Action that forwards to remove() on the FriendManager it holds; it keeps no other state and
 * checks nothing before the call.
 */
package com;

import calrarel.CalraRel;

final class FriendRemoveCommand
  implements Action
{
  private FriendManager owner;
  static
  {
    CalraRel.classLoaded("com.kw");
  }

  FriendRemoveCommand(FriendManager owner) {
    this.owner = owner;
  }

  public final void execute() {
    this.owner.remove();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.kw");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
