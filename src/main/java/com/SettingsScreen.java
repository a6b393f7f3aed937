/*
 * Settings popup drawn over the screen that was current when it opened. It has three rows: rows 0
 * and 1 toggle values between 0 and 1, and row 2 changes level from 0 to 100 in steps of 10.
 * saveSettings and loadSettings store the values bytes plus level under "ShowName", and both set
 * the sound volume to level / 10. show records the parent and starts a slide-in; initContent and
 * paint delegate to the parent first, and goBack saves before returning to it.
 */
package com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class SettingsScreen extends GameScreen {
   private static SettingsScreen instance;
   /**
    * Counts paint calls and wraps at 4.
    */
   private int frame = 0;
   private int selectedRow = 0;
   private int rowCount = 3;
   /**
    * One entry per row; each value picks the text column in villageMenuTexts. changeValue never
    * alters values[2], because row 2 edits level instead.
    */
   public int[] values;
   /**
    * Kept in 0..100 by changeValue; level / 10 gives a volume from 0 to 10.
    */
   private int level;
   private int scrollOffset;
   /**
    * The screen underneath, taken from main.Game.currentScreen in show before super.show runs.
    * goBack, initContent and paint all use it.
    */
   private GameScreen parentScreen;

   static {
      CalraRel.classLoaded("com.jg");
   }

   public static SettingsScreen getInstance() {
      if (instance == null) {
         instance = new SettingsScreen();
      }
      return instance;
   }

   @Override
   public final void show() {
      // The popup slides in from the bottom; initContent eases this offset to 0.
      scrollOffset = main.Game.screenHeight;
      Hud.getInstance().setTitle("Cài đặt", 131, 144, 1);
      parentScreen = main.Game.currentScreen;
      super.show();
   }

   public SettingsScreen() {
      level = 0;
      values = new int[rowCount];
      centerSoftKey = new MenuItem("Xong", new SettingsDoneAction(this));
   }

   protected final void goBack() {
      // Saving the current level also writes the row values, so both persist before the parent
      // shows again.
      saveSettings(level);
      parentScreen.show();
   }

   /**
    * Writes values[0..2] and then n, one byte each. For example, values {1,0,0} with n = 70 saves
    * bytes 1,0,0,70 and sets the volume to 7. If writing fails the trace is printed, but the
    * volume is still set.
    */
   public final void saveSettings(int n) {
      level = n;
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      try {
         for (int i = 0; i < rowCount; i++) {
            dos.writeByte(values[i]);
         }
         dos.writeByte(n);
         MathUtil.saveBytes("ShowName", baos.toByteArray());
         dos.close();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      SoundManager.instance.setVolume(n / 10);
   }

   public final void loadSettings() {
      // A missing record returns at once, leaving the defaults and the current volume untouched.
      byte[] data = MathUtil.loadBytes("ShowName");
      if (data == null) {
         return;
      }
      ByteArrayInputStream bais = new ByteArrayInputStream(data);
      DataInputStream dis = new DataInputStream(bais);
      try {
         // Reads the same byte layout that saveSettings writes. A short record stops with an
         // exception, keeping the values already read, and the volume is then set from whatever
         // level holds.
         for (int i = 0; i < rowCount; i++) {
            values[i] = dis.readByte();
         }
         level = dis.readByte();
         bais.close();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      SoundManager.instance.setVolume(level / 10);
   }

   @Override
   public final void update() {
      // One key per frame is handled, and its flag is cleared so it does not repeat.
      if (main.Game.keyPressed[2]) {
         main.Game.keyPressed[2] = false;
         moveRow(-1);
      } else if (main.Game.keyPressed[8]) {
         main.Game.keyPressed[8] = false;
         moveRow(1);
      } else if (main.Game.keyPressed[4]) {
         main.Game.keyPressed[4] = false;
         changeValue(-1);
      } else if (main.Game.keyPressed[6]) {
         main.Game.keyPressed[6] = false;
         changeValue(1);
      }
      // Taps count only inside the 131 × 144 panel. The selected row's band starts at centerY - 42
      // + selectedRow * 15 and is 25 px high; for row 1 it runs from centerY - 27 to centerY - 2.
      // Within the band, a tap more than 10 px left or right of x = centerX + 27 (the value
      // column) changes the value, and a tap nearer to that x does nothing.
      if (main.Game.pointerTapped && main.Game.isPointerInRect(main.Game.centerX - 65, main.Game.centerY - 72, 131, 144)) {
         if (main.Game.isPointerInRect(main.Game.centerX - 65, main.Game.centerY - 72 + 30 + selectedRow * 15, 131, 25)) {
            int mouseX;
            if ((mouseX = main.Game.pointerX - (main.Game.centerX - 65 + 92)) < -10) {
               changeValue(-1);
            } else if (mouseX > 10) {
               changeValue(1);
            }
         } else if (main.Game.pointerY < main.Game.centerY - 72 + 35 + selectedRow * 15) {
            moveRow(-1);
         } else {
            moveRow(1);
         }
      }
      super.update();
   }

   /**
    * Wraps across the three rows; for example, row 0 with -1 becomes row 2.
    */
   private void moveRow(int offset) {
      selectedRow += offset;
      if (selectedRow < 0) {
         selectedRow = rowCount - 1;
      }
      if (selectedRow >= rowCount) {
         selectedRow = 0;
      }
   }

   /**
    * On row 2, level wraps: 100 + 10 becomes 0 and 0 - 10 becomes 100. Other rows toggle between 0
    * and 1 whatever the sign of n.
    */
   private void changeValue(int n) {
      if (selectedRow == 2) {
         level += n * 10;
         if (level < 0) {
            level = 100;
         }
         if (level > 100) {
            level = 0;
         }
      } else if (values[selectedRow] == 0) {
         values[selectedRow] = 1;
      } else {
         values[selectedRow] = 0;
      }
   }

   @Override
   public final void initContent() {
      // The parent's content runs first, so the screen beneath keeps going under the popup.
      parentScreen.initContent();
      // Ease the slide-in offset towards zero
      if (scrollOffset != 0) {
         // Halves the offset each call, rounding the step up. For example, 5 becomes 2, then 1,
         // then 0, because -1 >> 1 stays -1.
         scrollOffset += -scrollOffset >> 1;
         if (scrollOffset < 0) {
            scrollOffset = 0;
         }
      }
   }

   @Override
   public final void paint(Graphics g) {
      parentScreen.paint(g);
      // The translation is reset to the origin and then shifted down by the slide offset, so the
      // whole popup moves together.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.translate(0, scrollOffset);
      Hud.getInstance().paint(g);
      // From here the origin is the panel's top-left plus 25 px, and rows sit at y = 10 + i * 15.
      g.translate(main.Game.centerX - 65, main.Game.centerY - 72);
      g.translate(0, 25);
      if (frame >= 4) {
         frame = 0;
      }
      for (int i = 0; i < rowCount; i++) {
         TextStyle.normal.drawString(g, MenuStrings.villageMenuTexts[i][2], 10, 10 + i * 15, 0);
         TextStyle.normal.drawString(g, MenuStrings.villageMenuTexts[i][values[i]], 92, 10 + i * 15, 2);
         boolean isSelected = false;
         // The arrows sit half the value text's width plus 5 px either side of x = 90. The last
         // row adds 10 more; for a text 30 px wide, row 0 gets arrows at x 70 and 110.
         int n = TextStyle.normal.stringWidth(MenuStrings.villageMenuTexts[i][values[i]]) / 2 + 5;
         if (i == selectedRow) {
            isSelected = true;
         }
         if (i == rowCount - 1) {
            n += 10;
         }
         Hud.selectArrows.drawFrame(isSelected ? 1 : 0, 90 - n, 15 + i * 15, 0, g);
         Hud.selectArrows.drawFrame(isSelected ? 1 : 0, n + 90, 15 + i * 15, 3, g);
      }
      // The level number is drawn at row 2's height, y = 40, in the value column.
      TextStyle.normal.drawString(g, String.valueOf(level), 92, 40, 2);
      frame++;
      super.paint(g);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.jg");
   }

   public static void staticSuperCleaningRoutine() {
      instance = null;
   }
}
