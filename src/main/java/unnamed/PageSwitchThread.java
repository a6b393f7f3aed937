/*
 * Loads a page of status entries on its own thread and shows it unless the sender's cancelled flag
 * is set. The page number comes from paging[1] for Next and Prev; any other label loads page 1. An
 * IOException is printed and reported through Browser.showError.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

public final class PageSwitchThread extends Thread {
	static {
		CalraRel.classLoaded("s");
	}
	public PageSwitchThread(PageNavListener parent, Command c, short[] pages) {
		owner = parent;
		command = c;
		paging = pages;
	}
	private final Command command;
	/**
	 * Only element 1 is read, so the array needs at least two entries.
	 */
	private final short[] paging;
	public final PageNavListener owner;
	public final void run() {
		try {
			List switched;
			if (command.getLabel().equals("Next")) {
				// (paging[1] + 9) / 10 rounds up to tens. For example, 23 gives 3, so Next
				// requests 4 and Prev requests 2.
				switched = Browser.statusScreen(PageNavListener.getOwner(owner), (short)((paging[1] + 9) / 10 + 1));
			} else if (command.getLabel().equals("Prev")) {
				// No lower bound is applied here. A paging[1] of 5 gives (14 / 10) - 1 = 0, and a
				// paging[1] of 0 gives -1.
				switched = Browser.statusScreen(PageNavListener.getOwner(owner), (short)((paging[1] + 9) / 10 - 1));
			} else {
				switched = Browser.statusScreen(PageNavListener.getOwner(owner), (short)1);
			}
			// If the sender's cancelled flag is set when loading finishes, the result is dropped.
			if (Browser.getSender(PageNavListener.getOwner(owner)).cancelled) {
				return;
			}
			Browser.getDisplay(PageNavListener.getOwner(owner)).setCurrent(switched);
		} catch (IOException e) {
			e.printStackTrace();
			Browser.showError(PageNavListener.getOwner(owner));
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("s");
	}
	public static void staticSuperCleaningRoutine() {}
}
