package com;

import calrarel.CalraRel;

final class WorldUpdateAction implements Action
{
    private Command2 owner;

    static
    {
        CalraRel.classLoaded("com.bu");
    }
    
    WorldUpdateAction(final Command2 owner)
    {
        this.owner = owner;
    }
    
    public final void execute()
    {
        // Action bound to one Command2 instance that runs its update when executed.
        this.owner.update();
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bu");
    }

    public static void staticSuperCleaningRoutine() {}
}
