/*
 * Keeps a position, a draw position, a facing byte and a grid cell as public fields for subclasses
 * and the world to read and write; paint and update do nothing until a subclass overrides them.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * Base of what moves in the world (MovableEntity): its position, where it is drawn, which way it
 * faces (0, or MovableEntity.defaultDirection for the mirror image) and its place on the grid.
 */
public abstract class Entity {
    public int posX;
    public int posY;
    public int drawX;
    public int drawY;
    public byte facing;
    /** Where it stands on the farm's grid. */
    public int tileX;
    public int tileY;

    static {
        CalraRel.classLoaded("com.Entity");
    }

    public void paint(Graphics g) {
    }

    public void update() {
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.Entity");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
