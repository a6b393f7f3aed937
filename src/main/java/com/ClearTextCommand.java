/*
 * Action that empties the panel's input box and sets its hasInput flag to false, so the text and
 * the flag agree after a clear.
 */
package com;

import calrarel.CalraRel;

final class ClearTextCommand
  implements Action
{
  private MenuPanel panel;
  static
  {
    CalraRel.classLoaded("com.ls");
  }

  ClearTextCommand(MenuPanel panel) {
    this.panel = panel;
  }

  public final void execute() {
    this.panel.inputBox.setText("");
    this.panel.hasInput = false;
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.ls");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
