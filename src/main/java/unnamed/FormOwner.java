/*
 * Handles commands on a list of item rows. Back returns to the saved screen. Selecting an entry
 * either opens a user page at once or builds a description and hands it to a FormLoader thread.
 * The list index reads items directly, so list entries must be in the same order as the rows in
 * items.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

/**
 * Items are Object[] rows: row[0] is an Integer id, row[1] a name, row[2] the network ids and
 * row[3] a Boolean flag.
 */
final public class FormOwner implements CommandListener {
  private final Vector items;
  private final List list;
  private final Displayable screen;
  private final int[] ids;
  public final Browser owner;
  static { CalraRel.classLoaded("aq"); }
  public FormOwner(Browser param_owner, Displayable param_screen, List param_list, Vector param_items, int[] param_ids) {
    owner = param_owner;
    screen = param_screen;
    list = param_list;
    items = param_items;
    ids = param_ids;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    if (cmd.getCommandType() == Command.BACK)
      Browser.getDisplay(owner).setCurrent(screen);
    else if (cmd == List.SELECT_COMMAND) {
      int index = list.getSelectedIndex();
      Object[] row = (Object[]) items.elementAt(index);
      // row[3] picks the path. True opens the page for row[0] and row[1] on this thread. False
      // builds Name/Network text and continues on a worker thread.
      if (((Boolean) row[3]).booleanValue()) {
        Browser.showLoading(owner, list);
        Browser.getDisplay(owner).setCurrent(Browser.getUserPage(owner, new FeedItem(((Integer) row[0]).intValue(), (String) row[1])));
      }
      else {
        StringBuffer sb = new StringBuffer("Name: ").append(row[1]).append('\n');
        String netIds = (String) row[2];
        // An empty id string skips the network part. One name gets a "Network:" heading. More
        // names get "Networks:", so a and b give "Networks:\na\nb". Zero names add nothing.
        if (netIds.length() > 0) {
          Vector nets = Browser.getNetworkNames(owner, netIds);
          if (nets.size() == 1)
            sb.append("Network:\n").append(nets.elementAt(0));
          else if (nets.size() > 1) {
            sb.append("Networks:");
            for (int i = 0; i < nets.size(); i++)
              sb.append('\n').append(nets.elementAt(i));
          }
        }
        // showLoading runs before the FormLoader starts. The thread receives this listener, d, the
        // row, the partly built buffer, ids and the selected index.
        Browser.showLoading(owner, d);
        (new FormLoader(this, d, row, sb, ids, index)).start();
      }
    }
  }
  
  public static Browser getOwner(FormOwner o) {
    return o.owner;
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("aq");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
