/*
 * A menu action bound to one index of ParkScreen.players. When run, it passes that player to
 * ParkScreen.selectPlayer, except when the game data's mode is 2.
 */
package com;

import main.GameMidlet;

import calrarel.CalraRel;

final class SelectZonePlayerAction implements Action
{
    private ParkScreen owner;
    private final int playerIndex;

    static
    {
        CalraRel.classLoaded("com.bo");
    }
    
    SelectZonePlayerAction(final ParkScreen owner, final int playerIndex)
    {
        this.owner = owner;
        this.playerIndex = playerIndex;
    }
    
    public final void execute()
    {
        // Selection is ignored in mode 2. playerIndex must be valid in ParkScreen.players when the
        // action runs, not only when it is built.
        if (GameMidlet.gameData.mode != 2)
        {
            ParkScreen.selectPlayer(ParkScreen.players[this.playerIndex]);
        }
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bo");
    }

    public static void staticSuperCleaningRoutine() {}
}
