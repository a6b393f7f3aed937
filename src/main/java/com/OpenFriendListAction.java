/*
 * Action that asks the shared FriendManager to refresh, with no state of its own.
 */
package com;

import calrarel.CalraRel;

final class OpenFriendListAction implements Action
{
    static
    {
        CalraRel.classLoaded("com.bw");
    }

    /**
     * The ParkScreen argument is not kept.
     */
    OpenFriendListAction(final ParkScreen command2)
    {
    }
    
    public final void execute()
    {
        // Executing this action asks the shared FriendManager instance to refresh.
        FriendManager.getInstance().refresh();
    }

    /**
     * Repeats the static initializer's notification.
     */
    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bw");
    }

    public static void staticSuperCleaningRoutine() {}
}
