/*
 * Holds up to three soft-key commands, paints their labels along the bottom of the screen and runs
 * them from touch or key input. Subclasses fill leftItem, centerItem and rightItem. paintSoftKeys
 * reads only each item's text, and handleSoftKeys reads only its action. A null slot, or a null
 * action, is skipped in both. handleSoftKeys reads and clears shared flags in Game, so it consumes
 * the pointer release and the three soft-key presses for the rest of the frame.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

public abstract class CommandBar {
    
    /**
     * Command at left
     */
    MenuItem leftItem;

    /**
     * Command at Center
     */
    MenuItem centerItem;
    
    /**
     * Command at Right
     */
    MenuItem rightItem;

    static {
        CalraRel.classLoaded("com.hb");
    }
    
    /**
     * Draws the labels of the three soft-key commands
     */
    public void paintSoftKeys(Graphics graphics) {

        // Undoes any translation and clip left by earlier painting, so the labels land at absolute
        // screen coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);

        byte hGap = 0;
        byte tabDiv = 0;
        // The label y is screenHeight - mainFont height - tabDiv + hGap. On screens taller than
        // 200 that is height - fontHeight - 5; otherwise the +10 and -10 cancel to height -
        // fontHeight. For example, 320 high with a 14-pixel font gives 301.
        if (Game.screenHeight > 200) {
            hGap = 0;
            tabDiv = 5;
        } else {
            hGap = 10;
            tabDiv = 10;
        }

        if (this.leftItem != null) {
            // The height comes from mainFont while the text is drawn with softKeyFont; the last
            // argument 0, 2 or 1 goes with the left, center and right x positions of the three
            // calls.
            TextStyle.softKeyFont.drawString(graphics, this.leftItem.text, 5, Game.screenHeight - TextStyle.mainFont.getHeight() - tabDiv + hGap, 0);
        }
        if (this.centerItem != null) {
            TextStyle.softKeyFont.drawString(graphics, this.centerItem.text, Game.centerX, Game.screenHeight - TextStyle.mainFont.getHeight() - tabDiv + hGap, 2);
        }
        if (this.rightItem != null) {
            TextStyle.softKeyFont.drawString(graphics, this.rightItem.text, Game.screenWidth - 5, Game.screenHeight - TextStyle.mainFont.getHeight() - tabDiv + hGap, 1);
        }

    }
    
    /**
     * Handle Key Press Event; does nothing by default
     */
    public void handleKey(int key) {
    }

    /**
     * Runs the command whose soft key was touched or pressed
     */
    public void handleSoftKeys() {

        // Touch on the soft-key buttons
        if (Game.pointerReleased) {
            // Index 0, 1 and 2 map to left, center and right; each button is hit-tested as a 40x22
            // area at its position, and more than one command runs if a release falls inside
            // several areas.
            for (int i = 0; i < 3; ++i) {
                if (Game.isPointerIn(GameScreen.softKeyButtons[i].posX, GameScreen.softKeyButtons[i].posY, 40, 22)) {
                    switch (i) {
                        case 0:
                            if (this.leftItem != null && this.leftItem.action != null) {
                                this.leftItem.action.execute();
                            }
                            break;
                        case 1:
                            if (this.centerItem != null && this.centerItem.action != null) {
                                this.centerItem.action.execute();
                            }
                            break;
                        case 2:
                            if (this.rightItem != null && this.rightItem.action != null) {
                                this.rightItem.action.execute();
                            }
                            break;
                        default:
                            break;
                    }
                    
                }
                
            }
            // Cleared even when no button was hit, so every release is consumed here.
            Game.pointerReleased = false;
        }

        // Center Command
        if (Game.keyStates[5]) {
            // The flag is cleared before the action runs, so one press fires once even if the
            // action reads keyStates; the three key checks are independent, so one call can run
            // several commands.
            Game.keyStates[5] = false;
            if (this.centerItem != null && this.centerItem.action != null) {
                this.centerItem.action.execute();
            }
        }

        // Left Command
        if (Game.keyStates[12]) {
            Game.keyStates[12] = false;
            if (this.leftItem != null && this.leftItem.action != null) {
                this.leftItem.action.execute();
            }
        }

        // Right Command
        if (Game.keyStates[13]) {
            Game.keyStates[13] = false;
            if (this.rightItem != null && this.rightItem.action != null) {
                this.rightItem.action.execute();
            }
        }

    }

    /**
     * Makes the same CalraRel.classLoaded call as the static initializer.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.hb");
    }

    public static void staticSuperCleaningRoutine() {}
}
