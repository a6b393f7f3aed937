/*
 * Menu action bound to one MapScreen. Running it defers to that screen's confirmExit, so whatever
 * leaving happens is done by the screen and not by this class.
 */
package com;

import calrarel.CalraRel;

final class CityMapExitAction implements Action {
    private MapScreen lobby;

    static {
        CalraRel.classLoaded("com.as");
    }

    CityMapExitAction(MapScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void execute() {
        // Asks the MapScreen this action was built with to confirm leaving.
        this.lobby.confirmExit();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.as");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
