/*
 * Each get wraps the sprite that GameState.getSprite returns for the id. draw forwards the frame,
 * position and anchor to that sprite's drawFrame.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/** The icon of a crop by its id: frame 7 of the crop's sprite in the farm's catalogue. */
public final class IconStore {
    private final SpriteData sprite;

    static {
        CalraRel.classLoaded("com.IconStore");
    }

    private IconStore(SpriteData sprite) {
        this.sprite = sprite;
    }

    public static IconStore get(int id) {
        // There is no cache, so every call allocates a new IconStore.
        return new IconStore(GameState.getSprite(id));
    }

    public final void draw(Graphics g, int frame, int x, int y, int anchor) {
        sprite.drawFrame(g, frame, x, y, anchor);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.IconStore");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
