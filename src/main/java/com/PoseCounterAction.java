/*
 * Turns the option menu's selected index into ParkScreen's shared counter, offset by two and
 * folded down by 6. Selections 0 to 10 give 1 to 6.
 */
package com;

import calrarel.CalraRel;

final class PoseCounterAction implements Action {
    static {
        CalraRel.classLoaded("com.ah");
    }

    /**
     * The screen argument is ignored.
     */
    PoseCounterAction(ParkScreen screen) {
    }

    @Override
    public final void execute() {
        // Advances the slot by two and wraps past 6 once. For example, slot 5 gives 7, which is
        // stored as 1.
        ParkScreen.counter = main.Game.menu.selected + 2;
        if (ParkScreen.counter > 6) {
            ParkScreen.counter -= 6;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ah");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
