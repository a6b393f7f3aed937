/*
 * Handles a compose form for a message to one user. Cancel shows a confirm tied to the user's page
 * and this form. Send calls sendMessage with the user's id, subject and body on the UI thread. It
 * then shows the user's page, or the error screen if an IOException occurs.
 */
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
  public final Browser owner;
  static { CalraRel.classLoaded("v"); }
  public MessageComposeListener(Browser param_owner, FeedItem param_user, TextField param_subjectField, TextField param_bodyField) {
    owner = param_owner;
    user = param_user;
    subjectField = param_subjectField;
    bodyField = param_bodyField;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    if (cmd.getCommandType() == Command.CANCEL)
      Browser.getDisplay(owner).setCurrent(Browser.createConfirm(owner, Browser.getUserPage(owner, user), d, "Are you sure?"));
    else if ("Send".equals(cmd.getLabel()))
      try {
        Browser.sendMessage(owner, user.id, subjectField.getString(), bodyField.getString());
        // This line is reached only when sendMessage returns without throwing. A failed send
        // therefore lands on the error screen instead of the user page.
        Browser.getDisplay(owner).setCurrent(Browser.getUserPage(owner, user));
      }
      catch (IOException e) {
        Browser.getDisplay(owner).setCurrent(Browser.getErrorScreen());
      }
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("v");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
