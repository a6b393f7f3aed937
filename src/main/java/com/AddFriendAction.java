/*
 * Adds the given player as a friend. It records the player in the local FriendManager when one
 * exists, sends the player's itemId with flag true, shows the current tab's screen again and
 * prints a message with the friend's name.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class AddFriendAction
        implements Action {

    static {
        CalraRel.classLoaded("com.ck");
    }

    AddFriendAction(ParkScreen scoreboard, PlayerAvatar boss) {
        this.friend = boss;
    }

    public final void execute() {
        ScrollableTextBox screen = null;
        // The screen is fetched before the request is sent and shown again after it.
        screen = ScreenManager.getInstance().get(ScreenManager.getInstance().currentTab);

        // With no FriendManager instance the local list is skipped, but the request still goes
        // out.
        if (FriendManager.instance != null) {
            FriendManager.getInstance().add(friend);
        }

        FishingPacketSender.getInstance().sendIdFlag(friend.itemId, true);
        ScreenManager.getInstance().show(screen);
        Game.showMessage("K\u1ebft b\u1ea1n v\u1edbi " + friend.name + ".");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ck");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private final PlayerAvatar friend;
}
