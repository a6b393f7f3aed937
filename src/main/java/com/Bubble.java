/*
 * Draws a speech bubble above an anchor point for a set number of frames. setText wraps the text
 * and works out the box size and the countdown, and setPosition moves the anchor. update counts
 * down once per call and, while a DragMode screen is dragging or scrolling, pulls the anchor back
 * inside the screen. paint builds the box from corner tiles, fills, border lines, an arrow and the
 * text. The two tile sheets are static and shared by every bubble: they are loaded when the class
 * is initialised, dropped by staticSuperCleaningRoutine and reloaded by staticClinitSuperClone.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

/**
 * Speech bubble drawn above a point. It holds wrapped text and a frame countdown.
 */
public final class Bubble {

   private static TileSheet cornerTile;
   private static TileSheet arrowTile;
   /**
    * Anchor point: the arrow and the bottom of the box sit just above it, and paint centres the
    * box on x.
    */
   private int x;
   private int y;
   /**
    * Box height in pixels, set by setText and read by the clamping in update and by paint.
    */
   public int height;
   private int width;
   private String[] lines;
   /**
    * Frames left; update decrements it only while it is positive.
    */
   private int ttl;


   /**
    * Leaves lines null, so setText must run before paint.
    */
   public Bubble() {}

   public Bubble(int ttl, String text) {
      this.setText(ttl, text);
   }

   public final void setPosition(int x, int y) {
      this.x = x;
      this.y = y;
   }

   /**
    * Returns true when the countdown reaches 0. A ttl of 1 finishes on the first call, and 0
    * finishes at once. A negative ttl never counts down and never finishes.
    */
   public final boolean update() {
      boolean finished = false;
      if(this.ttl > 0) {
         --this.ttl;
      }

      if(this.ttl == 0) {
         finished = true;
      } else if(Game.currentScreen instanceof DragMode && (DragMode.dragging || DragMode.scrolling)) {
         // keep the bubble inside the screen while the view is moved
         if(this.y - this.height < 0) {
            // Pushes the bubble down so its top stays on screen while the view is dragged.
            this.y = this.height + 10;
         }

         // Keeps at least 30 px to the left of the anchor: an anchor at x 20 moves to 32.
         if(this.x - 30 < 0) {
            this.x = 32;
         }

         // On a 240-px screen an anchor at x 220 moves to 200.
         if(this.x + 30 > Game.screenWidth) {
            this.x = Game.screenWidth - 40;
         }
      }

      return finished;
   }

   public final void setText(int time, String txt) {
      // Wraps the text and sizes the box. Each line takes 14 px plus 4 px of padding top and
      // bottom, so 2 lines make height 36.
      this.lines = TextStyle.font.wrap(txt, 60);
      this.height = this.lines.length * 14 + 4 + 4;
      // Width is at least 30, or else the widest line plus 5.
      this.width = 30;

      for(int i = 0; i < this.lines.length; ++i) {
         int w = TextStyle.font.stringWidth(this.lines[i]) + 5;
         if(w > this.width) {
            this.width = w;
         }
      }

      this.ttl = time;
   }

   public final void paint(Graphics g) {
      int flag = 1;
      // 16777215 is 0xFFFFFF, a white fill. The border colour 1 is 0x000001.
      int bgColor = 16777215;
      int h = this.height;
      int w = this.width;
      // The box bottom sits 4 px above the anchor point, and the arrow drawn at y-5 covers it.
      int y = this.y - this.height - 4;
      // Centres the box on the anchor: a width of 47 starts 23 px to its left.
      int x = this.x - w / 2;
      // Corners are 8x8 tiles. The fills and 1-px border lines cover the spaces between them.
      cornerTile.drawFrame(0, x, y, 0, g);
      cornerTile.drawFrame(1, x + w - 8, y, 0, g);
      cornerTile.drawFrame(3, x, y + h - 8, 0, g);
      cornerTile.drawFrame(2, x + w - 8, y + h - 8, 0, g);
      g.setColor(bgColor);
      // Top and bottom strips between the corners, then the middle band between them at full
      // width.
      g.fillRect(x + 8, y, w - 16, 8);
      g.fillRect(x + 8, y + h - 8, w - 16, 7);
      g.fillRect(x, y + 8, w, h - 16);
      g.setColor(1);
      // One-pixel border lines in colour 1 along each edge, each running between the corners.
      g.fillRect(x + 8, y, w - 16, 1);
      g.fillRect(x + 8, y + h - 1, w - 16, 1);
      g.fillRect(x, y + 8, 1, h - 16);
      g.fillRect(x + w - 1, y + 8, 1, h - 16);
      arrowTile.drawFrame(0, this.x, this.y - 5, 0, 17, g);
      // Text starts 4 px below the box top, matching the padding counted in height.
      int ty = this.y - this.height;

      for(int i = 0; i < this.lines.length; ++i) {
         // Each line sits 14 px below the one before, the same step setText used for the height.
         TextStyle.font.drawString(g, this.lines[i], this.x, ty, 2);
         ty += 14;
      }

   }

   static {
      CalraRel.classLoaded("com.gb");
      // The archive must stay open while both images are read, then it is closed.
      ResourceLoader.openArchive("/main.av");
      cornerTile = new TileSheet(ResourceLoader.getImage("chatPopup1"), 8, 8);
      arrowTile = new TileSheet(ResourceLoader.getImage("arrow"), 9, 9);
      ResourceLoader.closeArchive();
   }

   /**
    * Repeats the loading done by the static initialiser, so the tiles can come back after
    * staticSuperCleaningRoutine.
    */
   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gb");
      ResourceLoader.openArchive("/main.av");
      cornerTile = new TileSheet(ResourceLoader.getImage("chatPopup1"), 8, 8);
      arrowTile = new TileSheet(ResourceLoader.getImage("arrow"), 9, 9);
      ResourceLoader.closeArchive();
   }

   /**
    * Clears the tiles. paint must not run until staticClinitSuperClone reloads them.
    */
   public static void staticSuperCleaningRoutine() {
      cornerTile = null;
      arrowTile = null;
   }
}
