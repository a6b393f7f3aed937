/*
 * Handles commands on a list whose rows index into items. Back returns to the main list. The
 * select command shows a loading screen and starts a ListItemLoader, so the fetch runs on its own
 * thread.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

public final class ListSelectListener implements CommandListener {
	static {
		CalraRel.classLoaded("w");
	}
	private final List list;
	private final Vector items;
	public ListSelectListener(Browser parent, Vector items, List list) {
		outer = parent;
		this.items = items;
		this.list = list;
	}
	public final Browser outer;
	public final void commandAction(Command c, Displayable s) {
		// The command is acted on only when CalraRel.previewCommandAction returns false.
		if (!CalraRel.previewCommandAction(this, c, s)) {
			if (c.getCommandType() == Command.BACK) {
				Browser.getDisplay(outer).setCurrent(Browser.getMainList(outer));
			} else if (c == List.SELECT_COMMAND) {
				// Loading is shown before the thread starts, and the loader later replaces it with
				// the result or an error.
				Browser.showLoading(outer, s);
				(new ListItemLoader(this, s, items, list)).start();
			}
		}
	}
	/**
	 * Lets ListItemLoader reach the Browser through this listener.
	 */
	public static Browser getOuter(ListSelectListener o) {
		return o.outer;
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("w");
	}
	public static void staticSuperCleaningRoutine() {}
}
