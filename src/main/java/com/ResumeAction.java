/*
 * Refreshes the table kept from construction, then closes the dialog, so the refresh happens while
 * the dialog is still open.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class ResumeAction
        implements Action {

    static {
        CalraRel.classLoaded("com.cq");
    }

    ResumeAction(Table table) {
        this.table = table;
    }

    public final void execute() {
        this.table.refresh();
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cq");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private Table table;
}
