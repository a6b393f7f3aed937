/*
 * Draws single frames of a sprite image by copying one cellWidth-by-cellHeight band with
 * Graphics.drawRegion. The frame count is fixed from the image height when the sheet is built.
 * Both drawFrame versions turn an invalid row into a no-op.
 */
package com;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * Vertical sprite strip: frames are stacked rows of one cell each, read from column 0 only.
 */
public final class TileSheet
{
    /**
     * cellWidth must not exceed the image width, since drawRegion throws IllegalArgumentException
     * for a region outside the source image.
     */
    public int cellWidth;
    public int cellHeight;
    /**
     * The frame count, fixed at construction; a later change to sheet does not update it.
     */
    private int rows;
    public Image sheet;

    static
    {
        CalraRel.classLoaded("com.by");
    }
    
    public TileSheet(final Image sheet, final int cellWidth, final int cellHeight)
    {
        this.sheet = sheet;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        // Integer division drops a partial last row; for example, a 100-pixel sheet with 32-pixel
        // cells gives 3 rows. A cellHeight of 0 throws ArithmeticException.
        this.rows = sheet.getHeight() / cellHeight;
    }
    
    public final void drawFrame(final int row, final int x, final int y, final int transform, final int anchor, final Graphics graphics)
    {
        // A row outside 0..rows-1 draws nothing instead of failing.
        if (row < 0 || row >= rows) {
            return;
        }
        // Row 2 with 16-pixel cells copies the band from y 32 to y 47 of the sheet. transform is a
        // MIDP Sprite transform applied to that band.
        graphics.drawRegion(sheet, 0, row * cellHeight, cellWidth, cellHeight, transform, x, y, anchor);
    }
    
    /**
     * Same as above, with anchor 0, which MIDP treats as TOP|LEFT.
     */
    public final void drawFrame(final int row, final int x, final int y, final int transform, final Graphics graphics)
    {
        if (row < 0 || row >= rows) {
            return;
        }
        graphics.drawRegion(sheet, 0, row * cellHeight, cellWidth, cellHeight, transform, x, y, 0);
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.by");
    }

    public static void staticSuperCleaningRoutine() {}
}
