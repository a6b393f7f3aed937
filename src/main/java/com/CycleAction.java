/*
 * Sets ParkScreen.cycleIndex from the menu selection plus two, wrapping once past 9.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class CycleAction
        implements Action {

    static {
        CalraRel.classLoaded("com.co");
    }

    CycleAction(ParkScreen scoreboard) {
    }

    public final void execute() {
        ParkScreen.cycleIndex = Game.menu.selected + 2;
        // Selection 0 gives 2 and 7 gives 9, while 8 gives 10, which wraps to 1. Only one
        // subtraction is made.
        if (ParkScreen.cycleIndex > 9) {
            ParkScreen.cycleIndex -= 9;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.co");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
