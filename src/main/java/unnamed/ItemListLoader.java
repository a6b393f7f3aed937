/*
 * Runs on its own thread to build the photo list of album number album for user through
 * Browser.albumPhotosScreen, and shows it unless the current request was cancelled meanwhile. An
 * IOException prints its trace and shows Browser's error screen instead. The Browser is reached
 * through ListDetailListener.getOuter on each use.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Displayable;

import calrarel.CalraRel;

/**
 * Loads the photos of one album of the last album list.
 */
public final class ItemListLoader extends Thread {
	static {
		CalraRel.classLoaded("aj");
	}
	public final ListDetailListener owner;
	private final FeedItem user;
	private final int album;
	public ItemListLoader(ListDetailListener owner, FeedItem user, int album) {
		this.owner = owner;
		this.user = user;
		this.album = album;
	}
	public final void run() {
		try {
			Displayable d = Browser.albumPhotosScreen(ListDetailListener.getOuter(owner), user, album);
			if (!Browser.getSender(ListDetailListener.getOuter(owner)).cancelled) Browser.getDisplay(ListDetailListener.getOuter(owner)).setCurrent(d);
		} catch (IOException e) {
			e.printStackTrace();
			Browser.showError(ListDetailListener.getOuter(owner));
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("aj");
	}
	public static void staticSuperCleaningRoutine() {}
}
