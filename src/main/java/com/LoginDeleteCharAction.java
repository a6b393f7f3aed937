/*
 * Action bound at construction to one Dialog. Each execute removes one character through that
 * dialog's deleteLastChar, so the dialog must not be null.
 */
package com;

import calrarel.CalraRel;

final class LoginDeleteCharAction implements Action
{
    private Dialog owner;

    static
    {
        CalraRel.classLoaded("com.ca");
    }
    
    LoginDeleteCharAction(final Dialog owner)
    {
        this.owner = owner;
    }
    
    public final void execute()
    {
        // Action bound to one Dialog that calls its flush when executed.
        this.owner.deleteLastChar();
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.ca");
    }

    public static void staticSuperCleaningRoutine() {}
}
