/*
 * Action that closes the friend menu through the FriendManager singleton and afterwards clears the
 * room list screen's center soft key so that it is no longer offered.
 */
package com;

import calrarel.CalraRel;

final class CloseMenuAction implements Action {
    private RoomListScreen screen;

    CloseMenuAction(RoomListScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        FriendManager.getInstance().closeMenu();
        this.screen.centerSoftKey = null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fl");
    }

    public static void staticSuperCleaningRoutine() {}

    static {
        CalraRel.classLoaded("com.fl");
    }
}
