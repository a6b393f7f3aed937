package com;

import calrarel.CalraRel;

final class RefreshWorldMenuAction implements Action
{
    private Command2 owner;

    static
    {
        CalraRel.classLoaded("com.bs");
    }
    
    RefreshWorldMenuAction(final Command2 owner)
    {
        this.owner = owner;
    }
    
    public final void execute()
    {
        // Action bound to one Command2 instance that calls its refreshMenu when executed.
        this.owner.refreshMenu();
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bs");
    }

    public static void staticSuperCleaningRoutine() {}
}
