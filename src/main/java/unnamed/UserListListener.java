/*
 * Handles a paged list of entries for one user. Exit returns to the main list or that user's page.
 * Write opens a write form for that user. Select opens the user named in the chosen row. Next and
 * Prev load another page on a PageListLoader thread.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

public final class UserListListener implements CommandListener {
	static {
		CalraRel.classLoaded("al");
	}
	private final List list;
	private final Vector entries;
	private final short[] paging;
	private final FeedItem user;
	public UserListListener(Browser parent, FeedItem user, List list, Vector entries, short[] paging) {
		outer = parent;
		this.user = user;
		this.list = list;
		this.entries = entries;
		this.paging = paging;
	}
	public final Browser outer;
	public final void commandAction(Command c, Displayable s) {
		if (!CalraRel.previewCommandAction(this, c, s)) {
			if (c.getCommandType() == Command.EXIT) {
				Browser.getDisplay(outer).setCurrent(user == Browser.currentUser() ? Browser.getMainList(outer) : Browser.getUserPage(outer, user));
			} else if (c.getLabel().equals("Write")) {
				Browser.getDisplay(outer).setCurrent(Browser.getWriteForm(outer, user));
			} else if (c == List.SELECT_COMMAND) {
				int idx = list.getSelectedIndex();
				// entries holds one extra leading element, so list row idx reads entries idx + 1;
				// the first row reads element 1. row[0] is parsed as the user id and row[1] is
				// used as the name.
				String[] row = (String[])entries.elementAt(idx + 1);
				int uid = Integer.parseInt(row[0]);
				// An id of -1 marks a row with no user, and the notice shown stays until it is
				// dismissed.
				if (uid == -1) {
					Alert alert = new Alert(null, "No details for this user.", null, null);
					alert.setTimeout(Alert.FOREVER);
					Browser.getDisplay(outer).setCurrent(alert);
				} else if (uid == Browser.currentUser().id) {
					Browser.getDisplay(outer).setCurrent(Browser.getMainList(outer));
				} else if (Browser.isCached(outer, uid)) {
					Browser.getDisplay(outer).setCurrent(Browser.getUserPage(outer, new FeedItem(uid, row[1])));
				} else {
					Browser.showLoading(outer, s);
					new ProfileFormLoader(this, uid, row, s).start();
				}
			} else if (c.getLabel().equals("Next") || c.getLabel().equals("Prev")) {
				// The loader gets the command, the user and the paging array, from which it picks
				// the page to load.
				Browser.showLoading(outer, s);
				new PageListLoader(this, c, user, paging).start();
			}
		}
	}
	public static Browser getOuter(UserListListener o) {
		return o.outer;
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("al");
	}
	public static void staticSuperCleaningRoutine() {}
}
