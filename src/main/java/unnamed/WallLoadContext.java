package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

/**
 * Profile menu listener for one user. BACK always goes to the main menu.
 */
final public class WallLoadContext implements CommandListener {
  private final List list;
  private final FeedItem user;
  public final AppController owner;
  static { CalraRel.classLoaded("m"); }
  public WallLoadContext(AppController param_owner, FeedItem param_user, List param_list) {
    owner = param_owner;
    user = param_user;
    list = param_list;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    if (cmd.getCommandType() == Command.BACK)
      AppController.getDisplay(owner).setCurrent(AppController.getMainMenu(owner));
    else if (cmd.getLabel().equals("Search")) {
      AppController.getDisplay(owner).setCurrent(AppController.createSearchForm(owner, d));
    }
    else if (cmd.getLabel().equals("Poke")) 
      try {
        // A successful poke leaves the screen as it is. Only an IOException switches to the error
        // alert.
        AppController.poke(owner, user.id);
      }
      catch (IOException e) {
        AppController.getDisplay(owner).setCurrent(AppController.getErrorAlert());
      }
    else if (cmd.getLabel().equals("Send a msg")) {
      AppController.getDisplay(owner).setCurrent(AppController.createMessageForm(owner, user));
    }
    else if (cmd == List.SELECT_COMMAND) {
      // The row's text, not its index, is handed to PageLoader.
      String label = list.getString(list.getSelectedIndex());
      // The wait screen goes up before the loader thread starts.
      AppController.showWaitScreen(owner, d);
      (new PageLoader(this, label, user, d)).start();
    }
  }
  
  public static AppController getOwner(WallLoadContext o) {
    return o.owner;
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("m");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
