/*
 * Runs a bus that comes in from the right, slows to a stop, then speeds off to the left and out of
 * view. start sets it up from startPoint, freezes the camera and sets the player state to -1.
 * update is then called each tick to move the bus and, while its direction matches the phase, to
 * carry the player with it; paint draws it. running, direction and phase are static, so every
 * instance shares them.
 */
package com;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

public final class BusAnimation {
    private static Image busImage;
    private int posX;
    private int posY;
    private int jumpHeight;
    private int targetHeight;
    private int accumulator;
    private static byte direction = 0;
    private static byte phase = 0;
    public static Point3 startPoint;
    public static boolean running = false;
    private static boolean soundPlayed = false;

    /**
     * Does nothing while a run is going or while the player state is already -1. Mode 1 also moves
     * the camera relative to startPoint, and the bus starts 300 pixels right of startPoint at
     * speed 15.
     */
    public final void start(byte mode) {
        if (!running && GameMidlet.gameData.state != -1) {
            phase = mode;
            if (phase == 1) {
                Camera.offsetX = startPoint.posX - Game.viewOffsetX;
            }
            posY = startPoint.posY - 58;
            posX = startPoint.posX + 300;
            targetHeight = 15;
            jumpHeight = 15;
            accumulator = 0;
            direction = 1;
            running = true;
            GameMidlet.gameData.setState((byte) -1);
            Camera.frozen = true;
            soundPlayed = false;
        }
    }

    public final void update() {
        // The player is carried 50 pixels below the bus top while the direction matches the phase:
        // on the way in for phase 1, and after the turn for phase -1, where request 8 is also sent
        // once per run.
        if ((direction == 1 && phase == 1) || (direction == -1 && phase == -1)) {
            GameMidlet.gameData.setPosition(this.posX, this.posY + 50);
            if (phase == -1 && !soundPlayed) {
                Navigator.getInstance().sendRequest(8);
                soundPlayed = true;
            }
        }
        this.posX -= jumpHeight;
        // Example: speed 15 and target 15 add |15 - 7| = 8 a tick, so the speed drops to 14 on the
        // third tick. After the turn, target 8 at speed 16 adds 0, so the speed then stays at 16.
        this.accumulator += MathUtil.abs(this.targetHeight - (this.jumpHeight / 2));
        // Speed changes by one step each time the accumulator fills up; at zero speed the bus turns around
        if (this.accumulator >= 20) {
            this.accumulator = 0;
            this.jumpHeight -= direction;
            // At the stop the player is set 30 pixels below the bus top, gets state 0 back and the
            // camera is released. From here direction -1 makes the speed grow.
            if (this.jumpHeight == 0) {
                direction = (byte) -1;
                this.targetHeight = 8;
                GameMidlet.gameData.setPosition(GameMidlet.gameData.posX, this.posY + 30);
                GameMidlet.gameData.setState((byte) 0);
                Camera.frozen = false;
            }
        }
        // The run ends once posX + 58 is left of the camera offset, and only a departing run
        // (phase -1) tells the game.
        if (this.posX + 58 < Camera.offsetX) {
            running = false;
            if (phase == -1) {
                Game.onBusDeparted();
            }
        }
    }

    public final void paint(Graphics g) {
        int offsetY = 0;
        // While faster than 1, the bus bobs one pixel, switching every 3 ticks; anchor 17 is
        // TOP|HCENTER.
        if (this.jumpHeight > 1) {
            offsetY = Game.tickCount % 6 >= 3 ? 0 : 1;
        }
        g.drawImage(busImage, this.posX, this.posY + offsetY, 17);
    }

    static {
        CalraRel.classLoaded("com.jq");
        ResourceLoader.openPack("/home.av");
        busImage = ResourceLoader.loadImage("bus");
        ResourceLoader.closePack();
    }

    /**
     * Repeats the static setup and also clears the run flags.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.jq");
        running = false;
        soundPlayed = false;
        ResourceLoader.openPack("/home.av");
        busImage = ResourceLoader.loadImage("bus");
        ResourceLoader.closePack();
    }

    /**
     * Drops the image and start point and zeroes the shared run state.
     */
    public static void staticSuperCleaningRoutine() {
        busImage = null;
        direction = 0;
        phase = 0;
        startPoint = null;
        running = false;
        soundPlayed = false;
    }
}
