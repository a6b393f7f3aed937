/*
 * A menu callback that defers to ParkScreen.refreshMenu, keeping no state beyond the owning
 * screen.
 */
package com;

import calrarel.CalraRel;

final class RefreshWorldMenuAction implements Action
{
    /**
     * Set once in the constructor; a null owner fails only when execute runs.
     */
    private ParkScreen owner;

    static
    {
        CalraRel.classLoaded("com.bs");
    }
    
    RefreshWorldMenuAction(final ParkScreen owner)
    {
        this.owner = owner;
    }
    
    public final void execute()
    {
        // Action bound to one ParkScreen instance that calls its refreshMenu when executed.
        this.owner.refreshMenu();
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bs");
    }

    public static void staticSuperCleaningRoutine() {}
}
