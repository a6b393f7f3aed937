/*
 * Draws a white screen with a large bold centered "Loading" and one to three dots, animated by
 * run() on a separate thread until hideNotify clears the running flag or sixty seconds pass.
 * Cancel starts a CancelThread that calls the owner's cancel() in the background while the display
 * switches at once to nextScreen, which the caller sets beforehand.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import calrarel.FakeDisplay;
import calrarel.CalraRel;
import calrarel.misc.PublicKeys;

public final class LoadingCanvas extends Canvas implements Runnable, CommandListener, PublicKeys {
  
  /**
   * paint shows dots[frame % 3], so frame 4 shows ".." and the dots cycle once every three paints.
   */
  private String[] dots = { ".", "..", "..." };
  private int frame;
  
  private FakeDisplay display;
  private SmsSender owner;
  
  public Displayable nextScreen;
  
  /**
   * Set by run() and cleared by hideNotify, which is how hiding the canvas ends the animation
   * loop.
   */
  private boolean running;
  
  static {
    CalraRel.classLoaded("k");
  }
  
  public LoadingCanvas(FakeDisplay display, SmsSender owner) {
    this.display = display;
    this.owner = owner;
    
    addCommand(new Command("Cancel", Command.EXIT, 1));
    setCommandListener(this);
  }

  public final void paint(Graphics g) {
    g.setColor(0xffffff);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0x000000);
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
    g.drawString("Loading " + dots[frame % 3], getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);

    frame++;
  }
  
  public final void hideNotify() {
    running = false;
  }
  
  public final void run() {
    running = true;
    
    long updatedAt = System.currentTimeMillis(), start = updatedAt;
    while (running) {
      if (System.currentTimeMillis() - start > 60000) {
        CalraRel.out.println("________  = time out");
        break;
      }
            
      // Repaints once more than 500 ms have passed since the last repaint and sleeps 100 ms
      // otherwise, so frames come about every 500 to 600 ms.
      if (System.currentTimeMillis() - updatedAt > 500) {
        updatedAt = System.currentTimeMillis();
          
        repaint();
        // Blocks until paint has run, so the frame counter has moved before the timing check
        // repeats.
        serviceRepaints();
      } else {
        try { Thread.sleep(100); } catch (InterruptedException ie) {}
      }
    }
    
    CalraRel.out.println("animation stopped");
  }
  
  public final void commandAction(Command cmd, Displayable scr) {
    // A true result means the command was handled there, and neither cancel nor the screen switch
    // happens.
    if (CalraRel.previewCommandAction(this, cmd, scr)) return;
    
    // cancel in the background and show the next screen
    new CancelThread(this).start();
    // The screen changes without waiting for cancel(), which runs on the new thread.
    display.setCurrent(nextScreen);
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("k");
  }

  public void keyPressed(int keyCode) {
    CalraRel.globalKeyPressed(this, keyCode);
  }

  public void __keyPressed(int keyCode) {
  }


  public void keyRepeated(int keyCode) {
    CalraRel.globalKeyRepeated(this, keyCode);
  }

  public void __keyRepeated(int keyCode) {
  }


  public void keyReleased(int keyCode) {
    CalraRel.globalKeyReleased(this, keyCode);
  }

  public void __keyReleased(int keyCode) {
  }

  public static void staticSuperCleaningRoutine() {
  }
  
  /**
   * Runs the owner's cancel() off the event thread so commandAction returns without blocking on
   * it.
   */
  public static final class CancelThread extends Thread {
    
    public final LoadingCanvas canvas;
    
    static {
      CalraRel.classLoaded("ax");
    }
    
    public CancelThread(LoadingCanvas canvas) {
      this.canvas = canvas;
    }
    
    public final void run() {
      canvas.owner.cancel();
    }
    
    public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ax");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
  }
  
}
