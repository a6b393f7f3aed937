/*
 * Handles a list of pokes whose entries line up by index with ids. "Poke back" and "Remove poke"
 * call the matching Browser method with the selected id. They then remove the list entry and shift
 * ids left, so later entries still line up. Back goes to the main list, and Search opens the
 * search form.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

final public class PokeListListener implements CommandListener {
  private final int[] ids;
  private final List list;
  public final Browser owner;
  static { CalraRel.classLoaded("ac"); }
  public PokeListListener(Browser param_owner, List param_list, int[] param_ids) {
    owner = param_owner;
    list = param_list;
    ids = param_ids;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    // The index is read once for both poke branches. getSelectedIndex gives -1 on an empty list,
    // and the index < 0 checks turn that into a no-op.
    final int index = list.getSelectedIndex();
    if (cmd.getCommandType() == Command.BACK)
      Browser.getDisplay(owner).setCurrent(Browser.getMainList(owner));
    else if (cmd.getLabel().equals("Poke back")) {
      if (index < 0) return;
      try {
        Browser.pokeBack(owner, ids[index]);
        // This runs only when the request did not throw, so a failure leaves both the list and ids
        // unchanged.
        Browser.removeListItem(owner, list, index);
        // Shifts ids left over the removed slot while the array keeps its length. For example,
        // {5,7,9} with index 1 becomes {5,9,9}; the last slot no longer has a list entry.
        System.arraycopy(ids, index + 1, ids, index, ids.length - index - 1);
      }
      catch (IOException e) {
        Browser.getDisplay(owner).setCurrent(Browser.getErrorScreen());
      }
    }
    else if (cmd.getLabel().equals("Remove poke")) {
      if (index < 0) return;
      try {
        Browser.removePoke(owner, ids[index]);
        Browser.removeListItem(owner, list, index);
        System.arraycopy(ids, index + 1, ids, index, ids.length - index - 1);
      }
      catch (IOException e) {
        Browser.getDisplay(owner).setCurrent(Browser.getErrorScreen());
      }
    }
    else if (cmd.getLabel().equals("Search"))
      Browser.getDisplay(owner).setCurrent(Browser.createSearchForm(owner, d));
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("ac");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
