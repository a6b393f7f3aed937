/*
 * Splash screen that plays a short animation from one image strip and then hands off to the dialog
 * and account setup. The image is loaded during class initialization, each initContent call
 * advances the frame counter, and paint draws the strip row chosen by frameRow.
 */
package com;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;

import calrarel.CalraRel;

public final class SplashScreen extends GameScreen
{
  private static int frame;
  private static int frameRow;
  private static Image image;

  static
  {
    CalraRel.classLoaded("com.kz");

    ResourceLoader.open("/main.av");
    image = ResourceLoader.loadImage("lg");
    ResourceLoader.close();
  }

  public static void releaseImage()
  {
    image = null;
  }

  public final void initContent()
  {
    // Rows follow frames 0 to 3, row 3 holds until frame 46, then frames 47 to 51 give rows 3, 2,
    // 1, 0 and -1, and -1 hides the image.
    if (frame < 4) frameRow = frame;
    // Runs on every call once frame passes 51; when the avReg byte is 1 it returns before frame++.
    if (frame > 51) {
      image = null;
      Dialog.getInstance().show();
        if(MathUtil.loadFirstByte("avReg")==1){
            return;
        }
      if (MathUtil.loadText("avNumAcc") == null)
        Game.createNumAcc();
      else
        Game.instance.alertReg();
    } else if (frame > 46) {
      frameRow = (4 - (frame - 46));
    }
    frame++;
  }

  public final void paint(Graphics g) {
    g.setColor(0);
    g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
    // Each row is 71 by 51 pixels and is drawn at the screen centre with anchor 3.
    if ((image != null) && (frameRow >= 0))
      g.drawRegion(image, 0, 51 * frameRow, 71, 51, 0, Game.screenWidth >> 1, Game.screenHeight >> 1, 3);
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.kz");
    ResourceLoader.open("/main.av");
    image = ResourceLoader.loadImage("lg");
    ResourceLoader.close();
  }

  public static void staticSuperCleaningRoutine()
  {
    frame = 0;
    frameRow = 0;
    image = null;
  }
}
