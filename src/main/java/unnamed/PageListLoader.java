/*
 * Runs on its own thread when a wall's paging command is pressed. It works out the target page
 * from paging[1] and the command's label, fetches that page of user's wall, attaches it, and shows
 * the rebuilt wall screen unless cancelled.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;

import calrarel.CalraRel;

/**
 * Loads the next or previous page of a wall.
 */
public final class PageListLoader extends Thread {
	static {
		CalraRel.classLoaded("ag");
	}
	public final UserListListener owner;
	private final Command command;
	private final FeedItem user;
	private final short[] paging;
	public PageListLoader(UserListListener owner, Command command, FeedItem user, short[] paging) {
		this.owner = owner;
		this.command = command;
		this.user = user;
		this.paging = paging;
	}
	public final void run() {
		Browser b = UserListListener.getOuter(owner);
		try {
			// (paging[1] + 9) / 10 is the page shown now.
			short page = (short) ((paging[1] + 9) / 10 + (command.getLabel().equals("Next") ? 1 : -1));
			Browser.attachWall(b, Browser.fetchWall(b, user, page));
			if (!Browser.getSender(b).cancelled) Browser.getDisplay(b).setCurrent(Browser.wallScreen(b));
		} catch (IOException e) {
			e.printStackTrace();
			Browser.showError(b);
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ag");
	}
	public static void staticSuperCleaningRoutine() {}
}
