/*
 * Action that switches the main screen to screen 26 and then closes the dialog; the Sheep passed
 * in is not kept.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class OpenRoomListAction implements Action {

    static {
        CalraRel.classLoaded("com.jo");
    }

    OpenRoomListAction(Sheep sheep) {
    }

    public final void execute() {
        Game.mainScreen.switchTo(26);
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.jo");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
