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
  public final AppController owner;
  static { CalraRel.classLoaded("n"); }
  public WallPostListener(AppController param_owner, FeedItem param_user, TextBox param_textBox) {
    owner = param_owner;
    user = param_user;
    textBox = param_textBox;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    // The return screen is chosen before any command is handled. It is the main menu when user is
    // the very object getSelf() returns, else that user's profile menu.
    List back = user == AppController.getSelf() ? AppController.getMainMenu(owner) : AppController.createProfileMenu(owner, user);
    if (cmd.getCommandType() == Command.CANCEL)
      //write on wall profile cancel confirm
      AppController.getDisplay(owner).setCurrent(AppController.createConfirm(owner, back, d, "Are you sure?"));
    else if ("Post".equals(cmd.getLabel()))
      try {
        // The screen changes only after the post returns. On an IOException the error alert shows
        // instead.
        AppController.postOnWall(owner, user.id, textBox.getString());
        AppController.getDisplay(owner).setCurrent(back);
      }
      catch (IOException e) {
        AppController.getDisplay(owner).setCurrent(AppController.getErrorAlert());
      }
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("n");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
