/*
 * Action that calls the static FriendManager.toggle with the FriendManager it was built with,
 * rather than an instance method.
 */
package com;

import calrarel.CalraRel;

final class ToggleCommand
  implements Action
{
  private FriendManager owner;
  static
  {
    CalraRel.classLoaded("com.lu");
  }

  ToggleCommand(FriendManager owner) {
    this.owner = owner;
  }

  public final void execute() {
    FriendManager.toggle(this.owner);
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lu");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
