/*
 * Base for game screens. It holds three soft-key menu items per screen and shared static images,
 * and paints the soft-key labels, a traffic or dialog readout and a coin count. It turns taps and
 * keys 5, 12 and 13 into soft-key actions. While MenuPanel has input, its three items take the
 * place of the screen's own in both painting and handling. Static state is set by the static block
 * or staticClinitSuperClone and cleared by staticSuperCleaningRoutine, so drawing and initButtons
 * need setup first.
 */
package com;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public abstract class GameScreen {
    /**
     * Text height of TextStyle.normal plus 6 pixels, set once at class setup.
     */
    protected static int barHeight;
    /**
     * Added to each soft-key label's y. Paint and paintSoftKeys set it to 0 on screens taller than
     * 200 pixels and to 10 otherwise. Update lowers it by 2 while it is positive.
     */
    public static int softKeyOffset;
    private static int softKeyMargin;
    public MenuItem leftSoftKey;
    public MenuItem centerSoftKey;
    public MenuItem rightSoftKey;
    public static Image panelImage;
    public static Image backgroundCache;
    public static Image woodTile;
    public static Image coinIcon;
    /**
     * Left, center and right tap rectangles, each 40 by 22 from its corner. They are filled by
     * initButtons, which needs the array created and the screen size known.
     */
    public static Point3[] softKeyButtons;
    public int state = 0;
    /**
     * Drawn at the top right by paint only when above zero.
     */
    public static int coinCount;

    public void setState(int s) {
        state = s;
    }

    /**
     * All three buttons sit 24 pixels above the bottom, at x 0, 20 left of centerX, and 40 in from
     * the right. For example, 240 by 320 with centerX 120 gives (0,296), (100,296) and (200,296).
     */
    public static void initButtons() {
        softKeyButtons[0] = new Point3(0, main.Game.screenHeight - 24);
        softKeyButtons[1] = new Point3(main.Game.centerX - 20, main.Game.screenHeight - 24);
        softKeyButtons[2] = new Point3(main.Game.screenWidth - 40, main.Game.screenHeight - 24);
    }

    public void show() {
        main.Game.resetInput();
        main.Game.currentScreen = this;
        main.Game.canvas.setFullScreenMode(true);
    }

    public void paint(Graphics g) {
        if (main.Game.screenHeight > 200) {
            softKeyOffset = 0;
            softKeyMargin = 5;
        } else {
            softKeyOffset = 10;
            softKeyMargin = 10;
        }
        // Drops any translation left by earlier drawing and clips to the whole screen, so labels
        // and the readout use screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);

        // MenuPanel's items replace this screen's while it has input. Otherwise labels are hidden
        // while the overlay is visible or a dialog is open.
        if (MenuPanel.getInstance().hasInput) {
            paintSoftKeys(g, MenuPanel.getInstance().leftSoftkeyItem,
                    MenuPanel.getInstance().chatItem,
                    MenuPanel.getInstance().thirdItem);
        } else {
            if (!main.Game.overlay.visible && main.Game.currentDialog == null) {
                paintSoftKeys(g, leftSoftKey, centerSoftKey, rightSoftKey);
            }
        }

        int totalBytes;
        // When Dialog.instance is current with no dialog open, Dialog.Vs is shown in the corner in
        // place of the traffic figure.
        if (main.Game.currentScreen == Dialog.instance && main.Game.currentDialog == null) {
            TextStyle.info.drawString(g, Dialog.Vs, main.Game.screenWidth - 2, 2, 1);
        } else {
            // network traffic shown in kB with one decimal
            totalBytes = ServerConnection.getInstance().recvBytes + ServerConnection.getInstance().sentBytes;
            // Example: 2600 bytes gives 2600/1024 = 2 and (2600%1024)*10/1024 = 5, shown as "2.5 kB".
            TextStyle.info.drawString(g, totalBytes / 1024 + "." + totalBytes % 1024 * 10 / 1024 + " kB", main.Game.screenWidth - 2, 2, 1);
        }
        // Translation and clip are reset again before the coin icon is drawn 17 pixels in from the
        // right edge, with its count 20 pixels in.
        if (coinCount > 0) {
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);
            g.drawImage(coinIcon, main.Game.screenWidth - 17, 15, 0);
            TextStyle.label.drawString(g, String.valueOf(coinCount), main.Game.screenWidth - 20, 13, 1);
        }
    }

    /**
     * Draws labels only when this screen is current, each at text height plus margin above the
     * bottom, shifted by softKeyOffset. For example, height 320 and text height 14 give 320-14-5+0
     * = 301.
     */
    private void paintSoftKeys(Graphics g, MenuItem left, MenuItem center, MenuItem right) {
        if (main.Game.screenHeight > 200) {
            softKeyOffset = 0;
            softKeyMargin = 5;
        } else {
            softKeyOffset = 10;
            softKeyMargin = 10;
        }
        if (main.Game.currentScreen == this) {
            if (left != null) {
                TextStyle.label.drawString(g, left.text, 5, main.Game.screenHeight - TextStyle.normal.getHeight() - softKeyMargin + softKeyOffset, 0);
            }
            if (center != null) {
                TextStyle.label.drawString(g, center.text, main.Game.centerX, main.Game.screenHeight - TextStyle.normal.getHeight() - softKeyMargin + softKeyOffset, 2);
            }
            if (right != null) {
                TextStyle.label.drawString(g, right.text, main.Game.screenWidth - 5, main.Game.screenHeight - TextStyle.normal.getHeight() - softKeyMargin + softKeyOffset, 1);
            }
        }
    }

    public abstract void initContent();

    /**
     * Each call lowers softKeyOffset by 2 toward 0. It then tests a tap against the three
     * rectangles and checks keys 5, 12 and 13, running the matching item's action.
     */
    public void update() {
        if (softKeyOffset > 0) {
            softKeyOffset -= 2;
        }
        if (main.Game.pointerTapped) {
            // Every rectangle is tested, so on a screen narrow enough for rectangles to overlap,
            // one tap can run more than one action.
            for (int i = 0; i < 3; i++) {
                if (main.Game.isPointerInRect(softKeyButtons[i].posX, softKeyButtons[i].posY, 40, 22)) {
                    switch (i) {
                        case 0:
                            // With MenuPanel input active, its item takes the tap. Otherwise the
                            // screen's key runs only when both the item and its action are set.
                            if (MenuPanel.getInstance().hasInput) {
                                MenuPanel.getInstance().leftSoftkeyItem.action.execute();
                            } else if (leftSoftKey != null && leftSoftKey.action != null) {
                                leftSoftKey.action.execute();
                            }
                            break;
                        case 1:
                            if (MenuPanel.getInstance().hasInput) {
                                MenuPanel.getInstance().chatItem.action.execute();
                            } else if (centerSoftKey != null && centerSoftKey.action != null) {
                                centerSoftKey.action.execute();
                            } else if (leftSoftKey != null && leftSoftKey.action != null
                                    && !(main.Game.currentScreen instanceof DragMode) && !main.Game.canvas.hasPointerEvents()) {
                                leftSoftKey.action.execute();
                            }
                            break;
                        case 2:
                            if (MenuPanel.getInstance().hasInput) {
                                MenuPanel.getInstance().thirdItem.action.execute();
                            } else if (rightSoftKey != null && rightSoftKey.action != null) {
                                rightSoftKey.action.execute();
                            }
                            break;
                    }
                }
            }
        }
        // Each key flag is cleared before its action runs, so one press is handled once. Key 5
        // maps to center, 12 to left and 13 to right.
        if (main.Game.keyPressed[5]) {
            main.Game.keyPressed[5] = false;
            if (MenuPanel.getInstance().hasInput) {
                MenuPanel.getInstance().chatItem.action.execute();
            } else if (centerSoftKey != null && centerSoftKey.action != null) {
                centerSoftKey.action.execute();
            }
        }
        if (main.Game.keyPressed[12]) {
            main.Game.keyPressed[12] = false;
            if (MenuPanel.getInstance().hasInput) {
                MenuPanel.getInstance().leftSoftkeyItem.action.execute();
            } else if (leftSoftKey != null && leftSoftKey.action != null) {
                leftSoftKey.action.execute();
            }
        }
        if (main.Game.keyPressed[13]) {
            main.Game.keyPressed[13] = false;
            if (MenuPanel.getInstance().hasInput) {
                MenuPanel.getInstance().thirdItem.action.execute();
            } else if (rightSoftKey != null && rightSoftKey.action != null) {
                rightSoftKey.action.execute();
            }
        }
    }

    /**
     * Empty hook that subclasses override to react to a new index.
     */
    public void onIndexChanged(int index) {
    }

    /** The text typed in MenuPanel's input, sent ("Gửi") while this screen is its callback. */
    public void submit(String text) {
    }

    /**
     * Tiles woodTile in 64 by 24 steps, with one extra column and row so partial tiles cover the
     * edges. For example, 240 by 320 gives 240/64+1 = 4 columns and 320/24+1 = 14 rows.
     */
    public static void drawWoodBackground(Graphics g) {
        for (int row = 0; row < main.Game.screenHeight / 24 + 1; row++) {
            for (int col = 0; col < main.Game.screenWidth / 64 + 1; col++) {
                g.drawImage(woodTile, col << 6, row * 24, 0);
            }
        }
    }

    public static void drawBackground(Graphics g) {
        // The cache is built on first use, so later calls only draw the stored image.
        if (backgroundCache == null) {
            createBackground();
        }
        g.drawImage(backgroundCache, 0, 0, 0);
    }

    public static void createBackground() {
        if (backgroundCache == null) {
            // An existing image is reused, so it keeps the screen size from when it was first
            // created.
            backgroundCache = Image.createImage(main.Game.screenWidth, main.Game.screenHeight);
        }
        Graphics g = backgroundCache.getGraphics();
        drawWoodBackground(g);
        int size = 0;
        // A tenth of the longer side is both the ring count and the ring step. For example, height
        // 320 gives 32 rings with half-widths 0, 32 and so on up to 992.
        if (main.Game.screenWidth < main.Game.screenHeight) {
            size = main.Game.screenHeight / 10;
        } else {
            size = main.Game.screenWidth / 10;
        }
        for (int i = 0; i < size; i++) {
            // Each ring is two squares in different colors, the second one pixel right of and one
            // pixel below the first.
            g.setColor(6629892);
            g.drawRect(main.Game.centerX - i * size - 1, main.Game.centerY - i * size, i * size << 1, i * size << 1);
            g.setColor(13399567);
            g.drawRect(main.Game.centerX - i * size, main.Game.centerY - i * size + 1, i * size << 1, i * size << 1);
        }
    }

    static {
        // TextStyle.normal must already be loaded for barHeight. The resource file is opened, read and
        // closed in that order.
        CalraRel.classLoaded("com.ax");
        softKeyButtons = new Point3[3];
        coinCount = 0;
        barHeight = TextStyle.normal.getHeight() + 6;
        ResourceLoader.open("/ongame.av");
        woodTile = ResourceLoader.loadImage("wood");
        ResourceLoader.close();
    }

    /**
     * Repeats the static block's setup, reopening and closing the resource file, so state cleared
     * by staticSuperCleaningRoutine can be built again.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ax");
        softKeyButtons = new Point3[3];
        coinCount = 0;
        barHeight = TextStyle.normal.getHeight() + 6;
        ResourceLoader.open("/ongame.av");
        woodTile = ResourceLoader.loadImage("wood");
        ResourceLoader.close();
    }

    /**
     * Nulls the cached images and the button array, so initButtons and drawing need
     * staticClinitSuperClone again. barHeight is left as it is.
     */
    public static void staticSuperCleaningRoutine() {
        softKeyOffset = 0;
        softKeyMargin = 0;
        panelImage = null;
        backgroundCache = null;
        woodTile = null;
        coinIcon = null;
        softKeyButtons = null;
        coinCount = 0;
    }
}
