package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import calrarel.CalraRel;

/**
 * Keeps the two checkboxes and the stored login settings in step. Index 0 is save and index 1 is
 * auto.
 */
final public class LoginOptionsListener implements ItemStateListener {
  final private ChoiceGroup groupBox;
  final private TextField emailField;
  final private TextField nameField;
  static { CalraRel.classLoaded("j"); }
  public LoginOptionsListener(Browser param_owner, ChoiceGroup param_groupBox, TextField param_nameField, TextField param_emailField) {
    groupBox = param_groupBox;
    nameField = param_nameField;
    emailField = param_emailField;
  }
  
  public final void itemStateChanged(Item item) {
    // With auto ticked and save not: if both flags were off, both boxes are turned on; if both
    // were on, both are cleared.
    if (!groupBox.isSelected(0) && groupBox.isSelected(1))
      if (!Browser.isSaveLogin() && !Browser.isAutoLogin()) {
        groupBox.setSelectedIndex(0, true);
        groupBox.setSelectedIndex(1, true);
      }
      else if (Browser.isSaveLogin() && Browser.isAutoLogin()) {
        groupBox.setSelectedIndex(0, false);
        groupBox.setSelectedIndex(1, false);
      }
    // The flags are stored first, because the branch below reads them back.
    Browser.setSaveLogin(new Boolean(groupBox.isSelected(0)));
    Browser.setAutoLogin(new Boolean(groupBox.isSelected(1)));
    String jid;
    String password;
    boolean save;
    boolean auto;
    if (Browser.isSaveLogin()) {
      // Spaces in the name become '@', so "a b" is saved as "a@b".
      jid = nameField.getString().trim().toLowerCase().replace(' ', '@');
      password = emailField.getString();
      save = true;
      auto = Browser.isAutoLogin();
    }
    else {
      // With saving off, empty strings and false flags are written over whatever was stored.
      jid = "";
      password = "";
      save = false;
      auto = false;
    }
    SettingsStore.save(jid, password, save, auto);
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("j");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
