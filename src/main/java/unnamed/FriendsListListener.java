/*
 * Drives a list whose rows go with an array of ids. Back restores the previous screen. The list's
 * select command shows a loading screen and starts an ItemDetailLoader, so the fetch runs on its
 * own thread and commandAction returns at once.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

public final class FriendsListListener implements CommandListener {
	static {
		CalraRel.classLoaded("ak");
	}
	private final List list;
	private final Displayable previous;
	private final long[] ids;
	public FriendsListListener(Browser parent, Displayable previous, List list, long[] ids) {
		outer = parent;
		this.previous = previous;
		this.list = list;
		this.ids = ids;
	}
	public final Browser outer;
	public final void commandAction(Command c, Displayable s) {
		if (!CalraRel.previewCommandAction(this, c, s)) {
			if (c.getCommandType() == Command.BACK) {
				Browser.getDisplay(outer).setCurrent(previous);
			} else if (c == List.SELECT_COMMAND) {
				Browser.showLoading(outer, s);
				// The loader gets this listener, from which getOuter yields the Browser, along
				// with the list, the ids and the current screen.
				new ItemDetailLoader(this, list, ids, s).start();
			}
		}
	}
	/**
	 * Static accessor that gives the parent Browser to the loader thread.
	 */
	public static Browser getOuter(FriendsListListener o) {
		return o.outer;
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ak");
	}
	public static void staticSuperCleaningRoutine() {}
}
