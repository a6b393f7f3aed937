/*
 * Keeps the view over the tile map in static offsets that painting code reads, plus target offsets
 * that the view eases toward. clampOffsets sets the targets for a newly loaded map and snaps the X
 * offset into bounds. Each frame, followPlayer first eases the offsets with smoothScroll and then
 * recomputes the targets from the player's position, so the view trails its target by one frame.
 * Maps smaller than the screen get negative targets that center them.
 */
package com;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

public final class Camera {
    private static Camera instance;
    public static int offsetX;
    public static int offsetY;
    public static int targetX;
    public static int targetY;
    public static int maxX;
    public static int maxOffsetY;
    private int accelX;
    private int velX;
    private int accelY;
    private int velY;
    private static int lead;
    public static boolean frozen = false;

    public static Camera getInstance() {
        if (instance == null) {
            instance = new Camera();
        }

        return instance;
    }

  
    /**
     * The value stored here is replaced whenever clampOffsets runs, because that method sets lead
     * to one tenth of the screen width.
     */
    public static void setLead(int difficulty) {
        lead = difficulty;
    }

    public static void clampOffsets(int mapType) {
        lead = Game.screenWidth / 10;
        // Centers the player horizontally while they are far from both edges. Example: a map 40
        // tiles of 24 px wide (960) on a 240 px screen with the player at x 500 gives targetX 380.
        // Near the right edge the view aligns to 960 - 240 = 720, floored at 0.
        if (GameMidlet.gameData.x > Game.halfWidth) {
            if (GameMidlet.gameData.x < GameWorld.tilesWide * GameWorld.tileSize - Game.halfWidth - GameWorld.tileSize) {
                targetX = GameMidlet.gameData.x - Game.halfWidth;
            } else if ((targetX = GameWorld.tilesWide * GameWorld.tileSize - Game.screenWidth) < 0) {
                targetX = 0;
            }
        } else {
            targetX = 0;
        }

        // When the whole map fits across the screen, a negative target leaves equal margins on
        // both sides: a 192 px map on a 240 px screen gives -24.
        if (Game.screenWidth > GameWorld.tilesWide * GameWorld.tileSize) {
            targetX = -(Game.screenWidth - GameWorld.tilesWide * GameWorld.tileSize) / 2;
        }

        // Vertical centering applies only to the listed map types; every other map aligns the view
        // with the map's bottom edge.
        if (Game.screenHeight > GameWorld.tilesHigh * GameWorld.tileSize && (mapType - 1 == 57 || mapType - 1 == 58 || mapType - 1 == 59 || mapType - 1 == 10)) {
            targetY = -(Game.screenHeight - GameWorld.tilesHigh * GameWorld.tileSize) / 2;
        } else {
            targetY = GameWorld.tilesHigh * GameWorld.tileSize - Game.screenHeight;
        }

        maxX = GameWorld.tilesWide * GameWorld.tileSize - Game.screenWidth;
        maxOffsetY = GameWorld.tilesHigh * GameWorld.tileSize - Game.screenHeight;
        // Only X is snapped to its target here, and it is clamped to 0..maxX, so a negative
        // centering target is not kept. offsetY keeps its previous value apart from the upper
        // clamp and eases toward targetY in later frames.
        if ((offsetX = targetX) < 0) {
            offsetX = 0;
        }

        if (offsetX > maxX) {
            offsetX = maxX;
        }

        if (offsetY > maxOffsetY) {
            offsetY = maxOffsetY;
        }

        if (targetY > maxOffsetY) {
            targetY = maxOffsetY;
        }
    }

    /**
     * Copies the targets directly and skips the bounds clamps, so a negative centering target is
     * kept as it is.
     */
    public static void snapToTarget() {
        offsetX = targetX;
        offsetY = targetY;
    }

    // eases the offsets toward the targets in 1/16 steps, keeping the remainder
    public final void smoothScroll() {
        if (!frozen && offsetX != targetX) {
            // Shift binds more loosely than minus, so this is twice the remaining distance;
            // combined with >> 4 below, each frame moves about one eighth of the gap. Example:
            // offset 0, target 100, vel 0 gives vel 200, offset 12 and a kept vel of 8; the next
            // frame gives vel 184 and offset 23.
            this.accelX = targetX - offsetX << 1;
            this.velX += this.accelX;
            offsetX += this.velX >> 4;
            // Masking keeps the low four bits, so vel always equals 16 * step + remainder, and the
            // arithmetic shift handles negative values the same way. Fractional movement carries
            // into the next frame instead of being lost.
            this.velX &= 15;
            if (offsetX < 0) {
                offsetX = 0;
            }

            if (offsetX > maxX) {
                offsetX = maxX;
            }
        }

        // Y ignores frozen and has no lower clamp, so negative centering targets for short maps
        // can be reached vertically.
        if (offsetY != targetY) {
            this.accelY = targetY - offsetY << 1;
            this.velY += this.accelY;
            offsetY += this.velY >> 4;
            this.velY &= 15;
            if (offsetY > maxOffsetY) {
                offsetY = maxOffsetY;
            }
        }
    }


  
    public final void followPlayer() {
        // Eases toward the targets set by the previous call before those targets are recomputed
        // below.
        smoothScroll();
        int leadX = 0;
        // Direction 0 looks ahead by adding lead; any other direction subtracts it.
        if (GameMidlet.gameData.direction == 0) {
            leadX = GameMidlet.gameData.x + lead;
        } else {
            leadX = GameMidlet.gameData.x - lead;
        }

        // The target changes only while the look-ahead point is away from both edges; otherwise
        // the last target stays.
        if (leadX > Game.halfWidth && leadX < 24 * GameWorld.tilesWide - Game.halfWidth) {
            targetX = leadX - Game.halfWidth;
        }

        // Places the player halfHeight - 24 pixels above the bottom of the screen. On a 320 px
        // screen the target is y - 184, so the player is drawn at screen y 184, 24 px below
        // center.
        if (GameMidlet.gameData.y <= GameWorld.tilesHigh * GameWorld.tileSize - (Game.halfHeight - 24)) {
            targetY = GameMidlet.gameData.y - (Game.screenHeight - (Game.halfHeight - 24));
        }

        // When facing defaultDirection near the left edge, the target pins to 0; when facing the
        // other way near the right edge, it pins to the map's right edge.
        if (GameMidlet.gameData.direction == MovableEntity.defaultDirection) {
            if (GameMidlet.gameData.x < Game.halfWidth) {
                targetX = 0;
            }
        } else if (GameMidlet.gameData.x > GameWorld.tilesWide * GameWorld.tileSize - Game.halfWidth) {
            targetX = GameWorld.tilesWide * GameWorld.tileSize - Game.screenWidth;
        }

        // The bounds check guards the array lookup. For maps whose type entry is -1 and that are
        // smaller than the screen, the offset and the target are both set to the centering value
        // at once, with no easing.
        if (GameWorld.mapId >= 0 && GameWorld.mapId < GameWorld.mapTypes.length && GameWorld.mapTypes[GameWorld.mapId] == -1) {
            if (Game.screenHeight > GameWorld.tilesHigh * GameWorld.tileSize) {
                offsetY = targetY = -(Game.screenHeight - GameWorld.tilesHigh * GameWorld.tileSize) / 2;
            }

            if (Game.screenWidth > GameWorld.tilesWide * GameWorld.tileSize) {
                offsetX = targetX = -(Game.screenWidth - GameWorld.tilesWide * GameWorld.tileSize) / 2;
            }
        }

    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fg");
        frozen = false;
    }

    /**
     * Resets all shared state. Nulling the instance also discards its velocities, so the next
     * getInstance starts from rest.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
        offsetX = 0;
        offsetY = 0;
        targetX = 0;
        targetY = 0;
        maxX = 0;
        maxOffsetY = 0;
        lead = 0;
        frozen = false;
    }

    static {
        CalraRel.classLoaded("com.fg");
        frozen = false;
    }
}
