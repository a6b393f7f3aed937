/*
 * One sprite region. drawFrame copies the regionWidth by regionHeight rectangle at regionX,
 * regionY from the CardRegistry atlas at imageIndex to x, y with the given anchor and no
 * transform.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class SpriteFrame {

     public short imageIndex;
     public short frameIndex;
     public short regionX;
     public short regionY;
     public byte regionWidth;
     public byte regionHeight;

     static {
          CalraRel.classLoaded("com.jz");
     }

     public final void drawFrame(final Graphics graphics, final int x, final int y, final int anchor) {
          try {
               // Any exception, such as a missing atlas or a region outside the image, is printed
               // and the frame is skipped.
               graphics.drawRegion(CardRegistry.getAtlas(this.imageIndex).image, this.regionX, this.regionY, this.regionWidth, this.regionHeight, 0, x, y, anchor);
               return;
          } catch (Exception ex) {
               ex.printStackTrace();
               return;
          }
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.jz");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
