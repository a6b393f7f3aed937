/*
 * Sends a purchase request through FarmNetwork from a column, row and score fixed at construction,
 * then hides the chat box; the screen argument is not kept.
 */
package com;

import calrarel.CalraRel;

final class SendMoveAction implements Action {
    
    private final int col;
    private final int row;
    private final int score;

    static {
        CalraRel.classLoaded("com.hn");
    }

    SendMoveAction(final FarmScreen screen, final int col, final int row, final int score) {
        this.col = col;
        this.row = row;
        this.score = score;
    }

    public final void execute() {
        // col is cast to short and row to byte, and the amount is score * row: col 3, row 4 and
        // score 10 give buyItem(3, 4, 2, 40).
        FarmNetwork.getInstance().buyItem((short)col, (byte)row, 2, score * row);
        ChatBox.visible = false;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.hn");
    }

    public static void staticSuperCleaningRoutine() {}
}
