/*
 * Handles a friend list whose entries line up by index with the ids and names arrays. Exit returns
 * to the main list. Selecting an entry opens the user page built from the matching id and name.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

final public class FriendListListener implements CommandListener {
  private final int[] ids;
  private final List list;
  private final String[] names;
  public final Browser owner;
  static { CalraRel.classLoaded("g"); }
  public FriendListListener(Browser param_owner, List param_list, int[] param_ids, String[] param_names) {
    owner = param_owner;
    list = param_list;
    ids = param_ids;
    names = param_names;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    if (cmd.getCommandType() == Command.EXIT)
      Browser.getDisplay(owner).setCurrent(Browser.getMainList(owner));
    else if (cmd == List.SELECT_COMMAND) {
      // The index goes straight into both arrays, so each array must hold at least list.size()
      // entries, in list order.
      int index = list.getSelectedIndex();
      Browser.getDisplay(owner).setCurrent(Browser.getUserPage(owner, new FeedItem(ids[index], names[index])));
    }
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("g");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
