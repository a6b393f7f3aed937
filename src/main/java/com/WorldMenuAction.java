package com;

import calrarel.CalraRel;

final class WorldMenuAction implements Action {
    private Command2 screen;

    static {
        CalraRel.classLoaded("com.am");
    }

    WorldMenuAction(Command2 screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        // Opens the menu of the Command2 screen this action was built with.
        this.screen.showMenu();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.am");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
