/*
 * Action that forwards to showDetails() on the FriendManager it holds; it keeps no other state and
 * checks nothing first.
 */
package com;

import calrarel.CalraRel;

final class FriendDetailsCommand
  implements Action
{
  private FriendManager owner;
  static
  {
    CalraRel.classLoaded("com.kx");
  }

  FriendDetailsCommand(FriendManager owner) {
    this.owner = owner;
  }

  public final void execute() {
    this.owner.showDetails();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.kx");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
