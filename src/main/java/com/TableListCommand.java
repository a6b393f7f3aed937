/*
 * Action behind the menu's third entry; it calls PhomConfig.promptTableNumber with the PhomConfig
 * that its MainMenuCommand holds.
 */
package com;

import calrarel.CalraRel;

final class TableListCommand  implements Action
{
  private MainMenuCommand owner;

  TableListCommand(MainMenuCommand owner)
  {
    this.owner = owner;
  }
  static {
    CalraRel.classLoaded("com.la");
  }

  public final void execute() {
    PhomConfig.promptTableNumber(this.owner.config);
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.la");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
