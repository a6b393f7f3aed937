package com;

import calrarel.CalraRel;

final class RelistZonePlayersAction implements Action {
    private Command2 screen;

    static {
        CalraRel.classLoaded("com.ai");
    }

    RelistZonePlayersAction(Command2 screen) {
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
