/*
 * Updates or clears the user's status from a text field, then returns to the main list. Clear
 * sends "__Clear" through Browser.setStatus and empties slot 3 of the shared status fields. Update
 * sends the text and stores "<name> is <text>" in that slot. An IOException shows the error screen
 * instead.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import calrarel.CalraRel;

public final class TextUpdateListener implements CommandListener {
	static {
		CalraRel.classLoaded("an");
	}
	private final TextField input;
	public TextUpdateListener(Browser parent, TextField input) {
		outer = parent;
		this.input = input;
	}
	public final Browser outer;
	public final void commandAction(Command c, Displayable s) {
		if (!CalraRel.previewCommandAction(this, c, s)) {
			try {
				String status = "";
				// slot 3 of the status fields holds the status line
				if (c.getLabel().equals("Clear")) {
					Browser.setStatus(outer, "__Clear");
					// Removing and then inserting at 3 replaces that element in place, so the
					// vector needs at least four entries.
					Browser.getStatusFields().removeElementAt(3);
					Browser.getStatusFields().insertElementAt(status, 3);
				} else if (c.getLabel().equals("Update")) {
					status = input.getString();
					// Null or empty text skips the update, but the main list is still shown below.
					if (status != null && status.length() > 0) {
						Browser.setStatus(outer, input.getString());
						status = new StringBuffer().append(Browser.currentUser().name).append(" is ").append(input.getString()).toString();
						Browser.getStatusFields().removeElementAt(3);
						Browser.getStatusFields().insertElementAt(status, 3);
					}
				}
				Browser.getDisplay(outer).setCurrent(Browser.getMainList(outer));
			} catch (IOException e) {
				Browser.getDisplay(outer).setCurrent(Browser.getErrorScreen());
			}
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("an");
	}
	public static void staticSuperCleaningRoutine() {}
}
