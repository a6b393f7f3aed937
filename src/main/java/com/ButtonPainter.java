/*
 * Builds a row of buttons from parallel arrays of labels and actions. Each action is wrapped in a
 * ButtonRowDelegateAction, and each button gets its index to pick its icon. The icon sheet is
 * static: the first constructor loads it and later rows share it until staticSuperCleaningRoutine
 * clears it. move wraps the selection around the row, and paint draws the focused button's label
 * above the row with a highlight behind that button.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

/**
 * A row of icon buttons (ItemButton: the i-th draws frame i of icons) at the foot of a screen.
 * Left and right move the focus round the row; the focused button is the screen's left soft key,
 * which runs its action (ButtonRowDelegateAction). Its label shows over the row.
 */
public final class ButtonPainter {
    /** The buttons' icons: 16x16 frames stacked ("buttons" in /effect.av). */
    public static TileSheet icons;
    public Vector buttons = new Vector();
    public int selected;

    static {
        CalraRel.classLoaded("com.ig");
    }

    public ButtonPainter(String[] labels, Action[] actions) {
        if (icons == null) {
            ResourceLoader.open("/effect.av");
            icons = new TileSheet(ResourceLoader.loadImage("buttons"), 16, 16);
            ResourceLoader.close();
        }
        // actions must be at least as long as labels; actions[i] pairs with labels[i].
        for (int i = 0; i < labels.length; i++) {
            buttons.addElement(new ItemButton(this, labels[i], new ButtonRowDelegateAction(this, actions[i]), i));
        }
    }

    public final MenuItem focused() {
        return (MenuItem) buttons.elementAt(selected);
    }

    public final void move(int step) {
        // Adding the size keeps the sum non-negative: with 4 buttons, selected 0 and step -1, the
        // result is 3.
        selected = (selected + step + buttons.size()) % buttons.size();
    }

    /** The row centred on y. */
    public final void paint(Graphics g, int y) {
        // Buttons are 24 px apart and centred: 3 buttons with centerX 120 sit at 96, 120 and 144.
        int x = Game.centerX - (buttons.size() - 1) * 12;
        TextStyle.label.drawString(g, focused().text, Game.centerX, y - 26, 2);
        for (int i = 0; i < buttons.size(); i++) {
            if (i == selected) {
                Notifier.drawHighlight(g, x + i * 24 - 10, y - 10, 20, 20);
            }
            ((MenuItem) buttons.elementAt(i)).paint(g, x + i * 24, y);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ig");
    }

    public static void staticSuperCleaningRoutine() {
        icons = null;
    }
}
