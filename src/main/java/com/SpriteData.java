/*
 * Sprite description whose frameIndices map a local frame number to an entry of GameState.frames,
 * which names a source image and a region. drawFrame looks up that entry and draws its region
 * untransformed at the given point and anchor. An index beyond frameIndices throws.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class SpriteData {
    public String name;
    public short width;
    public short frameCount;
    public short flags;
    public String label;
    public short originX;
    public short originY;
    public short[] shadowOffsets = new short[2];
    public short[] frameIndices;
    public byte[] rawData;

    static {
        CalraRel.classLoaded("com.az");
    }

    public final void drawFrame(Graphics g, int index, int x, int y, int anchor) {
        SpriteFrame frame = GameState.frames[frameIndices[index]];
        g.drawRegion(GameState.images[frame.imageIndex],
                frame.regionX, frame.regionY,
                frame.regionWidth, frame.regionHeight,
                0, x, y, anchor);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.az");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
