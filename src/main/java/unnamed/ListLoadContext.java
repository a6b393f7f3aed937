/*
 * Handles a paged list. Back returns to the main list. Commands labelled Next or Prev call
 * showLoading and then start a PageTurner thread with the command. Any other command does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import calrarel.CalraRel;

/**
 * Paged list listener. paging is handed to PageTurner for both Next and Prev.
 */
final public class ListLoadContext implements CommandListener {
  private final short[] paging;
  public final Browser owner;
  static { CalraRel.classLoaded("o"); }
  public ListLoadContext(Browser param_owner, short[] param_paging) {
    owner = param_owner;
    paging = param_paging;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    if (cmd.getCommandType() == Command.BACK)
      Browser.getDisplay(owner).setCurrent(Browser.getMainList(owner));
    else if (cmd.getLabel().equals("Next") || cmd.getLabel().equals("Prev")) {
      Browser.showLoading(owner, d);
      (new PageTurner(this, cmd, paging)).start();
    }
  }
  
  public static Browser getOwner(ListLoadContext o) {
    return o.owner;
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("o");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
