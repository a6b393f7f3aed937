/*
 * Builds one profile page, chosen by the label, on its own thread and shows it. Each Browser call
 * reaches the browser through WallLoadContext.getOwner(owner). The result is shown unless the
 * sender was cancelled meanwhile, and an IOException prints its trace and shows the error screen
 * instead.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Displayable;

import calrarel.CalraRel;

public final class PageLoader extends Thread { 
  
  public final WallLoadContext owner;

  private final String label;
  private final FeedItem user;
  private final Displayable screen;
  
  static {
    CalraRel.classLoaded("l");
  }
  
  public PageLoader(WallLoadContext owner, String label, FeedItem user, Displayable screen) {
    this.owner = owner;
    this.label = label;
    this.user = user;
    this.screen = screen;
  }

  public final void run() {
    try {
      // Stays null when the label matches none of the cases and is then passed to setCurrent
      // unchanged.
      Displayable d = null;
      if (label.equals("Wall")) {
        // Fetches page 1 of the user's wall and attaches it before the wall screen is built.
        Browser.attachWall(WallLoadContext.getOwner(owner), Browser.fetchWall(WallLoadContext.getOwner(owner), user, (short) 1));
        d = Browser.wallScreen(WallLoadContext.getOwner(owner));
      } else if (label.equals("Albums")) {
        d = Browser.albumsScreen(WallLoadContext.getOwner(owner), user);
      } else if (label.equals("Info & Pic")) {
        d = Browser.infoScreen(WallLoadContext.getOwner(owner), user);
      } else if (label.indexOf("Photos of ") != -1) {
        d = Browser.photosScreen(WallLoadContext.getOwner(owner), screen, "Photos of " + user.name, Browser.photosOf(WallLoadContext.getOwner(owner), user.id));
      }
      // The built screen is shown only while the sender's cancelled flag is false; otherwise it is
      // dropped.
      if (!Browser.getSender(WallLoadContext.getOwner(owner)).cancelled) Browser.getDisplay(WallLoadContext.getOwner(owner)).setCurrent(d);
    } catch (IOException ioe) { ioe.printStackTrace(); Browser.showError(WallLoadContext.getOwner(owner)); }
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("l");
  }

  public static void staticSuperCleaningRoutine() {
  }
  
}
