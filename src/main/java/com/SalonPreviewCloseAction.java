/*
 * Owned by one BeautySalonScreen, it ends preview mode by writing that screen's soft-key fields
 * and flag directly. The left key comes from the ParkScreen singleton.
 */
package com;

import calrarel.CalraRel;

final class SalonPreviewCloseAction implements Action
{
    private BeautySalonScreen owner;

    static
    {
        CalraRel.classLoaded("com.bq");
    }
    
    SalonPreviewCloseAction(final BeautySalonScreen owner)
    {
        this.owner = owner;
    }
    
    /**
     * Ends previewing: restores the default left soft key from ParkScreen and clears the right and
     * centre keys.
     */
    public final void execute()
    {
        this.owner.leftSoftKey = ParkScreen.getInstance().defaultSoftKey;
        this.owner.rightSoftKey = null;
        this.owner.centerSoftKey = null;
        // The flag is cleared only after the keys are set, so the screen leaves preview mode with
        // its normal keys in place.
        this.owner.previewing = false;
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bq");
    }

    public static void staticSuperCleaningRoutine() {}
}
