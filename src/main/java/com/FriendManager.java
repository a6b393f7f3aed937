package com;

import calrarel.CalraRel;

public class FriendManager {
    static {
        CalraRel.classLoaded("com.do_");
    }

    private static FriendManager instance;

    public static FriendManager getInstance() {
        if (instance == null) {
            instance = new FriendManager();
        }
        return instance;
    }

    /** Closes the rooms of the table games (RoomListScreen "Đóng"): back to where the player was. */
    public final void closeList() {
        GamePacketHandler.instance.close();
    }

    /** "Top cao thủ": the first page of the strongest players. */
    public final void closeHud() {
        NetworkRequests.getInstance().requestStrongestList(0);
    }

    /** "Top đại gia": the first page of the richest players. */
    public final void closeMenu() {
        NetworkRequests.getInstance().requestRichestList(0);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.do_");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
