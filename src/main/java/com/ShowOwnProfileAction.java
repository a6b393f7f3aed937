/*
 * A menu action built by ParkScreen that asks Navigator for the current user's own record. The
 * ParkScreen argument is ignored, and nothing is stored.
 */
package com;

import main.GameMidlet;

import calrarel.CalraRel;

final class ShowOwnProfileAction implements Action
{
    static
    {
        CalraRel.classLoaded("com.bv");
    }

    ShowOwnProfileAction(final ParkScreen command2)
    {
    }
    
    public final void execute()
    {
        // Requests the current user's own record by passing gameData.userId to Navigator.
        Navigator.getInstance().requestById(GameMidlet.gameData.userId);
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bv");
    }

    public static void staticSuperCleaningRoutine() {}
}
