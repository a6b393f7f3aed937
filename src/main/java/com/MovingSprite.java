/*
 * Base walker for on-screen people. Each update advances a 12-step animation clock. It then either
 * continues a straight walk from targetX/targetY toward a target or, when idle, may take a random
 * pose and, once waitTicks runs out, picks a new target and starts walking. Subclasses supply
 * chooseTarget and checkArrival and extend resetPath. paint picks a sprite from EntityRegistry by
 * kind - 50 and frameIndex.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

public class MovingSprite extends MovableEntity {
    public static boolean[] occupiedSeats;
    private int moveTicks;
    private int heading;
    public int reachDistance;
    public int frameIndex = 0;
    public int waitTicks;
    public boolean seated = false;
    public int elapsedTime;
    public int progress;
    public boolean waiting;
    public boolean[] bubbleFlags = new boolean[2];
    public byte kind;
    /**
     * Indexed [moveState][level]: row 0 idle, row 1 walking, row 2 the random pose; frameSetB is
     * used only for kind 50.
     */
    private static byte[][] frameSetA;
    private static byte[][] frameSetB;
    public Point3 target;
    public int extraCounter = 0;

    static {
        CalraRel.classLoaded("com.jr");
        occupiedSeats = new boolean[4];
        frameSetA = new byte[][]{{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}, {0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1},
                {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2}};
        frameSetB = new byte[][]{new byte[12], {0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1}, {2, 2, 2, 3, 3, 3, 2, 2, 2, 3, 3, 3}};
    }

    public MovingSprite() {
    }

    public MovingSprite(int x, int y, int index, byte kind) {
        this.targetX = x;
        this.drawX = x;
        this.targetY = y;
        this.drawY = y;
        this.facing = (byte) 0;
        this.moveState = (byte) 0;
        // x holds the index passed in, which findByKind matches on.
        this.x = index;
        this.frameIndex = 0;
        this.direction = 4;
        this.moveDy = this.direction;
        this.speed = 1;
        this.kind = kind;
    }

    public final void paint(Graphics g) {
        // Skipped when the sprite's cell, centred on drawX, lies fully outside the camera's
        // horizontal span.
        if (this.drawX + (EntityRegistry.sprites[this.kind - 50][this.frameIndex].cellWidth / 2) >= Camera.offsetX && this.drawX - (EntityRegistry.sprites[this.kind - 50][this.frameIndex].cellWidth / 2) <= Camera.offsetX + Game.screenWidth) {
            if (this.kind == 50) {
                EntityRegistry.sprites[this.kind - 50][this.frameIndex].drawFrame(frameSetB[this.moveState][this.level], this.drawX, this.drawY, this.facing, 33, g);
            } else {
                EntityRegistry.sprites[this.kind - 50][this.frameIndex].drawFrame(frameSetA[this.moveState][this.level], this.drawX, this.drawY, this.facing, 33, g);
            }
            super.paint(g);
            if (GameWorld.selectedEntity == this) {
                int spriteHeight = EntityRegistry.sprites[this.kind - 50][this.frameIndex].cellHeight;
                // The bar widens by 5 pixels per frameIndex. Example: frameIndex 2 and progress 50
                // give a 32-pixel frame and a 15-pixel green fill.
                int amount = this.frameIndex * 5;
                if (this.bubbleFlags[0]) {
                    EntityRegistry.iconSprite.drawFrame(0, this.drawX - 10, (this.drawY - spriteHeight) - 20, 0, 3, g);
                }
                if (this.bubbleFlags[1]) {
                    EntityRegistry.iconSprite.drawFrame(1, this.drawX + 10, (this.drawY - spriteHeight) - 20, 0, 3, g);
                }
                // Progress bar above the sprite
                g.setColor(1);
                g.fillRect((this.drawX - 10) - (amount / 2), (this.drawY - spriteHeight) - 16, amount + 22, 4);
                g.setColor(65280);
                g.fillRect((this.drawX - 9) - (amount / 2), (this.drawY - spriteHeight) - 15, (this.progress * (amount + 20)) / 100, 2);
                // Remaining time shown as minutes:seconds
                amount = (GameState.getConfig(this.kind).timeLimit * 60) - this.elapsedTime;
                if (this.elapsedTime <= GameState.getConfig(this.kind).timeLimit * 60) {
                    TextStyle.timerFont.drawString(g, amount / 60 + ":" + (amount - ((amount / 60) * 60)), this.drawX, (this.drawY - spriteHeight) - 9, 2);
                    return;
                }
                return;
            }
            return;
        }
    }

    public void update() {
        this.level++;
        if (this.level >= 12) {
            this.level = 0;
        }
        checkArrival();
        if (this.moveState == 1) {
            // Step along the heading; stop when blocked or past the target distance
            MovingSprite self = this;
            // moveTicks counts from the walk's start, so the offset is measured from
            // targetX/targetY. The >> 10 removes the trig scale, and dy is negated because screen
            // y grows downward.
            int dx = self.speed * ((self.moveTicks * MathUtil.cos(MathUtil.normalizeAngle(self.heading))) >> 10);
            int dy = (-self.speed * (self.moveTicks * MathUtil.sin(MathUtil.normalizeAngle(self.heading)))) >> 10;
            // A true result from tryMove ends the walk at the current spot.
            if (self.tryMove(dx, dy)) {
                self.resetPath();
            } else {
                self.drawX = self.targetX + dx;
                self.drawY = self.targetY + dy;
                int distance = MathUtil.distance(self.targetX, self.targetY, self.drawX, self.drawY);
                self.moveTicks++;
                // Going past reachDistance from the start ends the walk at or just past the
                // target.
                if (distance > self.reachDistance) {
                    self.resetPath();
                }
            }
            super.update();
            return;
        }
        if (this.level == 0) {
            // Only a roll of 2 keeps the pose, with a random facing, and the range grows with
            // kind, so higher kinds pose less often.
            this.moveState = (byte) MathUtil.randomIndex(5 + (this.kind - 50) * 5);
            if (this.moveState == 2) {
                this.facing = (byte) MathUtil.pickOne(0, MovableEntity.defaultDirection);
            } else {
                this.moveState = (byte) 0;
            }
        }
        // While waiting, update returns before super.update.
        if (this.waitTicks > 0) {
            this.waitTicks--;
            return;
        }
        chooseTarget();
        if (this.target.posX > this.drawX) {
            this.facing = (byte) 0;
        } else {
            this.facing = MovableEntity.defaultDirection;
        }
        computeHeading();
        this.moveState = (byte) 1;
        super.update();
    }

    public void chooseTarget() {
    }

    public void checkArrival() {
    }

    public final void setTarget(Point3 point) {
        this.target = point;
    }

    public void computeHeading() {
        // Measured from the current spot, which resetPath has made the walk's start.
        this.reachDistance = MathUtil.distance(this.drawX, this.drawY, this.target.posX, this.target.posY);
        this.heading = MathUtil.atan2Deg(this.target.posX - this.drawX, -(this.target.posY - this.drawY));
    }

    public void randomizeTarget() {
        // A random point on a 4-pixel grid, 24 pixels per map unit.
        Point3 point = new Point3(MathUtil.randomIndex(GameWorld.mapWidth * 6) << 2, MathUtil.randomIndex(GameWorld.mapHeight * 6) << 2);
        this.target = point;
    }

    public void resetPath() {
        this.moveState = (byte) 0;
        this.targetX = this.drawX;
        this.targetY = this.drawY;
        this.moveDx = 0;
        this.moveDy = 0;
        this.moveTicks = 0;
    }

    /**
     * Returns the first sprite whose x equals index, or null; every element must be a
     * MovingSprite.
     */
    public static MovingSprite findByKind(Vector vector, int index) {
        int size = vector.size();
        for (int i = 0; i < size; i++) {
            if (((MovingSprite) vector.elementAt(i)).x == index) {
                return (MovingSprite) vector.elementAt(i);
            }
        }
        return null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.jr");
        occupiedSeats = new boolean[4];
        frameSetA = new byte[][]{{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}, {0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1},
                {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2}};
        frameSetB = new byte[][]{new byte[12], {0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1}, {2, 2, 2, 3, 3, 3, 2, 2, 2, 3, 3, 3}};
    }

    public static void staticSuperCleaningRoutine() {
        occupiedSeats = null;
    }
}
