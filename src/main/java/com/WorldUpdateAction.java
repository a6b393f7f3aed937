/*
 * Adapts ParkScreen.update to the Action interface, so it can run wherever an Action is expected.
 * The owner is fixed at construction.
 */
package com;

import calrarel.CalraRel;

final class WorldUpdateAction implements Action
{
    private ParkScreen owner;

    static
    {
        CalraRel.classLoaded("com.bu");
    }
    
    WorldUpdateAction(final ParkScreen owner)
    {
        this.owner = owner;
    }
    
    public final void execute()
    {
        // Action bound to one ParkScreen instance that runs its update when executed.
        this.owner.update();
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bu");
    }

    public static void staticSuperCleaningRoutine() {}
}
