package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import calrarel.CalraRel;

final public class WallPostListener implements CommandListener {
  private final TextBox textBox;
  private final FeedItem user;
  public final Browser owner;
  static { CalraRel.classLoaded("n"); }
  public WallPostListener(Browser param_owner, FeedItem param_user, TextBox param_textBox) {
    owner = param_owner;
    user = param_user;
    textBox = param_textBox;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    // The return screen is chosen before any command is handled. It is the main menu when user is
    // the very object currentUser() returns, else that user's profile menu.
    List back = user == Browser.currentUser() ? Browser.getMainList(owner) : Browser.getUserPage(owner, user);
    if (cmd.getCommandType() == Command.CANCEL)
      //write on wall profile cancel confirm
      Browser.getDisplay(owner).setCurrent(Browser.createConfirm(owner, back, d, "Are you sure?"));
    else if ("Post".equals(cmd.getLabel()))
      try {
        // The screen changes only after the post returns. On an IOException the error alert shows
        // instead.
        Browser.postOnWall(owner, user.id, textBox.getString());
        Browser.getDisplay(owner).setCurrent(back);
      }
      catch (IOException e) {
        Browser.getDisplay(owner).setCurrent(Browser.getErrorScreen());
      }
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("n");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
