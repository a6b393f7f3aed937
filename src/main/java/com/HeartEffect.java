/*
 * Plays a short effect between two actors. The constructor puts both actors into animation 107 and
 * loads a shared heart sheet once. update drifts the heart upward with a shrinking side-to-side
 * swing, and after 51 updates it restores both actors and removes itself from GameWorld.effects.
 * The blink frame advances only when paint draws the heart.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

public final class HeartEffect extends WorldObject {
    private static TileSheet heartSheet;
    private int frame = 0;
    private int age = 0;
    private int swing = 0;
    private int swingDir = 1;
    private int swingLimit = 6;
    private Actor attacker;
    private Actor target;

    public HeartEffect(Actor first, Actor second, int variant, int posX, int posY) {
        super(0, posX - 20, posY - 20, 10);
        this.attacker = first;
        this.target = second;
        // The sheet is static and is loaded only on first use; staticSuperCleaningRoutine clears
        // it, so it is loaded again the next time.
        if (heartSheet == null) {
            ResourceLoader.open("/effect.av");
            heartSheet = new TileSheet(ResourceLoader.load("heart"), 11, 10);
            ResourceLoader.close();
        }

        first.setAnimation(107);
        second.setAnimation(107);
        // Shifts the starting position 5 px one way or the other according to the first actor's
        // direction.
        if (first.direction == 0) {
            x += 5;
        } else {
            x -= 5;
        }

    }

    public final void update() {
        --this.age;
        this.swing += this.swingDir;
        // The swing overshoots the limit by one before it turns, and the limit drops by one after
        // each full cycle. With limit 6 it runs 0 to 7, then down to -7, and the limit becomes 5.
        if (this.swing > this.swingLimit && this.swingDir == 1) {
            this.swingDir = -1;
        }

        if (this.swing < -this.swingLimit && this.swingDir == -1) {
            this.swingDir = 1;
            --this.swingLimit;
        }

        // age is also the vertical draw offset, so the heart rises one pixel per update; the
        // effect ends when age reaches -51.
        if (this.age < -50) {
            this.attacker.setMode(0);
            this.target.setMode(0);
            this.attacker.setAnimation(12);
            this.target.setAnimation(12);
            GameWorld.effects.removeElement(this);
        }

    }

    public final void paint(Graphics g) {
        if (x + 20 >= Camera.offsetX && x <= Camera.offsetX + Game.screenWidth) {
            // Counter values 0 to 5 map to sheet frames 0 and 1, each shown for three painted
            // frames. Calls that fall outside the camera do not advance the counter.
            if (this.frame >= 6) {
                this.frame = 0;
            }

            heartSheet.drawFrame(this.frame / 3, x + this.swing, y + this.age, 0, g);
            ++this.frame;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fh");
    }

    public static void staticSuperCleaningRoutine() {
        heartSheet = null;
    }

    static {
        CalraRel.classLoaded("com.fh");
    }
}
