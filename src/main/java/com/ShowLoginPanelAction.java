/*
 * A menu action holding one Dialog. When run, it calls the static Dialog.dismiss on that dialog
 * with false, and any further effect is left to Dialog.
 */
package com;

import calrarel.CalraRel;

final class ShowLoginPanelAction implements Action
{
    private Dialog owner;

    static
    {
        CalraRel.classLoaded("com.bg");
    }
    
    ShowLoginPanelAction(final Dialog owner)
    {
        this.owner = owner;
    }
    
    /**
     * Dismisses the dialog this action was built for, passing false to Dialog.dismiss.
     */
    public final void execute()
    {
        Dialog.dismiss(this.owner, false);
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bg");
    }

    public static void staticSuperCleaningRoutine() {}
}
