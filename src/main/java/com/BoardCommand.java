/*
 * Action that calls the static PhomConfig.showBoard with the PhomConfig it was built with, and
 * keeps no other state.
 */
package com;

import calrarel.CalraRel;

final class BoardCommand implements Action
{
  private PhomConfig owner;
  static
  {
    CalraRel.classLoaded("com.lh");
  }

  BoardCommand(PhomConfig owner) {
    this.owner = owner;
  }

  public final void execute() {
    PhomConfig.showBoard(this.owner);
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lh");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
