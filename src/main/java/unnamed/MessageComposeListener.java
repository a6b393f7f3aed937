package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import calrarel.CalraRel;

final public class MessageComposeListener implements CommandListener {
  private final TextField bodyField;
  private final TextField subjectField;
  private final FeedItem user;
  public final AppController owner;
  static { CalraRel.classLoaded("v"); }
  public MessageComposeListener(AppController param_owner, FeedItem param_user, TextField param_subjectField, TextField param_bodyField) {
    owner = param_owner;
    user = param_user;
    subjectField = param_subjectField;
    bodyField = param_bodyField;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    // Confirming the cancel leads to a newly built profile menu for this user.
    if (cmd.getCommandType() == Command.CANCEL)
      AppController.getDisplay(owner).setCurrent(AppController.createConfirm(owner, AppController.createProfileMenu(owner, user), d, "Are you sure?"));
    else if ("Send".equals(cmd.getLabel()))
      try {
        // The profile menu is shown only after sendMessage returns. On an IOException the error
        // alert shows instead.
        AppController.sendMessage(owner, user.id, subjectField.getString(), bodyField.getString());
        AppController.getDisplay(owner).setCurrent(AppController.createProfileMenu(owner, user));
      }
      catch (IOException e) {
        AppController.getDisplay(owner).setCurrent(AppController.getErrorAlert());
      }
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("v");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
