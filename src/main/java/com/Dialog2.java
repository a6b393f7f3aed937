package com;

import java.util.Vector;

import calrarel.CalraRel;

/**
 * The player's own data (GameMidlet.gameData). The session fills it in.
 */
public final class Dialog2 {
    public int userId;
    public String username;
    /** 0 until the character is made. */
    public int characterId;
    /** The character's gender (1 or 2) and the parts it wears (ItemRef), as the character is made. */
    public byte mode;
    public Vector items = new Vector();

    static {
        CalraRel.classLoaded("com.fa");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fa");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
