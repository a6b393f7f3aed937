/*
 * A callback that lets menu or key code trigger ParkScreen.refresh; it carries only the screen
 * reference given at construction.
 */
package com;

import calrarel.CalraRel;

final class RelistZonePlayersAction implements Action {
    private ParkScreen screen;

    static {
        CalraRel.classLoaded("com.ai");
    }

    RelistZonePlayersAction(ParkScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        // Bound to one ParkScreen screen; executing it only asks that screen to refresh.
        this.screen.refresh();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ai");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
