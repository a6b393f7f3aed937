/*
 * A menu action bound to one Dialog at construction. Running it calls showRegisterPanel on that
 * same dialog instance.
 */
package com;

import calrarel.CalraRel;

final class ShowRegisterPanelAction implements Action
{
    private Dialog owner;

    static
    {
        CalraRel.classLoaded("com.bz");
    }
    
    ShowRegisterPanelAction(final Dialog owner)
    {
        this.owner = owner;
    }
    
    public final void execute()
    {
        this.owner.showRegisterPanel();
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bz");
    }

    public static void staticSuperCleaningRoutine() {}
}
