/*
 * Action whose constructor ignores the Flags passed in; execute works only on singletons and
 * static state, so every instance behaves the same.
 */
package com;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

final class EndSessionAction implements Action {
  EndSessionAction(Flags flags) {
  }

  /**
   * Ends the session: clears the stored session and disconnects, then clears dialogs, notices,
   * queued messages and sound. GameState.reset runs last.
   */
  public final void execute() {
    Game.closeDialog();
    // cityCount goes back to 8 together with the rest of the session state.
    GameMidlet.cityCount = 8;
    AppConfig.getInstance().session = null;
    ServerConnection.getInstance().disconnect();
    Dialog.getInstance().clear();
    Game.notice.visible = false;
    Game.messageQueue.removeAllElements();
    SoundManager.instance.stop();
    GameState.reset();
  }

  static {
    CalraRel.classLoaded("com.hs");
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("com.hs");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
