/*
 * Menu action bound at construction to one MapScreen. execute delegates to that screen's showMenu,
 * so the menu's contents come from the screen and not from this class.
 */
package com;

import calrarel.CalraRel;

final class CityMapMenuAction implements Action {
    private MapScreen lobby;

    static {
        CalraRel.classLoaded("com.al");
    }

    CityMapMenuAction(MapScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void execute() {
        // Opens the menu of the MapScreen this action was built with.
        this.lobby.showMenu();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.al");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
