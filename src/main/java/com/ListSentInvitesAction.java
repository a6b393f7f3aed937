/*
 * Action that ParkScreen builds. It keeps nothing from its constructor argument, so every execute
 * sends the same request through Navigator.
 */
package com;

import calrarel.CalraRel;

final class ListSentInvitesAction implements Action
{
    static
    {
        CalraRel.classLoaded("com.bm");
    }

    ListSentInvitesAction(final ParkScreen command2)
    {
    }
    
    public final void execute()
    {
        // Sends request code 3 with no payload through the shared Navigator.
        Navigator.getInstance().sendRequest((byte) 3, null);
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bm");
    }

    public static void staticSuperCleaningRoutine() {}
}
