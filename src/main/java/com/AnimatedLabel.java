/*
 * A world object that draws a shadow and a bouncing arrow with a caption at its fixed position.
 * Drawing is skipped when settings value 1 is 1 or when the point lies outside the camera window.
 * The bounce comes from a frame counter that advances on every paint that draws.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

/**
 * World label drawn as a bobbing arrow with text over a shadow at its position.
 */
public final class AnimatedLabel extends WorldObject
{
    private String text;
    /**
     * Bounce counter; paint keeps it in 0..7 and advances it only when something is drawn.
     */
    private byte frame;

    static
    {
        CalraRel.classLoaded("com.bt");
    }
    
    public AnimatedLabel(final String text, final int x, final int y)
    {
        this.x = x;
        this.y = y;
        this.text = text;
        this.frame = 0;
    }
    
    public final void paint(final Graphics graphics)
    {
        // Nothing is drawn while settings value 1 is 1.
        if (SettingsScreen.getInstance().values[1] == 1) {
            return;
        }
        // Skipped outside the camera window; the bottom edge allows 10 extra pixels.
        if ((this.x < Camera.offsetX) || (this.x > Camera.offsetX + Game.frameWidth) || (this.y < Camera.offsetY) || (this.y > Camera.offsetY + Game.frameHeight + 10)) {
            return;
        }
        // Anchor 3 is HCENTER | VCENTER, so the shadow is centred on the point.
        graphics.drawImage(GameWorld.shadowImage, this.x, this.y, 3);
        // frame cycles 0..7, so frame / 2 moves the arrow and text down by 0..3 pixels, one step
        // every two paints.
        if (this.frame >= 8) {
            this.frame = 0;
        }
        MapScreen.arrowTiles.drawFrame(0, this.x, this.y - 10 + this.frame / 2, 1, 33, graphics);
        // The caption sits 22 pixels above the arrow (-32 against -10) and moves with it.
        TextStyle.label.drawString(graphics, this.text, this.x, this.y - 32 + this.frame / 2, 2);
        ++this.frame;
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bt");
    }

    public static void staticSuperCleaningRoutine() {}
}
