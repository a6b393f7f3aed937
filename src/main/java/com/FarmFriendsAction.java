/*
 * Action for the first friend-ranking row of the farm menu. Each run calls refresh on the
 * FriendManager singleton, and the FarmScreen given to the constructor plays no part.
 */
package com;

import calrarel.CalraRel;

final class FarmFriendsAction implements Action {

    static {
        CalraRel.classLoaded("com.gy");
    }
    
    /**
     * The screen argument is not kept.
     */
    FarmFriendsAction(final FarmScreen screen) {
    }
    
    /**
     * Refreshes the shared FriendManager whenever the action runs.
     */
    public final void execute() {
         FriendManager.getInstance().refresh();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.gy");
    }

    public static void staticSuperCleaningRoutine() {}
}
