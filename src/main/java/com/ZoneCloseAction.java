/*
 * Close key of ZoneScreen. It hides the shared menu and shows again the screen the zone picker was
 * opened from, so openFrom must have set activeScreen first.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class ZoneCloseAction implements Action {
    private ZoneScreen screen;

    ZoneCloseAction(ZoneScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Game.menu.visible = false;
        this.screen.activeScreen.show();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fe");
    }

    public static void staticSuperCleaningRoutine() {}

    static {
        CalraRel.classLoaded("com.fe");
    }
}
