/*
 * Binds one ParkScreen at construction and calls its showMenu when run. It holds no other state.
 */
package com;

import calrarel.CalraRel;

final class WorldMenuAction implements Action {
    /**
     * Fixed at construction; a null screen makes execute throw NullPointerException.
     */
    private ParkScreen screen;

    static {
        CalraRel.classLoaded("com.am");
    }

    WorldMenuAction(ParkScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        // Opens the menu of the ParkScreen screen this action was built with.
        this.screen.showMenu();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.am");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
