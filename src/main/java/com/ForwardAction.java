/*
 * Action that calls forward on the FarmScreen it was built with; it keeps no other state and does
 * nothing else when run.
 */
package com;

import calrarel.CalraRel;

final class ForwardAction implements Action { 
    
    private FarmScreen owner;

    static {
        CalraRel.classLoaded("com.hd");
    }

    ForwardAction(FarmScreen o) {
        this.owner = o;
    }
    
    public final void execute() {
        owner.forward();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.hd");
    }

    public static void staticSuperCleaningRoutine() {}
}
