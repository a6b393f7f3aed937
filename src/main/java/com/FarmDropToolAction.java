/*
 * Action behind the farm's "Bỏ" soft key. It calls reset on the FarmScreen given at construction,
 * and reset puts the tool in hand back by clearing registry slot 0.
 */
package com;

import calrarel.CalraRel;

final class FarmDropToolAction implements Action {
    
    private FarmScreen owner;

    static {
        CalraRel.classLoaded("com.hf");
    }

    FarmDropToolAction(final FarmScreen owner) {
        this.owner = owner;
    }
    
    /**
     * Resets the owning FarmScreen that was fixed when the action was created.
     */
    public final void execute() {
       owner.reset();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.hf");
    }

    public static void staticSuperCleaningRoutine() {}
}
