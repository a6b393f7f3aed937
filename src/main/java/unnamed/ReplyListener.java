/*
 * Handles the reply text box of a message thread. Cancel asks for confirmation with the thread
 * list. Send calls sendReply with row and the text on the UI thread, puts the text at the top of
 * the list and shows the list. An IOException shows the error screen instead.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import calrarel.CalraRel;

final public class ReplyListener implements CommandListener {
  private final TextBox textBox;
  private final List list;
  private final String[] row;
  public final Browser owner;
  static { CalraRel.classLoaded("u"); }
  public ReplyListener(Browser param_owner, List param_list, String[] param_row, TextBox param_textBox) {
    owner = param_owner;
    list = param_list;
    row = param_row;
    textBox = param_textBox;
  }
  
  public final void commandAction(Command cmd,Displayable d) {
    if (CalraRel.previewCommandAction(this, cmd, d)) return;
    if (cmd.getCommandType() == Command.CANCEL)
      //new msg cancel confirm
      Browser.getDisplay(owner).setCurrent(Browser.createConfirm(owner, list, d, "Are you sure?"));
    else if ("Send".equals(cmd.getLabel()))
      try {
        // The list is changed only after sendReply returns without throwing.
        Browser.sendReply(owner, row, textBox.getString());
        // Inserting at index 0 creates the rows that ThreadViewListener counts as added above the
        // thread's own entries. For example, the text "ok" adds "You: ok\n".
        list.insert(0, new StringBuffer("You: ").append(textBox.getString()).append("\n").toString(), null);
        Browser.getDisplay(owner).setCurrent(list);
      }
      catch (IOException e) {
        Browser.getDisplay(owner).setCurrent(Browser.getErrorScreen());
      }
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("u");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
