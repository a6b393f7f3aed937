/*
 * A menu action that sets ParkScreen.step from the row selected in Game.menu. The ParkScreen
 * passed in is not kept.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class SelectWorldPoseAction implements Action
{
    static
    {
        CalraRel.classLoaded("com.bi");
    }

    SelectWorldPoseAction(final ParkScreen command2)
    {
    }
    
    /**
     * Over rows 0 to 5, rows 0 to 4 give steps 2 to 6 and row 5 gives 1, so the six rows reach
     * each step once.
     */
    public final void execute()
    {
        // step is two ahead of the row chosen, wrapping within 1..6
        ParkScreen.step = Game.menu.selected + 2;
        // Example: row 5 gives 7, which wraps to 1; row 4 gives 6, which is kept.
        if (ParkScreen.step > 6)
        {
            ParkScreen.step -= 6;
        }
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bi");
    }

    public static void staticSuperCleaningRoutine() {}
}
