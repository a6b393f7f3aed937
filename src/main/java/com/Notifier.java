/*
 * Shows notices: show with soft keys stores the text, wraps it, sets the keys and makes this the
 * current dialog, while show with a position starts a short floating text instead. paintSoftKeys
 * draws the centred box with the wrapped lines and then the keys. paint lets a screen draw both
 * kinds of notice itself, ticking down the floating text's lifetime once per call. The static box
 * painters are used by other screens as well, for example by Panel.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

/**
 * The notice box: a message, a question or a wait, wrapped over a box in the middle of the screen
 * with up to three soft keys (none while waiting). Also the box painters the screens share.
 */
public final class Notifier extends CommandBar {
    private static Notifier instance;
    /**
     * Set by show; paint draws the box only while this is true and another dialog is current.
     */
    public boolean visible;
    /** The text shown. */
    public String text;
    /**
     * Starts empty, so painting before any show draws a 20-pixel box with no text.
     */
    private String[] lines = new String[0];
    /** A short notice drawn at a point by the screen's paint (show with a position). */
    private String toast;
    private int toastX;
    private int toastY;
    private int toastAlign;
    /**
     * Counts down once per paint call; 40 means the text is drawn on the next 40 paints.
     */
    private int toastFrames;

    static {
        CalraRel.classLoaded("com.ms");
    }

    public static Notifier getInstance() {
        if (instance == null) {
            instance = new Notifier();
        }
        return instance;
    }

    /** Shows text with these soft keys (any may be null) and makes this the current dialog. */
    public final void show(String text, MenuItem left, MenuItem center, MenuItem right) {
        this.text = text;
        // Wrapping to screen width minus 50 leaves 10 pixels inside each side of the box, which
        // spans from x 15 to screen width minus 15.
        this.lines = TextStyle.body.wrap(text, Game.screenWidth - 50);
        this.leftItem = left;
        this.centerItem = center;
        this.rightItem = right;
        this.visible = true;
        Game.currentDialog = this;
    }

    /**
     * True only when the last show set all three keys to null.
     */
    public final boolean isWaiting() {
        return leftItem == null && centerItem == null && rightItem == null;
    }

    public final void paintSoftKeys(Graphics g) {
        // Resets translation and clip so the box is drawn in screen coordinates whatever the
        // calling screen had set.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        int lineHeight = TextStyle.body.getHeight();
        // Example: 3 lines of height 12 give h = 56, so the box starts at centerY - 28 and the
        // text starts 10 pixels below its top.
        int h = lines.length * lineHeight + 20;
        int y = Game.centerY - h / 2;
        drawBox(g, 15, y, Game.screenWidth - 30, h);
        for (int i = 0; i < lines.length; i++) {
            TextStyle.body.drawString(g, lines[i], Game.centerX, y + 10 + i * lineHeight, 2);
        }
        // The keys are drawn after the box and text, so they sit on top of them.
        super.paintSoftKeys(g);
    }

    /** A screen draws the notice itself when it is shown under another dialog. */
    public final void paint(Graphics g) {
        if (visible && Game.currentDialog != this) {
            paintSoftKeys(g);
        }
        if (toastFrames > 0) {
            // Decremented before drawing, so a count of 40 gives exactly 40 draws.
            toastFrames--;
            TextStyle.label.drawString(g, toast, toastX, toastY, toastAlign);
        }
    }

    /** Shows text at (x, y) (align as TextStyle: 0 left, 1 right, 2 centre) for about two seconds. */
    public final void show(String text, int x, int y, int align) {
        toast = text;
        toastX = x;
        toastY = y;
        toastAlign = align;
        toastFrames = 40;
    }

    /**
     * Draws exactly what drawBox draws.
     */
    public static void drawPanel(Graphics g, int x, int y, int w, int h) {
        drawBox(g, x, y, w, h);
    }

    /** A framed dark-blue box. */
    public static void drawBox(Graphics g, int x, int y, int w, int h) {
        g.setColor(0x1a3550);
        g.fillRoundRect(x, y, w, h, 8, 8);
        g.setColor(0xe8d8a0);
        // The outline uses w - 1 and h - 1 because a MIDP outline covers one pixel more than its
        // size, which keeps it on the filled area.
        g.drawRoundRect(x, y, w - 1, h - 1, 8, 8);
    }

    /** The bar behind a selected row. */
    public static void drawHighlight(Graphics g, int x, int y, int w, int h) {
        g.setColor(0xff9900);
        g.fillRect(x, y, w, h);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ms");
    }

    /**
     * The next getInstance makes a notifier with no text and no floating notice.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
