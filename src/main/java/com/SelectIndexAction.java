/*
 * Action that passes its FarmScreen and the index fixed at construction to the static
 * FarmScreen.selectIndex each time it runs; it holds no other state.
 */
package com;

import calrarel.CalraRel;

final class SelectIndexAction implements Action {
    
    private FarmScreen owner;
    
    private final int index;

    static {
        CalraRel.classLoaded("com.hm");
    }

    SelectIndexAction(FarmScreen o, final int index) {
        this.owner = o;
        this.index = index;
    }
    
    public final void execute() {
        FarmScreen.selectIndex(this.owner, this.index);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.hm");
    }

    public static void staticSuperCleaningRoutine() {}
}
