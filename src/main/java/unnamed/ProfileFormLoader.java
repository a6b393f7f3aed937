/*
 * Runs on its own thread to build Browser.profileScreen for the author with id uid, named by
 * row[1], with back as the screen to return to. The result is shown only if the current request
 * was not cancelled meanwhile. An IOException prints its trace and shows Browser's error screen.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Displayable;

import calrarel.CalraRel;

/**
 * Opens a wall author who is not known yet: a friend's profile menu, or else the person screen.
 */
public final class ProfileFormLoader extends Thread {
	static {
		CalraRel.classLoaded("af");
	}
	public final UserListListener owner;
	private final int uid;
	private final String[] row;
	private final Displayable back;
	public ProfileFormLoader(UserListListener owner, int uid, String[] row, Displayable back) {
		this.owner = owner;
		this.uid = uid;
		this.row = row;
		this.back = back;
	}
	public final void run() {
		try {
			Displayable d = Browser.profileScreen(UserListListener.getOuter(owner), uid, row[1], back);
			if (!Browser.getSender(UserListListener.getOuter(owner)).cancelled) Browser.getDisplay(UserListListener.getOuter(owner)).setCurrent(d);
		} catch (IOException e) {
			e.printStackTrace();
			Browser.showError(UserListListener.getOuter(owner));
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("af");
	}
	public static void staticSuperCleaningRoutine() {}
}
