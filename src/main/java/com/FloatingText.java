/*
 * Short-lived text that rises or sinks on screen: either a signed number with an optional icon, or
 * a styled label. Game.floatingTexts holds the live ones. tick moves each text and removes it from
 * that list after 40 ticks, and paint draws it with one of three fonts.
 */
package com;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;

import calrarel.CalraRel;

public final class FloatingText {
    private String text = "";
    private int x;
    private int y;
    private int age;
    private boolean isLabel = false;
    private Image image;
    private byte velocity;
    private byte style = (byte) -1;

    static {
        CalraRel.classLoaded("com.jx");
    }

    public FloatingText(int startX, int startY, int value, int speed, Image image) {
        this.velocity = (byte) speed;
        this.x = startX;
        this.y = startY;
        // Positive numbers get a leading plus; negatives already carry their minus, and zero shows
        // as 0.
        if (value > 0) {
            this.text = "+";
        }
        this.text += value;
        this.image = image;
        this.isLabel = false;
        this.style = (byte) -1;
    }

    public FloatingText(int startX, int startY, String label, int speed, int style) {
        this.velocity = (byte) speed;
        this.x = startX;
        this.y = startY;
        this.text = label;
        this.age = 0;
        this.isLabel = true;
        this.style = (byte) style;
    }

    public final void tick() {
        this.age++;
        // Removal doesn't return, so the step below still runs on the last tick.
        if (this.age > 40) {
            this.image = null;
            Game.floatingTexts.removeElement(this);
        }
        // Short jump against the drift direction, then drift
        if (this.age < 3) {
            // Example: velocity 2 moves y by -4 on ticks 1 and 2, then by +2 on each tick after.
            this.y += this.velocity * -2;
        } else {
            this.y += this.velocity;
        }
    }

    public final void paint(Graphics graphics) {
        if (this.isLabel) {
            if (this.style == (byte) 0) {
                TextStyle.labelFont.drawString(graphics, this.text, this.x, this.y, 2);
                return;
            } else {
                TextStyle.alertFont.drawString(graphics, this.text, this.x, this.y, 2);
                return;
            }
        }
        TextStyle.numberFont.drawString(graphics, this.text, this.x, this.y, 2);
        if (this.image != null) {
            // Anchor 33 is BOTTOM|HCENTER, so the icon's bottom centre sits at the text's point.
            graphics.drawImage(this.image, this.x, this.y, 33);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.jx");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
