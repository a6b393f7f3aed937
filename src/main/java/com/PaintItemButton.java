/*
 * Menu item whose paint draws, at the given position, the icon that IconStore returns for the
 * entry's id. The text and action go to MenuItem, and the FarmScreen argument is not kept.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

final class PaintItemButton extends MenuItem {
    
    private final Entry data;

    static {
        CalraRel.classLoaded("com.ho");
    }

    PaintItemButton(FarmScreen o, String text, Action action, Entry data) {
        super(text, action);
        this.data = data;
    }
    
    /**
     * Draws the entry's icon
     */
    public final void paint(Graphics graphics, int x, int y) {
        IconStore.get(this.data.id).draw(graphics, 7, x, y, 3);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ho");
    }

    public static void staticSuperCleaningRoutine() {}
}
