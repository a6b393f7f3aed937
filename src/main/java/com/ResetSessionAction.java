/*
 * Closes the open dialog, clears the session held by AppConfig, and then shows the Dialog
 * singleton again, in that order.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class ResetSessionAction implements Action {

    static {
        CalraRel.classLoaded("com.hk");
    }
    
    public final void execute() {
        Game.closeDialog();
        AppConfig.getInstance().session = null;
        Dialog.getInstance().show();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.hk");
    }

    public static void staticSuperCleaningRoutine() {}
}
