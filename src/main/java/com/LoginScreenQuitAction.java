/*
 * Keeps no state: the Dialog passed to the constructor is not stored, and execute works through
 * the static GameMidlet.midlet.
 */
package com;

import main.GameMidlet;

import calrarel.CalraRel;

final class LoginScreenQuitAction implements Action
{
    static
    {
        CalraRel.classLoaded("com.bh");
    }

    LoginScreenQuitAction(final Dialog dialog)
    {
    }
    
    /**
     * Executing this action asks the platform to destroy the MIDlet, which ends the application.
     */
    public final void execute()
    {
        GameMidlet.midlet.notifyDestroyed();
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bh");
    }

    public static void staticSuperCleaningRoutine() {}
}
