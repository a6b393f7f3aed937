/*
 * Menu item whose paint draws frame iconId of the shared EntityRegistry.icons sheet at the given
 * point; the label and action go to MenuItem.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

final class IconButton extends MenuItem {
    private final int iconId;

    IconButton(EntityRegistry registry, String label, Action action, int iconId) {
        super(label, action);
        // Frame number fixed at construction; the EntityRegistry argument is not kept, since paint
        // reads the static icons sheet.
        this.iconId = iconId;
    }

    public final void paint(Graphics g, int x, int y) {
        EntityRegistry.icons.drawFrame(this.iconId, x, y, 0, 3, g);
    }

    static {
        CalraRel.classLoaded("com.ma");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ma");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
