/*
 * Action that shows the shared SettingsScreen, with no state of its own.
 */
package com;

import calrarel.CalraRel;

final class OpenWorldSettingsAction implements Action
{
    static
    {
        CalraRel.classLoaded("com.bl");
    }

    /**
     * The ParkScreen argument is not kept.
     */
    OpenWorldSettingsAction(final ParkScreen command2)
    {
    }
    
    public final void execute()
    {
        // Executing this action opens the settings screen through its shared instance.
        SettingsScreen.getInstance().show();
    }

    /**
     * Repeats the static initializer's notification.
     */
    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bl");
    }

    public static void staticSuperCleaningRoutine() {}
}
