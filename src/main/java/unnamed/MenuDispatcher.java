/*
 * Runs on its own thread after a main-menu choice: it compares the chosen row text with ROWS by
 * value and builds that row's screen through Browser, asking for page 1 of the paged screens. The
 * result is shown unless the request was cancelled.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Displayable;

import calrarel.CalraRel;

/**
 * Builds the screen of a main-menu row (the rows are ROWS) and shows it unless the load was
 * cancelled.
 */
public final class MenuDispatcher extends Thread {
	static {
		CalraRel.classLoaded("d");
	}
	/**
	 * run tests these by index, so reordering the labels changes which screen each one opens.
	 */
	public static final String[] ROWS = {"My Wall", "News Feed", "Friends' Status", "Friends", "My Albums", "Pokes", "Inbox", "Update Your Status"};
	public final MenuOwner owner;
	private final String row;
	private final Displayable menu;
	public MenuDispatcher(MenuOwner owner, String row, Displayable menu) {
		this.owner = owner;
		this.row = row;
		this.menu = menu;
	}
	public final void run() {
		Browser b = MenuOwner.getOwner(owner);
		try {
			Displayable d = null;
			if (row.equals(ROWS[0])) {
				// wallScreen takes no wall argument, so page 1 of the signed-in user's wall has to
				// be fetched and attached first.
				Browser.attachWall(b, Browser.fetchWall(b, Browser.currentUser(), (short) 1));
				d = Browser.wallScreen(b);
			} else if (row.equals(ROWS[1])) {
				d = Browser.feedScreen(b, (short) 1);
			} else if (row.equals(ROWS[2])) {
				d = Browser.statusScreen(b, (short) 1);
			} else if (row.equals(ROWS[3])) {
				d = Browser.friendsScreen(b);
			} else if (row.equals(ROWS[4])) {
				d = Browser.albumsScreen(b, Browser.currentUser());
			} else if (row.equals(ROWS[5])) {
				d = Browser.pokesScreen(b);
			} else if (row.equals(ROWS[6])) {
				d = Browser.inboxScreen(b);
			}
			// A row with no branch, such as Update Your Status, leaves d null and so shows the
			// menu again.
			if (!Browser.getSender(b).cancelled) Browser.getDisplay(b).setCurrent(d == null ? menu : d);
		} catch (IOException e) {
			e.printStackTrace();
			Browser.showError(b);
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("d");
	}
	public static void staticSuperCleaningRoutine() {}
}
