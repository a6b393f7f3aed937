/*
 * Handles a paged list. Back returns to the main list. Commands labelled Next or Prev call
 * showLoading and then start a PageSwitchThread with the command. Other commands do nothing.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import calrarel.CalraRel;

/**
 * Paged list listener. The same paging array goes to every PageSwitchThread it starts.
 */
final public class PageNavListener implements CommandListener {
  private final short[] paging;
  public final Browser owner;
  static { CalraRel.classLoaded("q"); }
  public PageNavListener(Browser param_owner, short[] param_paging) {
    owner = param_owner;
    paging = param_paging;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    if (cmd.getCommandType() == Command.BACK)
      Browser.getDisplay(owner).setCurrent(Browser.getMainList(owner));
    else if (cmd.getLabel().equals("Next") || cmd.getLabel().equals("Prev")) {
      Browser.showLoading(owner, d);
      (new PageSwitchThread(this, cmd, paging)).start();
    }
  }
  
  /**
   * Static accessor that returns owner for the given listener.
   */
  public static Browser getOwner(PageNavListener o) {
    return o.owner;
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("q");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
