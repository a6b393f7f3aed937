/*
 * Runs one fixed command per instance on a DragMode table, chosen by the kind code given at
 * construction. Kinds 0 to 4 each call a single table or sender method. Kinds from ACT up go to
 * table.act unchanged, and the kinds in between, 5 to 7, set the table's player count.
 */
package com;

import main.Game;

import calrarel.CalraRel;

/**
 * The table screen's own keys and menu rows (DragMode): the menu, ready or start, chat, sending
 * the chat typed, offering a draw, the owner's choice of 2, 3 or 4 players, and a card game's own
 * moves (DragMode.act).
 */
final class TableAction implements Action {
    static final int MENU = 0;
    static final int READY = 1;
    static final int CHAT = 2;
    static final int SEND_CHAT = 3;
    static final int OFFER_DRAW = 4;
    static final int PLAYERS_2 = 5;
    /** From here on, the game's own moves (PlayScreen.act). */
    static final int ACT = 8;

    private final DragMode table;
    private final int kind;

    static {
        CalraRel.classLoaded("com.TableAction");
    }

    TableAction(DragMode table, int kind) {
        this.table = table;
        this.kind = kind;
    }

    public final void execute() {
        switch (kind) {
            case MENU:
                table.showMenu();
                break;
            case READY:
                table.ready();
                break;
            case CHAT:
                table.openChat();
                break;
            case SEND_CHAT:
                Game.closeDialog();
                // The text is read from the shared input dialog's scroll bar after the dialog has
                // been closed.
                table.sendText(Game.inputDialog.scrollBar.getText());
                break;
            case OFFER_DRAW:
                // The request names the current room and table from DragMode's statics; the notice
                // is shown at once, without waiting for any reply.
                CommandSender.getInstance().sendFlagged(DragMode.roomId, DragMode.tableId, true);
                DragMode.showNotice("\u0110\u00e3 xin h\u00f2a.", 65, -1);
                break;
            default:
                if (kind >= ACT) {
                    table.act(kind);
                } else {
                    // Kinds 5, 6 and 7 give 2, 3 and 4 players; for example, 7 - 5 + 2 = 4. Only
                    // kind 5 has a named constant.
                    Navigator.getInstance().setPlayerCount(DragMode.roomId, DragMode.tableId, kind - PLAYERS_2 + 2);
                }
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.TableAction");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
