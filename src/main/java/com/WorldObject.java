/*
 * Static scenery drawn in the world. spriteType picks the look: negative values select fixtures
 * whose appearance follows shared state elsewhere, and non-negative values index
 * GameWorld.objectImages. Most fixtures draw a base image and add a second frame while an
 * occupancy or count is active. width is used only to cull the object against the Camera span.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

public class WorldObject extends WorldEntity {

     /**
      * Negative values select a fixture case in paint; zero or more index GameWorld.objectImages.
      */
     public int spriteType;
     /**
      * For negative types the width is centred on x; otherwise it extends to the right of x.
      */
     public short width;

     public WorldObject() {
     }

     public WorldObject(final int spriteType, final int x, final int y, final int width) {
          this.spriteType = spriteType;
          this.x = x;
          this.y = y;
          this.width = (short) width;
     }

     public WorldObject(final int x, final int y) {
          // Sets both coordinates to 10000 whatever the arguments.
          this.x = 10000;
          this.y = 10000;
     }

     @Override
     public void paint(final Graphics graphics) {
          // Negative types are skipped only when they lie entirely outside the camera span, with x
          // as the centre: with width 40 and a camera from 0 to 240, any x from -20 to 260 still
          // draws.
          if (this.spriteType < 0 && (this.x + this.width / 2 < Camera.offsetX || this.x - this.width / 2 > Camera.offsetX + Game.screenWidth)) {
               return;
          }
          switch (this.spriteType) {
               case -8: {
                    final int y = this.y;
                    // Anchor 3 is HCENTER | VCENTER, so fixtures are centred on x, y. The second
                    // image is drawn only while ChasingSprite.activeCount is positive.
                    graphics.drawImage(EntityRegistry.chaserImages[0], this.x, y, 3);
                    if (ChasingSprite.activeCount > 0) {
                         graphics.drawImage(EntityRegistry.chaserImages[1], this.x, y, 3);
                         return;
                    }
                    break;
               }
               case -7: {
                    final int y = this.y;
                    // Frame 1 is drawn over frame 0 while GuestSprite.count is positive.
                    EntityRegistry.guestSheet.drawFrame(0, this.x, y, 0, 3, graphics);
                    if (GuestSprite.count > 0) {
                         EntityRegistry.guestSheet.drawFrame(1, this.x, y, 0, 3, graphics);
                         return;
                    }
                    break;
               }
               case -6: {
                    final int y = this.y;
                    EntityRegistry.singleSeatSheet.drawFrame(0, this.x, y, 0, 3, graphics);
                    // Seat slot 3 decides whether the single seat's occupied frame is added.
                    if (MovingSprite.occupiedSeats[3]) {
                         EntityRegistry.singleSeatSheet.drawFrame(1, this.x, y, 0, 3, graphics);
                         return;
                    }
                    break;
               }
               case -5:
               case -4: {
                    final int spriteType = this.spriteType;
                    final int y = this.y;
                    EntityRegistry.doubleSeatSheet.drawFrame(0, this.x, y, 0, 3, graphics);
                    // Both types share one sheet: -4 adds frame 1 when seat slot 1 is occupied,
                    // and -5 adds frame 2 for slot 2.
                    if (spriteType == -4) {
                         if (MovingSprite.occupiedSeats[1]) {
                              EntityRegistry.doubleSeatSheet.drawFrame(1, this.x, y, 0, 3, graphics);
                              break;
                         }
                         break;
                    } else {
                         if (MovingSprite.occupiedSeats[2]) {
                              EntityRegistry.doubleSeatSheet.drawFrame(2, this.x, y, 0, 3, graphics);
                              return;
                         }
                         break;
                    }
               }
               case -3: {
                    // Anchor 40 is BOTTOM | RIGHT, so x, y mark the image's lower-right corner.
                    graphics.drawImage(EntityRegistry.frameImage, this.x, this.y, 40);
                    break;
               }
               case -2: {
                    final int y = this.y;
                    // A markerState of -1 hides the marker. Otherwise markerFrame is drawn,
                    // passing 0 when facing differs from MovableEntity.defaultDirection and 2 when
                    // they are equal.
                    if (EntityRegistry.markerState != -1) {
                         EntityRegistry.markerSheet.drawFrame(EntityRegistry.markerFrame, this.x, y, (GameMidlet.gameData.facing != MovableEntity.defaultDirection) ? 0 : 2, 3, graphics);
                         break;
                    }
                    break;
               }
               default: {
                    // Non-negative types are culled with x as the left edge, then drawn with
                    // anchor 36, BOTTOM | LEFT, two pixels below y.
                    if (this.x + this.width >= Camera.offsetX && this.x <= Camera.offsetX + Game.screenWidth) {
                         graphics.drawImage(GameWorld.objectImages[this.spriteType], this.x, this.y + 2, 36);
                         // Type 12 also shows Counter.value 30 pixels above, and type 2 shows the
                         // notice image while GameWorld.noticeFlag is 1.
                         if (this.spriteType == 12) {
                              TextStyle.labelFont.drawString(graphics, String.valueOf(Counter.value), this.x + 10, this.y - 30, 2);
                              break;
                         }
                         if (GameWorld.noticeFlag == 1 && this.spriteType == 2) {
                              graphics.drawImage(GameWorld.noticeImage, this.x + 11, this.y - 30, 3);
                              break;
                         }
                         break;
                    }
                    break;
               }
          }
     }

     static {
          CalraRel.classLoaded("com.kp");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.kp");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
