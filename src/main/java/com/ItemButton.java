/*
 * Menu item whose paint draws frame index of the shared ButtonPainter.icons sheet at the given
 * point; the label and action go to MenuItem.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

final class ItemButton extends MenuItem {
    private final int index;

    ItemButton(ButtonPainter buttonPainter, String label, Action action, int index) {
        super(label, action);
        // Frame number fixed at construction; the ButtonPainter argument is not kept, since paint
        // reads the static icons sheet.
        this.index = index;
    }

    public final void paint(Graphics g, int x, int y) {
        ButtonPainter.icons.drawFrame(this.index, x, y, 0, 3, g);
    }

    static {
        CalraRel.classLoaded("com.lx");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.lx");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
