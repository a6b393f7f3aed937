/*
 * Draws one frame of a sprite. tileIndices picks a SpriteFrame from CardRegistry.frames, the image
 * comes from CardRegistry.getAtlas, and the per-frame x and y offsets place the region relative to
 * the origin. When transformMode equals MovableEntity.defaultDirection, the x position is mirrored
 * about the origin.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * tileIndices, xOffsets and yOffsets are indexed by the same frameIndex and need an entry for it.
 */
public final class SpriteDrawer extends BaseSprite {
    public byte width2;
    public byte layer;
    public byte level;
    public short[] tileIndices;
    public byte[] xOffsets;
    public byte[] yOffsets;
    public short alternateTile;

    static {
        CalraRel.classLoaded("com.z");
    }

    public SpriteDrawer() {
    }

    public final void drawFrame(Graphics graphics, int frameIndex, int originX, int originY, int transformMode) {
        // The tile index stored for this frame must also be valid in CardRegistry.frames.
        SpriteFrame frame = CardRegistry.frames[this.tileIndices[frameIndex]];
        // A width of -1 uses the frame's own image; any other width uses alternateTile instead.
        int actualImageIndex = this.width == -1 ? frame.imageIndex : this.alternateTile;
        FrameData atlas = CardRegistry.getAtlas(actualImageIndex);
        int drawX = originX + this.xOffsets[frameIndex];
        // mirrored frames are shifted back by twice the offset and the region width
        if (transformMode == MovableEntity.defaultDirection) {
            // Example: with originX 100, offset 4 and regionWidth 20, drawX is 104 - 28 = 76,
            // which is 100 - 4 - 20.
            drawX -= frame.regionWidth + this.xOffsets[frameIndex] * 2;
        }

        int drawY = originY + this.yOffsets[frameIndex];
        // MIDP treats anchor 0 as TOP|LEFT.
        int anchor = 0;
        // drawRegion is given the same transformMode, so the mirrored position lines up with the
        // transformed region.
        graphics.drawRegion(atlas.image, frame.regionX, frame.regionY, frame.regionWidth, frame.regionHeight, transformMode, drawX, drawY, anchor);
    }

    // Re-runs the static initialization for CalraRel
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.z");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
