/*
 * An Action that, when run, calls reload on the PhomConfig it was built with; that owner must not
 * be null by then, or execute throws NullPointerException.
 */
package com;

import calrarel.CalraRel;

final class TableListBackCommand
  implements Action
{
  private PhomConfig owner;
  static
  {
    CalraRel.classLoaded("com.li");
  }

  TableListBackCommand(PhomConfig owner) {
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
