/*
 * Two public counters that the session writes and other code reads; the class has no logic of its
 * own.
 */
package com;

import calrarel.CalraRel;

/**
 * The player's stats (GameMidlet.resources). The session fills them in: how full the player is
 * (0..100, the server's 100) and its level (the world's stats, PacketHandler 60).
 */
public final class PlayerStats {
    public int fullness;
    public int level;

    static {
        CalraRel.classLoaded("com.ii");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ii");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
