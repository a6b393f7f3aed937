/*
 * Counterpart of AddFriendAction: sends the player's itemId with flag false, then shows the
 * current tab's screen again. It changes no local FriendManager list and shows no message.
 */
package com;

import calrarel.CalraRel;

final class RemoveFriendAction
        implements Action {

    static {
        CalraRel.classLoaded("com.cl");
    }

    RemoveFriendAction(ParkScreen scoreboard, PlayerAvatar boss) {
        this.friend = boss;
    }

    public final void execute() {
        ScrollableTextBox screen = null;
        screen = ScreenManager.getInstance().get(ScreenManager.getInstance().currentTab);

        FishingPacketSender.getInstance().sendIdFlag(friend.itemId, false);
        ScreenManager.getInstance().show(screen);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cl");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private final PlayerAvatar friend;
}
