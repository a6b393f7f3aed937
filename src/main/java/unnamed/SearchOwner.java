/*
 * Handles a form with user name and password fields. Exit confirms through createConfirm. Login
 * trims and lower-cases the name, calls showLoading and starts a TextSubmitter thread.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import calrarel.CalraRel;

final public class SearchOwner implements CommandListener {
  private final TextField passwordField;
  private final TextField usernameField;
  public final Browser owner;
  static { CalraRel.classLoaded("h"); }
  public SearchOwner(Browser param_owner, TextField param_usernameField, TextField param_passwordField) {
    owner = param_owner;
    usernameField = param_usernameField;
    passwordField = param_passwordField;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    if (cmd.getCommandType() == Command.EXIT)
      //exit confirm
      Browser.getDisplay(owner).setCurrent(Browser.createConfirm(owner, null, d, "Are you sure?"));
    else if ("Login".equals(cmd.getLabel())) {
      String mail = usernameField.getString().trim().toLowerCase();
      Browser.showLoading(owner, d);
      (new TextSubmitter(this, mail, passwordField, d)).start();
    }
  }
  
  public static Browser getOwner(SearchOwner o) {
    return o.owner;
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("h");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
