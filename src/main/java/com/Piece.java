/*
 * Draws a still world sprite. The GoodsInfo for spriteId from CardRegistry picks the frame through
 * minLevel and gives the x and y draw offsets through group and subtype. The frame is drawn only
 * when it falls near the camera view, and update does nothing.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * World sprite whose frame and draw offsets come from the CardRegistry info for spriteId.
 */
public final class Piece extends WorldObject {
    public short frameIndex;
    public short spriteId;

    static {
        CalraRel.classLoaded("com.au");
    }

    public Piece() {
    }

    /**
     * spriteType is narrowed to a byte; the position is in world pixels and is compared with the
     * camera offsets in paint.
     */
    public Piece(int spriteType, int posX, int posY, short frameIndex, short spriteId) {
        this.spriteType = (byte) spriteType;
        this.x = posX;
        this.y = posY;
        this.frameIndex = frameIndex;
        this.spriteId = spriteId;
    }

    public final void paint(Graphics g) {
        GoodsInfo info = CardRegistry.getInfo(this.spriteId);
        SpriteFrame frame;
        frame = CardRegistry.frames[info.minLevel];
        // Culls against the camera view. X is padded by the frame width on both sides. Y uses y
        // plus offset plus frame height at the top and y plus offset minus frame height at the
        // bottom. Anchor 20 is TOP|LEFT in Graphics.
        if (this.x + info.group + frame.regionWidth >= Camera.offsetX && this.x + info.group - frame.regionWidth <= Camera.offsetX + main.Game.screenWidth && this.y + info.subtype + frame.regionHeight >= Camera.offsetY && this.y + info.subtype - frame.regionHeight <= Camera.offsetY + main.Game.screenHeight) {
            frame.drawFrame(g, this.x + info.group, this.y + info.subtype, 20);
        }
    }

    @Override
    public final void update() {
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.au");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
