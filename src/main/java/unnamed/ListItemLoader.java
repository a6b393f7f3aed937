/*
 * Fetches the detail screen for the selected list entry on its own thread. The selected String[]
 * row goes with the inbox screen to Browser.threadScreen, and the resulting list replaces the
 * display. An IOException is printed and reported through Browser.showError.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

public final class ListItemLoader extends Thread {
	static {
		CalraRel.classLoaded("x");
	}
	public ListItemLoader(ListSelectListener owner, Displayable inbox, Vector items, List list) {
		this.owner = owner;
		this.inbox = inbox;
		this.items = items;
		this.list = list;
	}
	public final ListSelectListener owner;
	private final Vector items;
	private final List list;
	private final Displayable inbox;
	public final void run() {
		List detail = null;
		try {
			// The selection is read when the thread runs, not when it was started. items must line
			// up with the list rows for the cast and the lookup to hold.
			String[] item = (String[])items.elementAt(list.getSelectedIndex());
			detail = Browser.threadScreen(ListSelectListener.getOuter(owner), inbox, item);
		} catch (IOException e) {
			e.printStackTrace();
			// On IOException the error is shown over the list instead.
			Browser.showError(ListSelectListener.getOuter(owner));
			return;
		}
		// If the sender's cancelled flag is set, the fetched list is discarded.
		if (Browser.getSender(ListSelectListener.getOuter(owner)).cancelled) {
			return;
		}
		Browser.getDisplay(ListSelectListener.getOuter(owner)).setCurrent(detail);
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("x");
	}
	public static void staticSuperCleaningRoutine() {}
}
