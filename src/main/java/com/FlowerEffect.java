/*
 * Screen-wide particle effect with two lists: falling flower sprites, created in one batch by
 * spawnFlowers, and petal points drawn as small coloured rectangles. All state is static and
 * shared. update, reached through the lazily built instance, moves both lists each tick, and
 * renderFlowers and renderPetals draw them relative to Camera. spawnFlowers also loads the sprite
 * sheet, so it must run before any flower is drawn. After staticSuperCleaningRoutine nulls the
 * lists, staticClinitSuperClone must rebuild them before anything else is called.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

public final class FlowerEffect {

     public static FlowerEffect instance;
     private static TileSheet flowerSprite;
     public static Vector flowers;
     private static Vector petals;
     /**
      * Only used as a positive gate in renderPetals.
      */
     private static int petalCount;
     /**
      * Read as fill colours by renderPetals; update also indexes and overwrites entries per petal.
      */
     private static int[] petalValues;

     public static FlowerEffect getInstance() {
          if (instance == null) {
               instance = new FlowerEffect();
          }
          return instance;
     }

     static {
          CalraRel.classLoaded("com.jy");

          flowers = new Vector();
          petals = new Vector();
          petalCount = 10;
          petalValues = new int[]{0xC0FE02, 0x9BBF2C, 0x74863E};
     }

     public static void spawnFlowers(final int n) {
          // Only one batch exists at a time: a non-empty list makes the call a no-op, and the
          // batch is always 100 flowers whatever n is.
          if (FlowerEffect.flowers.size() > 0) {
               return;
          }
          // The sheet is loaded once from the effect pack and kept across batches; the pack is
          // closed right after the image is read.
          if (FlowerEffect.flowerSprite == null) {
               ResourceLoader.openPack("/effect.av");
               FlowerEffect.flowerSprite = new TileSheet(ResourceLoader.loadImage("flowerDown"), 7, 4);
               ResourceLoader.closePack();
          }
          for (int i = 0; i < 100; ++i) {
               // x spans two screen widths starting half a screen left of the camera. y runs from
               // the camera's bottom edge up to one screen above its top, so part of the batch
               // starts off-screen and falls into view.
               final PlacedItem flower = new PlacedItem(Camera.offsetX - Game.halfWidth + MathUtil.randomBelow(Game.screenWidth << 1), Camera.offsetY + Game.screenHeight - MathUtil.randomBelow(Game.screenHeight << 1), 1, 1 + MathUtil.randomIndex(3));
               // direction is the sideways step per tick; a zero from randomIndex becomes -1, so a
               // flower never starts without drift.
               flower.direction = MathUtil.randomIndex(2);
               if (flower.direction == 0) {
                    flower.direction = -1;
               }
               FlowerEffect.flowers.addElement(flower);
          }
     }

     public final void update() {
          if (FlowerEffect.petals.size() > 0) {
               for (int i = 0; i < FlowerEffect.petals.size(); ++i) {
                    final Point3 point = (Point3) FlowerEffect.petals.elementAt(i);
                    point.posX += FlowerEffect.petalValues[i] * (MathUtil.cos(MathUtil.normalizeAngle(FlowerEffect.petalValues[MathUtil.randomIndex(20)])) >> 10);
                    final int dy = -MathUtil.sin(MathUtil.normalizeAngle(FlowerEffect.petalValues[MathUtil.randomIndex(20)])) >> 10;
                    point.posY += dy * FlowerEffect.petalValues[i];
                    // A petal more than 20 pixels past either camera side, or 10 past its bottom,
                    // is moved to a random x across the screen and a y up to 50 pixels above zero.
                    if (point.posX < Camera.offsetX - 20 || point.posX > Camera.offsetX + Game.screenWidth + 20 || point.posY > Camera.offsetY + Game.screenHeight + 10) {
                         point.posX = Camera.offsetX + MathUtil.randomIndex(Game.screenWidth);
                         point.posY = -MathUtil.randomIndex(50);
                         FlowerEffect.petalValues[i] = (byte) MathUtil.randomIndex(2);
                         if (FlowerEffect.petalValues[i] == 0) {
                              FlowerEffect.petalValues[i] = -1;
                         }
                         FlowerEffect.petalValues[i] = 1;
                    }
                    if (point.posY < -50 && FlowerEffect.petalValues[i] == 1) {
                         FlowerEffect.petalValues[i] = -1;
                    }
               }
          }
          if (FlowerEffect.flowers.size() > 0) {
               for (int j = 0; j < FlowerEffect.flowers.size(); ++j) {
                    final PlacedItem flower = (PlacedItem) FlowerEffect.flowers.elementAt(j);
                    // Each tick a flower drops 2 pixels and moves one direction step sideways,
                    // reversing direction whenever randomIndex(5) returns 2.
                    flower.y += 2;
                    if (MathUtil.randomIndex(5) == 2) {
                         flower.direction = -flower.direction;
                    }
                    flower.x += flower.direction;
                    // Crossing the camera's bottom edge counts one bounce. The first five respawn
                    // the flower a multiple of 10 pixels above the top, and the sixth removes it.
                    // --j makes the loop re-read the slot the Vector shifted the next flower into.
                    if (flower.y > Camera.offsetY + Game.screenHeight) {
                         ++flower.bounces;
                         if (flower.bounces > 5) {
                              FlowerEffect.flowers.removeElement(flower);
                              --j;
                         } else {
                              flower.y = Camera.offsetY - MathUtil.randomIndex(20) * 10;
                         }
                    }
               }
          }
     }

     public static void renderFlowers(final Graphics graphics) {
          final int size;
          // Only flowers inside the camera's horizontal span and below its top edge are drawn,
          // using frame 0 for direction -1 and frame 1 otherwise.
          if ((size = FlowerEffect.flowers.size()) <= 0) {
               return;
          }
          for (int i = 0; i < size; ++i) {
               final PlacedItem flower;
               if ((flower = (PlacedItem) FlowerEffect.flowers.elementAt(i)).x > Camera.offsetX && flower.x < Camera.offsetX + Game.screenWidth && flower.y > Camera.offsetY) {
                    FlowerEffect.flowerSprite.drawFrame(flower.direction == -1 ? 0 : 1, flower.x, flower.y, 0, graphics);
               }
          }
     }

     public static void renderPetals(final Graphics graphics) {
          if (FlowerEffect.petalCount <= 0) {
               return;
          }
          for (int i = 0; i < FlowerEffect.petals.size(); ++i) {
               final Point3 point;
               // posZ counts from 0 to 20 and wraps, so posZ / 7 gives colour 0 for 0–6, 1 for
               // 7–13 and 2 for 14–20, which keeps the index inside the three-entry table.
               if (++(point = (Point3) FlowerEffect.petals.elementAt(i)).posZ > 20) {
                    point.posZ = 0;
               }
               graphics.setColor(FlowerEffect.petalValues[point.posZ / 7]);
               // Each petal is a 2 by 1 pixel rectangle at posX, posY.
               graphics.fillRect(point.posX, point.posY, 2, 1);
          }
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.jy");
          flowers = new Vector();
          petals = new Vector();
          petalCount = 10;
          petalValues = new int[]{0xC0FE02, 0x9BBF2C, 0x74863E};
     }

     public static void staticSuperCleaningRoutine() {
          instance = null;
          flowerSprite = null;
          flowers = null;
          petals = null;
          petalCount = 0;
          petalValues = null;
     }
}
