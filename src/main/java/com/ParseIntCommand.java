/*
 * Action that reads the input form's text as an integer into the PhomConfig's tableNumber and then
 * calls joinTable.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class ParseIntCommand
  implements Action
{
  private PhomConfig owner;
  static
  {
    CalraRel.classLoaded("com.lg");
  }

  ParseIntCommand(PhomConfig owner) {
    this.owner = owner;
  }

  public final void execute() {
    try {
      this.owner.tableNumber = Integer.parseInt(Game.inputForm
        .scrollBar.getText());
    } catch (Exception e) {
      // Text that is not a valid int, such as an empty box or "12a", leaves tableNumber unchanged
      // and skips joinTable.
      return;
    }
    this.owner.joinTable();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lg");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
