package com;

import calrarel.CalraRel;

final class PoseCounterAction implements Action {
    static {
        CalraRel.classLoaded("com.ah");
    }

    PoseCounterAction(Command2 screen) {
    }

    @Override
    public final void execute() {
        // Advances the slot by two and wraps past 6 once. For example, slot 5 gives 7, which is
        // stored as 1.
        Command2.counter = main.Game.menu.selected + 2;
        if (Command2.counter > 6) {
            Command2.counter -= 6;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ah");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
