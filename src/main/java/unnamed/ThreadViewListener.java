/*
 * Handles the list showing one message thread. Back returns to the saved screen, and Reply opens a
 * reply box bound to this list and row. Delete confirms with row[6] and row[7] and names the main
 * list as a target. Selecting an entry shows its full text in an alert that stays until dismissed.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

final public class ThreadViewListener implements CommandListener {
  private final Vector items;
  private final List list;
  private final Displayable screen;
  private final String[] row;
  public final Browser owner;
  static { CalraRel.classLoaded("aa"); }
  public ThreadViewListener(Browser param_owner, Displayable param_screen, List param_list, String[] param_row,Vector param_items) {
    owner = param_owner;
    screen = param_screen;
    list = param_list;
    row = param_row;
    items = param_items;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    // CalraRel sees every command first. When it returns true, nothing below runs.
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    if (cmd.getCommandType() == Command.BACK)
      Browser.getDisplay(owner).setCurrent(screen);
    else if (cmd.getLabel().equals("Reply"))
      Browser.getDisplay(owner).setCurrent(Browser.createReplyBox(owner, list, row));
    else if (cmd.getLabel().equals("Delete"))
      //alert delete msg confirm
      Browser.getDisplay(owner).setCurrent(Browser.createDeleteConfirm(owner, Browser.getMainList(owner), d, "Want to delete this thread?", row[6], row[7]));
    else if (cmd == List.SELECT_COMMAND) {
      // Example: items has 7 entries, so there are 3 thread rows: items[2], items[5] and items[6].
      // With 5 list entries, added is 2. Indexes 0 and 1 show list text, index 2 shows items[2],
      // and index 3 shows element [2] of items[4+3-2], which is items[5].
      int index = list.getSelectedIndex();
      // Rows that a reply put in at the top come before the thread's own rows.
      int added = list.size() - (items.size() - 4);
      //index 2 holds the message text
      String msg = index < added ? list.getString(index) : (String) (index == added ? items.elementAt(2) : ((Object[]) items.elementAt(4 + index - added))[2]);
      Alert detail = new Alert(null, msg, null, null);
      detail.setTimeout(Alert.FOREVER);
      Browser.getDisplay(owner).setCurrent(detail);
    }
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("aa");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
