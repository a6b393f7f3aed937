/*
 * Keeps two checkboxes consistent whenever any item on the form changes: index 0 feeds
 * setSaveLogin and index 1 feeds setAutoLogin. It then passes the resulting credentials and flags
 * to SettingsStore.save.
 */
package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import calrarel.CalraRel;

final public class LoginOptionsListener implements ItemStateListener {
  final private ChoiceGroup groupBox;
  final private TextField passwordField;
  final private TextField userField;
  static { CalraRel.classLoaded("j"); }
  public LoginOptionsListener(Browser param_owner, ChoiceGroup param_groupBox, TextField param_userField, TextField param_passwordField) {
    groupBox = param_groupBox;
    userField = param_userField;
    passwordField = param_passwordField;
  }
  
  public final void itemStateChanged(Item item) {
    // Box 1 ticked without box 0 is resolved from the previous stored flags. If both were off,
    // both boxes get ticked. If both were on, both get cleared. Any other earlier state leaves the
    // boxes as they are.
    if (!groupBox.isSelected(0) && groupBox.isSelected(1))
      if (!Browser.isSaveLogin() && !Browser.isAutoLogin()) {
        groupBox.setSelectedIndex(0, true);
        groupBox.setSelectedIndex(1, true);
      }
      else if (Browser.isSaveLogin() && Browser.isAutoLogin()) {
        groupBox.setSelectedIndex(0, false);
        groupBox.setSelectedIndex(1, false);
      }
    Browser.setSaveLogin(new Boolean(groupBox.isSelected(0)));
    Browser.setAutoLogin(new Boolean(groupBox.isSelected(1)));
    String user;
    String password;
    boolean save;
    boolean auto;
    if (Browser.isSaveLogin()) {
      user = userField.getString().trim().toLowerCase().replace(' ', '@');
      password = passwordField.getString();
      save = true;
      auto = Browser.isAutoLogin();
    }
    else {
      // With save off, auto is forced to false here even if box 1 stayed ticked.
      user = "";
      password = "";
      save = false;
      auto = false;
    }
    SettingsStore.save(user, password, save, auto);
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("j");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
