/*
 * Action that closes the friend HUD through the FriendManager singleton and then clears the room
 * list screen's center soft key so that it is no longer offered.
 */
package com;

import calrarel.CalraRel;

final class CloseHudAction implements Action {
    private RoomListScreen screen;

    CloseHudAction(RoomListScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        FriendManager.getInstance().closeHud();
        this.screen.centerSoftKey = null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fi");
    }

    public static void staticSuperCleaningRoutine() {}

    static {
        CalraRel.classLoaded("com.fi");
    }
}
