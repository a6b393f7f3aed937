/*
 * Answers a draw offer by closing the open menu and sending the flagged reply with true for the
 * current room and table.
 */
package com;

import main.Game;

import calrarel.CalraRel;

/**
 * The answer to the opponent's draw offer (ChatListener 24): 24 {b room, b table, B true}.
 */
final class AcceptDrawAction implements Action {
    static {
        CalraRel.classLoaded("com.AcceptDrawAction");
    }

    /**
     * The listener is accepted but not kept.
     */
    AcceptDrawAction(ChatListener listener) {
    }

    public final void execute() {
        Game.closeMenu();
        CommandSender.getInstance().sendFlagged(DragMode.roomId, DragMode.tableId, true);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.AcceptDrawAction");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
