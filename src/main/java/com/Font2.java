package com;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The game's text styles. The bitmap glyph art is not in the project, so each style draws with a
 * MIDP Font in its colour, over a one-pixel dark shadow. Anchors: 0 left, 1 right, 2 centre.
 */
public final class Font2 {
    public static Font2 normal;
    public static Font2 mainFont;
    public static Font2 label;
    public static Font2 softKeyFont;
    public static Font2 body;
    public static Font2 info;

    private final Font font;
    private final int color;

    static {
        CalraRel.classLoaded("com.bd");
        init();
    }

    private static void init() {
        normal = new Font2(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM), 0xffffff);
        mainFont = normal;
        label = new Font2(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), 0xffff99);
        softKeyFont = label;
        body = new Font2(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xffffff);
        info = new Font2(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xc0c0c0);
    }

    public Font2(Font font, int color) {
        this.font = font;
        this.color = color;
    }

    public final int getHeight() {
        return font.getHeight();
    }

    public final int stringWidth(String s) {
        return font.stringWidth(s);
    }

    public final void drawString(Graphics g, String s, int x, int y, int align) {
        int anchor = align == 1 ? Graphics.TOP | Graphics.RIGHT : align == 2 ? Graphics.TOP | Graphics.HCENTER : Graphics.TOP | Graphics.LEFT;
        g.setFont(font);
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
                if (line.length() > 0 && font.stringWidth(next) > width) {
                    lines.addElement(line);
                    line = words[w];
                } else {
                    line = next;
                }
            }
            lines.addElement(line);
        }
        String[] out = new String[lines.size()];
        lines.copyInto(out);
        return out;
    }

    /**
     * The parts of s between the separators, empty parts included.
     */
    public static String[] split(String s, String separator) {
        Vector parts = new Vector();
        int start = 0;
        int at;
        while ((at = s.indexOf(separator, start)) >= 0) {
            parts.addElement(s.substring(start, at));
            start = at + separator.length();
        }
        parts.addElement(s.substring(start));
        String[] out = new String[parts.size()];
        parts.copyInto(out);
        return out;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.bd");
        init();
    }

    public static void staticSuperCleaningRoutine() {
        normal = null;
        mainFont = null;
        label = null;
        softKeyFont = null;
        body = null;
        info = null;
    }
}
