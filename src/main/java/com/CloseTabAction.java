/*
 * Action that opens a popup menu for a ScreenManager. When the current tab is not tab 0, the menu
 * first gets a close-tab item backed by a PurchaseFlowTask that holds this action; the manager's
 * cmdDong item always follows.
 */
package com;

import java.util.Vector;

import main.Game;

import calrarel.CalraRel;

final class CloseTabAction implements Action {
    final ScreenManager manager;

    static {
        CalraRel.classLoaded("com.jp");
    }

    CloseTabAction(ScreenManager screenManager) {
        this.manager = screenManager;
    }

    public final void execute() {
        Vector vector = new Vector();
        if (this.manager.currentTab != 0) {
            vector.addElement(new MenuItem("Đóng tab", new PurchaseFlowTask(this)));
        }
        vector.addElement(this.manager.cmdDong);
        Game.popupMenu.show(vector, 0);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.jp");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
