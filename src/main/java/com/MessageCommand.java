/*
 * Action that shows a Game alert with a fixed text; OpenUrlCommand hands a new one to
 * GameMidlet.sendSms, and the constructor argument is not kept.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class MessageCommand
  implements Action
{

  MessageCommand(OpenUrlCommand openUrlCommand)
  {
  }
  static {
    CalraRel.classLoaded("com.ll");
  }

  public final void execute() {
    Game.showAlert("Nhắn tin");
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.ll");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
