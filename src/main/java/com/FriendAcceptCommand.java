/*
 * Action that forwards to accept() on the FriendManager it holds; it keeps no other state and
 * checks nothing before the call.
 */
package com;

import calrarel.CalraRel;

final class FriendAcceptCommand
  implements Action
{
  private FriendManager owner;
  static
  {
    CalraRel.classLoaded("com.ku");
  }

  FriendAcceptCommand(FriendManager owner) {
    this.owner = owner;
  }

  public final void execute() {
    this.owner.accept();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.ku");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
