package com;

import calrarel.CalraRel;

final class bl implements Action
{
    static
    {
        CalraRel.classLoaded("com.bl");
    }

    bl(final Command2 command2)
    {
    }
    
    public final void execute()
    {
        // Executing this action opens the settings screen through its shared instance.
        SettingsScreen.getInstance().show();
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bl");
    }

    public static void staticSuperCleaningRoutine() {}
}
