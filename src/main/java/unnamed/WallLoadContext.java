/*
 * Handles a user's profile menu. Back goes to the main list and Search opens the search form. Poke
 * calls poke with the user's id on the UI thread, and "Send a msg" opens a message form. Selecting
 * an entry starts a PageLoader thread.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

final public class WallLoadContext implements CommandListener {
  private final List list;
  private final FeedItem user;
  public final Browser owner;
  static { CalraRel.classLoaded("m"); }
  public WallLoadContext(Browser param_owner, FeedItem param_user, List param_list) {
    owner = param_owner;
    user = param_user;
    list = param_list;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    if (cmd.getCommandType() == Command.BACK)
      Browser.getDisplay(owner).setCurrent(Browser.getMainList(owner));
    else if (cmd.getLabel().equals("Search")) {
      Browser.getDisplay(owner).setCurrent(Browser.createSearchForm(owner, d));
    }
    else if (cmd.getLabel().equals("Poke")) 
      try {
        // Nothing on screen changes when the poke succeeds. Only an IOException switches to the
        // error screen.
        Browser.poke(owner, user.id);
      }
      catch (IOException e) {
        Browser.getDisplay(owner).setCurrent(Browser.getErrorScreen());
      }
    else if (cmd.getLabel().equals("Send a msg")) {
      Browser.getDisplay(owner).setCurrent(Browser.createMessageForm(owner, user));
    }
    else if (cmd == List.SELECT_COMMAND) {
      // The entry's display text, not its index, is what PageLoader receives as the label.
      String label = list.getString(list.getSelectedIndex());
      Browser.showLoading(owner, d);
      (new PageLoader(this, label, user, d)).start();
    }
  }
  
  public static Browser getOwner(WallLoadContext o) {
    return o.owner;
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("m");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
