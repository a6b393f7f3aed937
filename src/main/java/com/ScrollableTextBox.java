/*
 * Text log that wraps added text into lines, keeps the last 100 and draws only the visible ones,
 * with a scroll bar when they overflow. addText appends and, when this box is the current tab,
 * refreshScrollBar jumps to the bottom. scroll is called repeatedly to step and ease the view. The
 * scroll position is static, so all boxes share one offset.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

public final class ScrollableTextBox {
    public boolean ready;
    public String title;
    public MenuItem leftButton;
    public MenuItem rightButton;
    private Vector lines = new Vector();
    public String text = "";
    public int titleHeight;
    public boolean closable;
    public int viewHeight;
    private int lineHeight = 13;
    private int contentHeight = 0;
    private static int scrollTarget = 0;
    private static int scrollOffset = 0;
    private static int scrollVelocity = 0;
    private static int scrollDelta = 0;

    static {
        CalraRel.classLoaded("com.ju");
    }

    public ScrollableTextBox(String title, int titleHeight, MenuItem leftButton, MenuItem rightButton, boolean closable) {
        this.title = title;
        this.titleHeight = titleHeight;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.closable = closable;
        // The visible height is the screen minus twice marginY and 54 more pixels.
        this.viewHeight = (Game.screenHeight - (ScreenManager.marginY << 1)) - 54;
        reset();
        this.ready = true;
    }

    public final void addText(String text) {
        Vector vecs = TextStyle.textFont.splitLines(text, Game.screenWidth - ((ScreenManager.marginX << 1) + 30));
        int size = vecs.size();
        // Keep at most 100 lines, dropping the oldest
        for (int i = 0; i < size; i++) {
            this.lines.addElement(vecs.elementAt(i));
            if (this.lines.size() > 100) {
                this.lines.removeElementAt(0);
            }
        }
        if (ScreenManager.getInstance().getTab(ScreenManager.getInstance().currentTab) == this) {
            refreshScrollBar();
        }
    }

    public final void refreshScrollBar() {
        int size = this.lines.size();
        ScrollBar.getInstance().setContent(this.viewHeight, size * 13, scrollOffset);
        // How far the view can scroll; zero or less means all lines fit and no bar is drawn.
        this.contentHeight = (size * this.lineHeight) - this.viewHeight;
        if (size * this.lineHeight > this.viewHeight) {
            // Line count times 13, minus viewHeight rounded down to whole lines. Example: 20 lines
            // and viewHeight 100 give 260 - 91 = 169, so the last seven whole lines fill the view.
            scrollOffset = size * this.lineHeight - this.viewHeight / this.lineHeight * this.lineHeight;
            // scroll eases towards the target, so it stays at the new bottom, and so does the bar.
            scrollTarget = scrollOffset;
            ScrollBar.getInstance().scrollTo(scrollOffset, scrollTarget);
        }
    }

    public final void paint(Graphics graphics) {
        if (this.contentHeight > 0) {
            ScrollBar.getInstance().paint(graphics, Game.screenWidth - 48, 0);
        }
        graphics.setClip(0, 0, Game.screenWidth - (ScreenManager.marginX << 1), (Game.screenHeight - (ScreenManager.marginY << 1)) - 26);
        graphics.translate(0, -scrollOffset);
        int i = 0;
        // Draws from the line at the offset, plus one more for a partly visible line, and never
        // past the last line.
        if (scrollOffset / this.lineHeight >= 0) {
            i = scrollOffset / this.lineHeight;
        }
        int size = i + ((this.viewHeight / this.lineHeight) + 1);
        if (size > this.lines.size()) {
            size = this.lines.size();
        }
        while (i < size) {
            String str = (String) this.lines.elementAt(i);
            TextStyle.textFont.drawString(graphics, str, 10, (this.lineHeight * i) + 5, 0);
            i++;
        }
    }

    public final void scroll(int direction) {
        // Each call moves the target one line; down stops at contentHeight.
        if (direction == -1 && scrollTarget >= this.lineHeight) {
            scrollTarget -= this.lineHeight;
        }
        if (direction == 1 && this.contentHeight > 0 && scrollTarget < this.contentHeight) {
            scrollTarget += this.lineHeight;
        }
        // Ease the offset towards the target using 4-bit fixed point
        if (scrollOffset != scrollTarget) {
            // Each call closes a quarter of the gap, and the low 4 bits of the velocity carry the
            // fraction. Example: a gap of 13 gives 52, so the offset moves 3 and 4/16 carries
            // over.
            scrollDelta = (scrollTarget - scrollOffset) << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
            ScrollBar.getInstance().scrollTo(scrollOffset, scrollOffset + 1);
        }
    }

    public final void reset() {
        scrollOffset = 0;
        scrollTarget = 0;
        refreshScrollBar();
        // refreshScrollBar may move the offset to the bottom, so the target follows it and scroll
        // doesn't ease back to the top.
        scrollTarget = scrollOffset;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ju");
    }

    public static void staticSuperCleaningRoutine() {
        scrollTarget = 0;
        scrollOffset = 0;
        scrollVelocity = 0;
        scrollDelta = 0;
    }
}
