/*
 * Action that calls showTab(0) on the EntityRegistry it was built with, so tab index 0 is shown
 * each time it runs.
 */
package com;

import calrarel.CalraRel;

final class FirstTabCommand
  implements Action
{
  private EntityRegistry owner;
  static
  {
    CalraRel.classLoaded("com.lz");
  }

  FirstTabCommand(EntityRegistry owner) {
    this.owner = owner;
  }

  public final void execute() {
    this.owner.showTab(0);
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lz");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
