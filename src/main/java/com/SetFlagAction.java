/*
 * Marks one entry of the shared MovingSprite.occupiedSeats array as true, then closes the dialog;
 * the index is fixed at construction and the screen argument is not kept.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class SetFlagAction implements Action {
    
    private final int index;

    static {
        CalraRel.classLoaded("com.ha");
    }

    SetFlagAction(final FarmScreen screen, final int index) {
        this.index = index;
    }

    public final void execute() {
        MovingSprite.occupiedSeats[this.index] = true;
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ha");
    }

    public static void staticSuperCleaningRoutine() {}
}
