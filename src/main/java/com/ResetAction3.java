package com;

import calrarel.CalraRel;

final class ResetAction3 implements Action {
    
    private FarmScreen owner;

    static {
        CalraRel.classLoaded("com.hf");
    }

    ResetAction3(final FarmScreen owner) {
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
