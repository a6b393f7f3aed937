/*
 * Action that sets the password of the table named by DragMode's static room and table ids to the
 * text of the PlayerAvatar given at construction.
 */
package com;

import calrarel.CalraRel;

final class ShowDialogAction implements Action {
  private final PlayerAvatar target;

  ShowDialogAction(DragMode dragMode, PlayerAvatar target) {
    this.target = target;
  }

  public final void execute() {
    Navigator.getInstance().setTablePassword(DragMode.roomId, DragMode.tableId, this.target.text);
  }

  static {
    CalraRel.classLoaded("com.hy");
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("com.hy");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
