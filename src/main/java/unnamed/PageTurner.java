/*
 * Loads one feed page on its own thread, picking the page from the label of the command that
 * started it, and shows it unless the sender was cancelled; an IOException prints its trace and
 * shows the error screen.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

public final class PageTurner extends Thread {

  public final ListLoadContext owner;
  private final Command command;
  private final short[] paging;
  
  static {
    CalraRel.classLoaded("p");
  }
  
  public PageTurner(ListLoadContext owner, Command command, short[] paging) {
    this.owner = owner;
    this.command = command;
    this.paging = paging;
  }

  public final void run() {
    try {
      List l = null;
      // (paging[1] + 9) / 10 rounds the count up to tens: 25 gives 3, so Next loads page 4 and
      // Prev page 2; any other label loads page 1.
      if (command.getLabel().equals("Next")) l = Browser.feedScreen(ListLoadContext.getOwner(owner), (short) ((paging[1] + 9) / 10 + 1));
      else if (command.getLabel().equals("Prev")) l = Browser.feedScreen(ListLoadContext.getOwner(owner), (short) ((paging[1] + 9) / 10 - 1));
      else l = Browser.feedScreen(ListLoadContext.getOwner(owner), (short) 1);
      // Shown only while the sender's cancelled flag is false.
      if (!Browser.getSender(ListLoadContext.getOwner(owner)).cancelled) Browser.getDisplay(ListLoadContext.getOwner(owner)).setCurrent(l);
    } catch (IOException ioe) { ioe.printStackTrace(); Browser.showError(ListLoadContext.getOwner(owner)); }
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("p");
  }

  public static void staticSuperCleaningRoutine() {
  }
  
}
