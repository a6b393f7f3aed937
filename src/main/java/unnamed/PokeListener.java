/*
 * Handles commands for one user given by userId. Back returns to the previous screen. Poke sends a
 * poke. Add To Friends sends a friend request, then shows a notice that stays until it is
 * dismissed.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import calrarel.CalraRel;

public final class PokeListener implements CommandListener {
	static {
		CalraRel.classLoaded("ai");
	}
	private final int userId;
	private final Displayable previous;
	public PokeListener(Browser parent, Displayable previous, int userId) {
		outer = parent;
		this.previous = previous;
		this.userId = userId;
	}
	public final Browser outer;
	public final void commandAction(Command c, Displayable s) {
		if (!CalraRel.previewCommandAction(this, c, s)) {
			try {
				if (c.getCommandType() == Command.BACK) {
					Browser.getDisplay(outer).setCurrent(previous);
				} else if (c.getLabel().equals("Poke")) {
					// After a poke no screen change is made, so the current screen stays up.
					Browser.poke(outer, userId);
				} else if (c.getLabel().equals("Add To Friends")) {
					Browser.addFriend(outer, userId);
					// The notice appears only after addFriend returns without an IOException.
					Alert alert = new Alert(null, "A friend request will now be sent for approval.", null, null);
					alert.setTimeout(Alert.FOREVER);
					Browser.getDisplay(outer).setCurrent(alert);
				}
			} catch (IOException e) {
				// An IOException from either Browser call shows the error screen instead, and no
				// trace is printed.
				Browser.getDisplay(outer).setCurrent(Browser.getErrorScreen());
			}
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ai");
	}
	public static void staticSuperCleaningRoutine() {}
}
