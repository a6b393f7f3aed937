/*
 * Closes the current dialog and then calls resume on the FarmScreen given at construction, always
 * in that order; it stores nothing else.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class ContinueAction implements Action {
    
    private FarmScreen owner;

    static {
        CalraRel.classLoaded("com.hl");
    }

    ContinueAction(FarmScreen o) {
        this.owner = o;
    }
    
    public final void execute() {
       Game.closeDialog();
       this.owner.resume();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.hl");
    }

    public static void staticSuperCleaningRoutine() {}
}
