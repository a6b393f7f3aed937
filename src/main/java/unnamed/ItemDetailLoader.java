/*
 * Runs on its own thread to build the photo screen for the list's selected row, read when run
 * starts. That index picks both the id in ids and the caption in the list, so ids must line up
 * with the list rows. The screen is shown unless the request was cancelled; an IOException shows
 * Browser's error screen.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

/**
 * Loads the selected photo and shows it.
 */
public final class ItemDetailLoader extends Thread {
	static {
		CalraRel.classLoaded("ah");
	}
	public final FriendsListListener owner;
	private final List list;
	private final long[] ids;
	private final Displayable back;
	public ItemDetailLoader(FriendsListListener owner, List list, long[] ids, Displayable back) {
		this.owner = owner;
		this.list = list;
		this.ids = ids;
		this.back = back;
	}
	public final void run() {
		try {
			int i = list.getSelectedIndex();
			Displayable d = Browser.photoScreen(FriendsListListener.getOuter(owner), ids[i], list.getString(i), back);
			if (!Browser.getSender(FriendsListListener.getOuter(owner)).cancelled) Browser.getDisplay(FriendsListListener.getOuter(owner)).setCurrent(d);
		} catch (IOException e) {
			e.printStackTrace();
			Browser.showError(FriendsListListener.getOuter(owner));
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ah");
	}
	public static void staticSuperCleaningRoutine() {}
}
