/*
 * Handles a search form. Cancel returns to the saved screen. Search with non-empty text starts a
 * StringListLoader thread, but only when the first filter choice is selected.
 */
package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import calrarel.CalraRel;

final public class StringListOwner implements CommandListener {
  private final ChoiceGroup filterGroup;
  private final Displayable screen;
  private final TextField searchField;
  public final Browser owner;
  static { CalraRel.classLoaded("as"); }
  public StringListOwner(Browser param_owner, Displayable param_screen, TextField param_searchField, ChoiceGroup param_filterGroup) {
    owner = param_owner;
    screen = param_screen;
    searchField = param_searchField;
    filterGroup = param_filterGroup;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    if (cmd.getCommandType() == Command.CANCEL)
      Browser.getDisplay(owner).setCurrent(screen);
    else if (cmd.getLabel().equals("Search")) {
      final String query = searchField.getString();
      // An empty query returns at once, before showLoading, so the form stays on screen unchanged.
      if (query == null || query.length() <= 0) return;
      // Only filter index 0 is handled. Any other choice falls through the switch and does
      // nothing, not even showLoading; so does -1 when nothing is selected.
      switch (filterGroup.getSelectedIndex()) {
        case 0:
          Browser.showLoading(owner, d);
          (new StringListLoader(this, screen, query)).start();
          break;
      }
    }
  }
  
  public static Browser getOwner(StringListOwner o) {
    return o.owner;
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("as");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
