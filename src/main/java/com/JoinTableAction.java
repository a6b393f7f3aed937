/*
 * Action that joins a table with a password. It takes the PlayerData at the config's selected
 * index and sends the room id, that entry's typeId and the input dialog's text, then shows a
 * waiting message and closes the dialog.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class JoinTableAction implements Action {
    private PhomConfig config;

    static {
        CalraRel.classLoaded("com.jn");
    }

    JoinTableAction(PhomConfig phomConfig) {
        this.config = phomConfig;
    }

    public final void execute() {
        PlayerData playerData = (PlayerData) this.config.entries.elementAt(this.config.selectedIndex);
        NetworkRequests.getInstance().sendTwoBytesAndString(this.config.roomId, playerData.typeId, Game.inputDialog.scrollBar.getText());
        Game.showWaiting("Vào bàn với password..");
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.jn");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
