/*
 * Action that sends the roomId, the table number and the input form's text in one call, then shows
 * a waiting message and closes the dialog.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class SendCommand
  implements Action
{
  private PhomConfig owner;
  static
  {
    CalraRel.classLoaded("com.lk");
  }

  SendCommand(PhomConfig owner) {
    this.owner = owner;
  }

  public final void execute() {
    // The byte cast keeps the low 8 bits, so table 300 goes out as 44.
    NetworkRequests.getInstance().sendTwoBytesAndString(this.owner.roomId, 
      (byte)this.owner.tableNumber, Game.inputForm.scrollBar
      .getText());
    Game.showWaiting("Xin chờ...");
    Game.closeDialog();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lk");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
