/*
 * Bound to one BeautySalonScreen, it forwards the preview's select key to useItem and leaves the
 * item choice to that method.
 */
package com;

import calrarel.CalraRel;

final class SalonPreviewSelectAction implements Action
{
    private BeautySalonScreen owner;

    static
    {
        CalraRel.classLoaded("com.br");
    }
    
    SalonPreviewSelectAction(final BeautySalonScreen owner)
    {
        this.owner = owner;
    }
    
    public final void execute()
    {
        // Calls the owner's useItem with -1 as the item argument.
        this.owner.useItem(-1);
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.br");
    }

    public static void staticSuperCleaningRoutine() {}
}
