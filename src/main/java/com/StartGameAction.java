/*
 * Action that hands its FarmScreen to the static FarmScreen.startGame when run; the screen is
 * fixed at construction and nothing else is stored.
 */
package com;

import calrarel.CalraRel;

final class StartGameAction implements Action { 
    
    private FarmScreen owner;

    static {
        CalraRel.classLoaded("com.hh");
    }

    StartGameAction(FarmScreen o) { 
        this.owner = o;
    }
    
    public final void execute() {
        FarmScreen.startGame(this.owner);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.hh");
    }

    public static void staticSuperCleaningRoutine() {}
}
