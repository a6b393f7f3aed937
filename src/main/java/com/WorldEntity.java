/*
 * Gives every map thing an integer x and y and three hooks: paint, update and animate. The hooks
 * do nothing here, so a subclass overrides only the ones it needs.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * Base of what stands in the world (WorldObject and the effects): its place on the map.
 */
public abstract class WorldEntity {
    public int x;
    public int y;

    static {
        CalraRel.classLoaded("com.WorldEntity");
    }

    public void paint(Graphics g) {
    }

    public void update() {
    }

    /** Each tick while it stands among the map's objects. */
    public void animate() {
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.WorldEntity");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
