/*
 * Short-lived world object that plays a two-frame hit animation between two actors. Once its time
 * is up, it puts both actors back to frame 0, state 4 and a 20-tick timer and removes itself from
 * GameWorld.objects. The sprite sheet is loaded on first use and shared by all instances until
 * staticSuperCleaningRoutine drops it.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

public final class HitEffect extends WorldObject {
   
   private static TileSheet hitImage;
   private Actor source;
   private Actor target;
   private int age;
   private int frame;

   static {
      CalraRel.classLoaded("com.h");
   }

   public HitEffect(final Actor source, final Actor target, final int x, final int y) {
      super(0, x, y, 50);
      this.source = source;
      this.target = target;
      // Loaded only once; later effects reuse the static sheet.
      if (HitEffect.hitImage == null) {
         ResourceLoader.open("/effect.av");
         HitEffect.hitImage = new TileSheet(ResourceLoader.getImage("hit"), 50, 48);
         ResourceLoader.close();
      }
   }
   
   public final void animate() {
      // The check comes before the increment, so cleanup happens on the 42nd call, when age is 41;
      // age keeps counting after removal.
      if (this.age > 40) {
         this.source.setFrame(0);
         this.target.setFrame(0);
         this.source.setState((byte)4);
         this.target.setState((byte)4);
         this.source.setTimer(20);
         this.target.setTimer(20);
         GameWorld.objects.removeElement(this);
      }
      ++this.age;
   }
   
    public final void paint(final Graphics graphics) {
        // draw only while on screen
        drawy: {
            drawx: {
                // Only horizontal overlap with the camera range is tested; an effect outside it
                // skips drawing and does not advance its frame.
                if (x + width / 2 >= Camera.offsetX) {
                    if (x - width / 2 <= Camera.offsetX + Game.screenWidth) {
                        break drawx;
                    }
                }
                break drawy;
            }
            // frame cycles 0..9, so frame / 5 shows sheet frame 0 for five painted frames, then
            // frame 1 for five.
            if (this.frame >= 10) {
                this.frame = 0;
            }
            HitEffect.hitImage.drawFrame(this.frame / 5, x - 10, y, 0, 33, graphics);
            ++this.frame;
        }
    }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.h");
   }

   public static void staticSuperCleaningRoutine() {
      hitImage = null;
   }
}
