/*
 * Draws a thin vertical scroll indicator from three numbers set through setContent or scrollTo:
 * the visible height, the total content height and the scroll offset. A single shared instance is
 * kept, so paint uses the values of the last caller.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The bar beside a scrolled text: its track is the view's height, its thumb the part of the
 * content in view.
 */
public final class ScrollBar {
    private static ScrollBar instance;
    private int viewHeight;
    private int contentHeight;
    private int offset;

    static {
        CalraRel.classLoaded("com.ScrollBar");
    }

    public static ScrollBar getInstance() {
        if (instance == null) {
            instance = new ScrollBar();
        }
        return instance;
    }

    public final void setContent(int viewHeight, int contentHeight, int offset) {
        this.viewHeight = viewHeight;
        this.contentHeight = contentHeight;
        this.offset = offset;
    }

    /** Moves the thumb to the content's offset (the second value is where it is heading). */
    public final void scrollTo(int offset, int target) {
        this.offset = offset;
    }

    public final void paint(Graphics g, int x, int y) {
        // Nothing is drawn when the content fits in the view.
        if (contentHeight <= viewHeight) {
            return;
        }
        g.setColor(0x808080);
        g.fillRect(x, y, 3, viewHeight);
        g.setColor(0xffffff);
        // The thumb's position and length are scaled by viewHeight / contentHeight. Example: view
        // 100, content 400 and offset 200 give a 25 px thumb drawn 50 px down.
        g.fillRect(x, y + offset * viewHeight / contentHeight, 3, viewHeight * viewHeight / contentHeight);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ScrollBar");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
