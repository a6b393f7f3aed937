/*
 * Keeps the shared text styles in static fields that init builds at class load. Each style pairs a
 * Font with a colour and draws through drawString. wrap, split and replace measure or cut text for
 * callers. Many fields are aliases of the same few objects, so one style can serve several names,
 * and only regular (also normal and mainFont) carries the font image.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * The game's text styles. The bitmap glyph art is not in the project, so each style draws with a
 * MIDP Font in its colour, over a one-pixel dark shadow. Anchors: 0 left, 1 right, 2 centre.
 */
public final class TextStyle {
    /**
     * Several fields hold the same object. For example, normal, mainFont and regular are one
     * style, so setting image on regular sets it for all three.
     */
    public static TextStyle normal;
    public static TextStyle mainFont;
    public static TextStyle label;
    public static TextStyle softKeyFont;
    public static TextStyle body;
    public static TextStyle info;
    public static TextStyle regular;
    public static TextStyle font;
    public static TextStyle title;
    public static TextStyle labelFont;
    public static TextStyle timerFont;
    public static TextStyle textFont;
    public static TextStyle small;
    public static TextStyle large;
    /** FloatingText's styles: its numbers, and its labels other than style 0. */
    public static TextStyle numberFont;
    public static TextStyle alertFont;

    private final Font face;
    private final int color;
    /** The glyph strip (9x13 cells), which the touch keypad borrows its arrows from. */
    public Image image;

    static {
        CalraRel.classLoaded("com.bd");
        // Runs at class load, so any first use of the class opens the resource file and loads the
        // image.
        init();
    }

    private static void init() {
        normal = new TextStyle(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM), 0xffffff);
        mainFont = normal;
        label = new TextStyle(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), 0xffff99);
        softKeyFont = label;
        body = new TextStyle(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xffffff);
        info = new TextStyle(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xc0c0c0);
        regular = normal;
        title = label;
        labelFont = label;
        timerFont = body;
        textFont = body;
        small = body;
        large = label;
        numberFont = label;
        alertFont = new TextStyle(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), 0xff6633);
        // Colour 0 matches the shadow colour, so this style's text and its shadow are both black.
        font = new TextStyle(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0);
        ResourceLoader.open("/main.av");
        // The resource file is opened before the image is loaded and closed afterwards; every
        // style that isn't an alias of regular keeps a null image.
        regular.image = ResourceLoader.loadImage("font");
        ResourceLoader.close();
    }

    public TextStyle(Font font, int color) {
        this.face = font;
        this.color = color;
    }

    public final int getHeight() {
        return face.getHeight();
    }

    public final int stringWidth(String s) {
        return face.stringWidth(s);
    }

    /**
     * Same as drawString, under another name.
     */
    public final void drawText(Graphics g, String s, int x, int y, int align) {
        drawString(g, s, x, y, align);
    }

    public final void drawString(Graphics g, String s, int x, int y, int align) {
        // 1 is right and 2 is centre; any other value is left. For example, align 5 draws
        // left-aligned.
        int anchor = align == 1 ? Graphics.TOP | Graphics.RIGHT : align == 2 ? Graphics.TOP | Graphics.HCENTER : Graphics.TOP | Graphics.LEFT;
        g.setFont(face);
        // The shadow is drawn first, one pixel right and down, then the text over it. The Graphics
        // object is left with this style's font and colour set.
        g.setColor(0);
        g.drawString(s, x + 1, y + 1, anchor);
        g.setColor(color);
        g.drawString(s, x, y, anchor);
    }

    /**
     * Breaks the text into lines no wider than width, at spaces where it can and at '\n' always.
     */
    public final String[] wrap(String s, int width) {
        Vector lines = new Vector();
        String[] paragraphs = split(s, "\n");
        for (int p = 0; p < paragraphs.length; p++) {
            String line = "";
            String[] words = split(paragraphs[p], " ");
            for (int w = 0; w < words.length; w++) {
                String next = line.length() == 0 ? words[w] : line + " " + words[w];
                // The first word of a line is always taken, so a word wider than width gets a line
                // of its own and is never broken.
                if (line.length() > 0 && face.stringWidth(next) > width) {
                    lines.addElement(line);
                    line = words[w];
                } else {
                    line = next;
                }
            }
            // Each paragraph adds at least one line, so "" gives one empty line and "a\n\nb" gives
            // three lines.
            lines.addElement(line);
        }
        String[] out = new String[lines.size()];
        lines.copyInto(out);
        return out;
    }

    /** The lines of wrap, as a Vector. */
    public final Vector splitLines(String s, int width) {
        Vector lines = new Vector();
        String[] wrapped = wrap(s, width);
        for (int i = 0; i < wrapped.length; i++) {
            lines.addElement(wrapped[i]);
        }
        return lines;
    }

    /**
     * The parts of s between the separators, empty parts included.
     */
    public static String[] split(String s, String separator) {
        Vector parts = new Vector();
        int start = 0;
        int at;
        // Worked example: split("a,,b", ",") gives "a", "", "b", and a string without the
        // separator gives itself as the only part.
        while ((at = s.indexOf(separator, start)) >= 0) {
            parts.addElement(s.substring(start, at));
            start = at + separator.length();
        }
        parts.addElement(s.substring(start));
        String[] out = new String[parts.size()];
        parts.copyInto(out);
        return out;
    }

    /** s with every "from" in it made "to" (a pack's @username, PaymentChooseAction). */
    public static String replace(String s, String from, String to) {
        String[] parts = split(s, from);
        // split always returns at least one part, so parts[0] exists even for an empty string.
        StringBuffer out = new StringBuffer(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            out.append(to).append(parts[i]);
        }
        return out.toString();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.bd");
        // Builds every style again and reloads the font image from the resource file.
        init();
    }

    public static void staticSuperCleaningRoutine() {
        // Clearing these drops the shared objects, image included; any draw before
        // staticClinitSuperClone throws NullPointerException.
        normal = null;
        mainFont = null;
        label = null;
        softKeyFont = null;
        body = null;
        info = null;
        regular = null;
        font = null;
        title = null;
        labelFont = null;
        timerFont = null;
        textFont = null;
        small = null;
        large = null;
        numberFont = null;
        alertFont = null;
    }
}
