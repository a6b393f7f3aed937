package com;

import calrarel.CalraRel;

final class am implements Action {
    private Command2 screen;

    static {
        CalraRel.classLoaded("com.am");
    }

    am(Command2 screen) {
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
