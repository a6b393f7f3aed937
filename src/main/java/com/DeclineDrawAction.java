/*
 * Answers an opponent's draw offer with a refusal. It closes the options menu first, then sends
 * the flag false together with the room and table ids held in DragMode.
 */
package com;

import main.Game;

import calrarel.CalraRel;

/**
 * The answer to the opponent's draw offer (ChatListener 24): 24 {b room, b table, B false}.
 */
final class DeclineDrawAction implements Action {
    static {
        CalraRel.classLoaded("com.DeclineDrawAction");
    }

    DeclineDrawAction(ChatListener listener) {
    }

    public final void execute() {
        Game.closeMenu();
        CommandSender.getInstance().sendFlagged(DragMode.roomId, DragMode.tableId, false);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.DeclineDrawAction");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
