/*
 * Action that takes the text typed into the game's input dialog, sends it as the password for the
 * table named by DragMode's static room and table ids, and then shows a confirmation message.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class PasswordPromptAction implements Action {
  PasswordPromptAction(DragMode dragMode) {
  }

  public final void execute() {
    Navigator.getInstance().setTablePassword(DragMode.roomId, DragMode.tableId, Game.inputDialog.scrollBar.getText());
    Game.showMessage("Đã đặt mật khẩu cho bàn chơi. Không ai vào được nếu không biết mật khẩu");
  }

  static {
    CalraRel.classLoaded("com.hz");
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("com.hz");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
