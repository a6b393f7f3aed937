package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import calrarel.CalraRel;

/**
 * Paged list listener. The same offsets array goes to every PageSwitchThread it starts.
 */
final public class PageNavListener implements CommandListener {
  private final short[] offsets;
  public final AppController owner;
  static { CalraRel.classLoaded("q"); }
  public PageNavListener(AppController param_owner, short[] param_offsets) {
    owner = param_owner;
    offsets = param_offsets;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    if (cmd.getCommandType() == Command.BACK)
      AppController.getDisplay(owner).setCurrent(AppController.getMainMenu(owner));
    else if (cmd.getLabel().equals("Next") || cmd.getLabel().equals("Prev")) {
      // cmd is passed through so the thread receives the command that was pressed. The wait screen
      // is up before it starts.
      AppController.showWaitScreen(owner, d);
      (new PageSwitchThread(this, cmd, offsets)).start();
    }
  }
  
  public static AppController getOwner(PageNavListener o) {
    return o.owner;
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("q");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
