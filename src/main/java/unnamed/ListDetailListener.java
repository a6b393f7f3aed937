/*
 * Handles commands on a list of entries that belong to one user, with one Object[] in details for
 * each row. Back returns to the main list or to that user's page. Detail opens an alert built from
 * the selected row's fields. The select command loads that row on an ItemListLoader thread.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

public final class ListDetailListener implements CommandListener {
	static {
		CalraRel.classLoaded("ae");
	}
	private final List list;
	private final Vector details;
	private final FeedItem user;
	public ListDetailListener(Browser parent, List list, FeedItem user, Vector details) {
		outer = parent;
		this.list = list;
		this.user = user;
		this.details = details;
	}
	public final Browser outer;
	public final void commandAction(Command c, Displayable s) {
		if (!CalraRel.previewCommandAction(this, c, s)) {
			// getSelectedIndex returns -1 when nothing is selected, and the Detail branch is then
			// skipped.
			int i = list.getSelectedIndex();
			if (c.getCommandType() == Command.BACK) {
				if (user == Browser.currentUser()) {
					Browser.getDisplay(outer).setCurrent(Browser.getMainList(outer));
				} else {
					Browser.getDisplay(outer).setCurrent(Browser.getUserPage(outer, user));
				}
			} else if (i >= 0 && c.getLabel().equals("Detail")) {
				// Rows of details line up with list rows. Elements 3 to 6 are shown, so each array
				// needs at least seven entries or elementAt and the array reads throw.
				Object[] attributes = (Object[])details.elementAt(i);
				String text = new StringBuffer()
					.append("desciption: ").append(attributes[3])
					.append("\nlocation: ").append(attributes[4])
					.append("\ncreated: ").append(attributes[5])
					.append("\nmodified: ").append(attributes[6]).toString();
				// The alert title is the selected row's text, and with Alert.FOREVER it stays
				// until the user dismisses it.
				Alert alert = new Alert(list.getString(i), text, null, null);
				alert.setTimeout(Alert.FOREVER);
				Browser.getDisplay(outer).setCurrent(alert);
			} else if (c == List.SELECT_COMMAND) {
				Browser.showLoading(outer, s);
				new ItemListLoader(this, user, i).start();
			}
		}
	}
	public static Browser getOuter(ListDetailListener o) {
		return o.outer;
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ae");
	}
	public static void staticSuperCleaningRoutine() {}
}
