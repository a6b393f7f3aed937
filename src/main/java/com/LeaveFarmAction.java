/*
 * Leaves the farm through the static FarmScreen.exit, so it behaves the same whichever FarmScreen
 * built it.
 */
package com;

import calrarel.CalraRel;

final class LeaveFarmAction implements Action {
    
    private FarmScreen owner;

    static {
        CalraRel.classLoaded("com.hj");
    }

    LeaveFarmAction(FarmScreen o) {
        this.owner = o;
    }
    
    public final void execute() {
       // Calls the static FarmScreen exit; the stored owner is not used.
       FarmScreen.exit();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.hj");
    }

    public static void staticSuperCleaningRoutine() {}
}
