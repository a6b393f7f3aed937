/*
 * Holds public fields only, filled by whoever reads a result row. label starts as an empty string
 * rather than null, and every number starts at 0.
 */
package com;

import calrarel.CalraRel;

/**
 * One row of a match's results (ChatListener 37, MatchResultPanel): type the result (1 won, 0
 * draw, -1 lost), x the player, y the points and state the money it changes by, label the
 * player's name and flags the points as a percentage of the player's level.
 */
public final class MapCell {
    public byte type;
    public int x;
    public int y;
    public int state;
    public String label = "";
    public int flags;

    static {
        CalraRel.classLoaded("com.p");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.p");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
