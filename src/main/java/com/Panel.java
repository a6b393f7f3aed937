/*
 * Lays out and paints a titled box of labelled rows, each with an optional text box under its
 * label. paint places every field at its row on each call, so fields follow wherever the panel is
 * drawn, and rowAt maps a pointer's y back to a row using the same layout numbers. Callers set
 * isActive and state to choose which row is highlighted and focused. labels and fields are read in
 * parallel, so fields must have at least as many entries as labels.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * A titled box of rows, each a label over an optional text box. state is the selected row; only
 * the active panel shows its selection.
 */
public final class Panel {
    public String title;
    public String[] labels;
    public Screen[] fields;
    public boolean isActive;
    public int state;
    /**
     * Room for one line of label text, a text box of barHeight, and 6 pixels of spacing.
     */
    public int rowHeight;

    static {
        CalraRel.classLoaded("com.ie");
    }

    public Panel(String title, String[] labels, Screen[] fields) {
        this.title = title;
        this.labels = labels;
        this.fields = fields;
        this.rowHeight = TextStyle.normal.getHeight() + GameScreen.barHeight + 6;
    }

    public final int height() {
        // Title bar, then the rows, plus 8 pixels: 4 above the first row and 4 below the last.
        return GameScreen.barHeight + labels.length * rowHeight + 8;
    }

    /** The row at this height inside the panel drawn at y, or -1. */
    public final int rowAt(int y, int pointerY) {
        // Example with y = 100, barHeight 20 and rowHeight 40: pointerY 150 gives (150 - 124) / 40
        // = row 0. pointerY 120 would also give 0, because integer division truncates -4 / 40 to
        // 0, so the explicit check below is needed to return -1.
        int row = (pointerY - y - GameScreen.barHeight - 4) / rowHeight;
        return pointerY < y + GameScreen.barHeight + 4 || row >= labels.length ? -1 : row;
    }

    public final void paint(Graphics g, int x, int y, int w) {
        Notifier.drawBox(g, x, y, w, height());
        TextStyle.label.drawString(g, title, x + w / 2, y + 3, 2);
        int rowY = y + GameScreen.barHeight + 4;
        for (int i = 0; i < labels.length; i++) {
            if (isActive && i == state) {
                // The highlight is a 3-pixel bar at the left edge of the row, not a full-width
                // bar.
                Notifier.drawHighlight(g, x + 4, rowY, 3, rowHeight - 4);
            }
            TextStyle.normal.drawString(g, labels[i], x + 12, rowY, 0);
            if (fields[i] != null) {
                // Position and width are reset on every paint, so any layout a caller set on a
                // field is overwritten.
                fields[i].x = x + 12;
                fields[i].y = rowY + TextStyle.normal.getHeight() + 1;
                fields[i].width = w - 24;
                fields[i].top = GameScreen.barHeight;
                // At most one field is focused: the selected row, and only while the panel is
                // active.
                fields[i].focused = isActive && i == state;
                fields[i].paint(g);
            }
            rowY += rowHeight;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ie");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
