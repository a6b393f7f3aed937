/*
 * Each frame is painted in three passes: background, middle and foreground. Every pass resets the
 * Graphics translation at its start and end, so no pass depends on another's offset. All data
 * comes from GameWorld's static fields and Camera's offset. update advances the world separately
 * and does no painting.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

/**
 * Draws the world (GameWorld) through the camera in three layers: the ground, then the objects
 * and the players back to front (each player's name under it unless the settings hide names),
 * then the speech bubbles, the effects and the mark over the chosen player. Where no map is
 * loaded the ground is the wood backdrop.
 */
public class Scene {
    static {
        CalraRel.classLoaded("com.ew");
    }

    public final void paintBackground(Graphics g) {
        // Removes any translation left from earlier drawing, so the clip and fill below use screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        if (GameWorld.tiles == null) {
            GameScreen.drawBackground(g);
            return;
        }
        // The screen is filled first, so any area outside the map shows this colour.
        g.setColor(1);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        int size = GameWorld.tileSize;
        // Only the visible tiles are drawn. Example: size 16, offsetX 40 and screen width 176 give
        // startX 2 and endX 216/16+1 = 14, capped at tilesWide; max keeps a negative offset from
        // starting below 0.
        int startX = Math.max(0, Camera.offsetX / size);
        int startY = Math.max(0, Camera.offsetY / size);
        int endX = Math.min(GameWorld.tilesWide, (Camera.offsetX + Game.screenWidth) / size + 1);
        int endY = Math.min(GameWorld.tilesHigh, (Camera.offsetY + Game.screenHeight) / size + 1);
        // Tiles are placed in world pixels and shifted by the camera.
        g.translate(-Camera.offsetX, -Camera.offsetY);
        for (int y = startY; y < endY; y++) {
            for (int x = startX; x < endX; x++) {
                // The mask keeps the low seven bits of each tile value, so frames run from 0 to
                // 127.
                GameWorld.tileSheet.drawFrame(GameWorld.tiles[y * GameWorld.tilesWide + x] & 0x7f, x * size, y * size, 0, g);
            }
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
    }

    public final void paintMiddle(Graphics g) {
        // One translate both clears the current translation and applies the camera offset.
        g.translate(-g.getTranslateX() - Camera.offsetX, -g.getTranslateY() - Camera.offsetY);
        // Objects are painted first, so every entity appears over them.
        for (int i = 0; i < GameWorld.objects.size(); i++) {
            ((WorldObject) GameWorld.objects.elementAt(i)).paint(g);
        }
        // The sort runs on a copy, so GameWorld.entities keeps its own order.
        MovableEntity[] order = new MovableEntity[GameWorld.entities.size()];
        GameWorld.entities.copyInto(order);
        // An insertion sort by posY: lower avatars paint later and overlap higher ones. Example:
        // posY 50, 20, 30 paints 20, 30, 50.
        for (int i = 1; i < order.length; i++) {
            for (int j = i; j > 0 && order[j - 1].posY > order[j].posY; j--) {
                MovableEntity e = order[j];
                order[j] = order[j - 1];
                order[j - 1] = e;
            }
        }
        // Names are drawn only while the first settings value is 0.
        boolean names = SettingsScreen.getInstance().values[0] == 0;
        for (int i = 0; i < order.length; i++) {
            if (order[i] instanceof PlayerAvatar) {
                PlayerAvatar player = (PlayerAvatar) order[i];
                // Mirrored when facing equals defaultDirection, the value update sets for leftward
                // moves.
                player.draw(g, player.x, player.y, player.facing == MovableEntity.defaultDirection);
                if (names) {
                    // The name is drawn 2 pixels below the avatar's position.
                    TextStyle.body.drawString(g, player.name, player.x, player.y + 2, 2);
                }
            } else {
                order[i].paint(g);
            }
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
    }

    public final void paintForeground(Graphics g) {
        g.translate(-g.getTranslateX() - Camera.offsetX, -g.getTranslateY() - Camera.offsetY);
        // paint runs for players here, after every body has been drawn, so what it draws lies over
        // all of them.
        for (int i = 0; i < GameWorld.entities.size(); i++) {
            if (GameWorld.entities.elementAt(i) instanceof PlayerAvatar) {
                ((MovableEntity) GameWorld.entities.elementAt(i)).paint(g);
            }
        }
        // Effects come after players and are covered only by the selection mark.
        for (int i = 0; i < GameWorld.effects.size(); i++) {
            ((WorldObject) GameWorld.effects.elementAt(i)).paint(g);
        }
        if (GameWorld.selectedEntity instanceof PlayerAvatar) {
            PlayerAvatar player = (PlayerAvatar) GameWorld.selectedEntity;
            // The mark sits 50 pixels above the player and bobs: tick % 8 / 2 gives 0 to 3, with
            // each step held for two ticks. Example: tick 13 gives 5 / 2 = 2.
            MapScreen.arrowTiles.drawFrame(0, player.x, player.y - 50 + Game.tick % 8 / 2, 1, 33, g);
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
    }

    /** One tick of the world: players walk, objects and effects run their course. */
    public final void update() {
        // Iterating from the end keeps the indices valid if an update removes its own element.
        for (int i = GameWorld.entities.size() - 1; i >= 0; i--) {
            ((MovableEntity) GameWorld.entities.elementAt(i)).update();
        }
        // Objects only animate, while effects run their full update.
        for (int i = GameWorld.objects.size() - 1; i >= 0; i--) {
            ((WorldObject) GameWorld.objects.elementAt(i)).animate();
        }
        for (int i = GameWorld.effects.size() - 1; i >= 0; i--) {
            ((WorldObject) GameWorld.effects.elementAt(i)).update();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ew");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
