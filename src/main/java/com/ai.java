package com;

import calrarel.CalraRel;

final class ai implements Action {
    private Command2 screen;

    static {
        CalraRel.classLoaded("com.ai");
    }

    ai(Command2 screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        // Bound to one Command2 screen; executing it only asks that screen to refresh.
        this.screen.refresh();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ai");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
