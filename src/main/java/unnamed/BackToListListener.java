/*
 * Handles the exit command on a screen tied to one user. The display goes to the main list when
 * that user is the current one, and to that user's page otherwise. Other commands do nothing, and
 * nothing happens at all when CalraRel.previewCommandAction returns true.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import calrarel.CalraRel;

public final class BackToListListener implements CommandListener {
	static {
		CalraRel.classLoaded("z");
	}
	private final FeedItem target;
	public BackToListListener(Browser parent, FeedItem target) {
		outer = parent;
		this.target = target;
	}
	public final Browser outer;
	public final void commandAction(Command c, Displayable s) {
		if (!CalraRel.previewCommandAction(this, c, s)) {
			if (c.getCommandType() == Command.EXIT) {
				// The test compares references, so a separate FeedItem holding the same user still
				// leads to the user page.
				if (target == Browser.currentUser()) {
					Browser.getDisplay(outer).setCurrent(Browser.getMainList(outer));
				} else {
					Browser.getDisplay(outer).setCurrent(Browser.getUserPage(outer, target));
				}
			}
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("z");
	}
	public static void staticSuperCleaningRoutine() {}
}
