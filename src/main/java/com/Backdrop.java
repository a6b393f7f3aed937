/*
 * Resets the graphics translation to the origin and the clip to the full screen before GameScreen
 * draws the background, so the backdrop always fills the screen whatever state earlier drawing
 * left.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The background behind the table games' lists and lobbies (Game.background, Game.hud): the
 * wood and the framed squares that GameScreen draws.
 */
public final class Backdrop {
    static {
        CalraRel.classLoaded("com.Backdrop");
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);
        GameScreen.drawBackground(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.Backdrop");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
