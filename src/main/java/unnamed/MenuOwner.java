/*
 * Handles the main menu list. Back asks for confirmation through createConfirm. Search, Help and
 * About show a screen directly. Logout calls logout and then returns to the login form. Selecting
 * an entry either opens the status box or starts a MenuDispatcher thread with the entry's text.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

final public class MenuOwner implements CommandListener {
  private final List list;
  public final Browser owner;
  static { CalraRel.classLoaded("c"); }
  public MenuOwner(Browser param_owner, List param_list) {
    owner = param_owner;
    list = param_list;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    // The command type is tested before any label, so a Back command takes this branch whatever
    // its label is.
    if (cmd.getCommandType() == Command.BACK)
      //exit confirm
      Browser.getDisplay(owner).setCurrent(Browser.createConfirm(owner, null, list, "Are you sure?"));
    else if (cmd.getLabel().equals("Search")) {
      Browser.getDisplay(owner).setCurrent(Browser.createSearchForm(owner, d));
    }
    else if ("Logout".equals(cmd.getLabel())) {
      try {
        Browser.logout(owner);
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      // This line sits after the try, so the login form appears whether or not logout threw; an
      // IOException is only printed.
      Browser.getDisplay(owner).setCurrent(Browser.getLoginForm(owner));
    }
    else if ("Help".equals(cmd.getLabel())) {
      Alert help = new Alert("Help", "Sample Social Client allows users to access facebook more freely on mobile phones. There are many screens where you are able to press the center key to go directly to the next page. Some phones have an extra MENU key with more options in it - don't miss them.\n\nFor more infomation contact support@sample.example.", null, AlertType.INFO);
      // Alert.FOREVER keeps the help text up until it is dismissed, instead of timing out.
      help.setTimeout(Alert.FOREVER);
      Browser.getDisplay(owner).setCurrent(help);
    }
    else if ("About".equals(cmd.getLabel())) {
      Alert about = new Alert("About", new StringBuffer("Sample Social Client ").append(Browser.getVersion(owner)).append("\nby Sample Labs\nwww.sample.example").toString(), null, AlertType.INFO);
      about.setTimeout(Alert.FOREVER);
      Browser.getDisplay(owner).setCurrent(about);
    }
    else if (cmd == List.SELECT_COMMAND) {
      // The entry's display text is the routing key. "Update Your Status" opens the status box on
      // this thread and returns before showLoading. Any other text goes to MenuDispatcher, so
      // renaming an entry changes where it goes.
      String item = list.getString(list.getSelectedIndex());
      if (item.equals("Update Your Status")) {
        Browser.getDisplay(owner).setCurrent(Browser.createStatusBox(owner));
        return;
      }
      Browser.showLoading(owner, d);
      (new MenuDispatcher(this, item, d)).start();
    }
  }
  
  public static Browser getOwner(MenuOwner o) {
    return o.owner;
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("c");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
