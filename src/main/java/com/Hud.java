/*
 * getInstance makes one shared Hud lazily. Callers set the title and box size with setTitle, then
 * paint draws a Notifier box centred on Game.centerX and centerY with the title 5 pixels below its
 * top. The arrow sheets load from /main.av when the class loads and again in
 * staticClinitSuperClone. staticSuperCleaningRoutine drops them together with the instance.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

/**
 * The framed popup that settings and the other small screens draw on: a box of the given size in
 * the middle of the screen, its title at the top. Also the arrow sheets they point with.
 */
public final class Hud {
    private static Hud instance;
    public static TileSheet arrows;
    public static TileSheet selectArrows;
    private String title;
    private int width;
    private int height;

    static {
        CalraRel.classLoaded("com.id");
        loadArrows();
    }

    private static void loadArrows() {
        ResourceLoader.open("/main.av");
        arrows = new TileSheet(ResourceLoader.loadImage("arrowup"), 13, 11);
        selectArrows = new TileSheet(ResourceLoader.loadImage("arrow"), 9, 9);
        ResourceLoader.close();
    }

    public static Hud getInstance() {
        if (instance == null) {
            instance = new Hud();
        }
        return instance;
    }

    public final void setTitle(String title, int width, int height, int style) {
        this.title = title;
        this.width = width;
        this.height = height;
    }

    public final void paint(Graphics g) {
        // Half the size is taken off the centre. For example, width 200 with centerX 120 gives x =
        // 20.
        int x = Game.centerX - width / 2;
        int y = Game.centerY - height / 2;
        Notifier.drawBox(g, x, y, width, height);
        TextStyle.label.drawString(g, title, Game.centerX, y + 5, 2);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.id");
        loadArrows();
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        arrows = null;
        selectArrows = null;
    }
}
