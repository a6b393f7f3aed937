/*
 * Holds one small world item as public fields that other code updates: pixel position, tile
 * target, kind, frame, direction and bounce count.
 */
package com;

import calrarel.CalraRel;

/**
 * A small thing lying or falling in the world: a petal of the falling flowers (FlowerEffect) or
 * the chicken feed put down on the farm, which a hungry chicken walks to (tileX, tileY) and eats.
 */
public class PlacedItem {
    public int x;
    public int y;
    public int tileX;
    public int tileY;
    public int kind;
    public int frame;
    public int direction;
    public int bounces;

    static {
        CalraRel.classLoaded("com.if_");
    }

    public PlacedItem(int x, int y, int kind, int frame) {
        // The tile fields start equal to the given position and change only when other code sets
        // them.
        this.x = this.tileX = x;
        this.y = this.tileY = y;
        this.kind = kind;
        this.frame = frame;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.if_");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
