package com;

import calrarel.CalraRel;

final class ReloadCommand2
  implements Action
{
  private PhomConfig owner;
  static
  {
    CalraRel.classLoaded("com.li");
  }

  ReloadCommand2(PhomConfig owner) {
    this.owner = owner;
  }

  /**
   * Forwards to reload on the owning config and keeps no other state.
   */
  public final void execute() {
    this.owner.reload();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.li");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
