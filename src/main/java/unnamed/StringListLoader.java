/*
 * Runs on its own thread to build the search result List for query through Browser.searchScreen,
 * with origin as the screen the results return to, and shows it unless the current request was
 * cancelled. On an IOException the catch only prints the trace.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;

/**
 * Runs a search and shows the hits; Back on them returns to origin.
 */
public final class StringListLoader extends Thread {
	static {
		CalraRel.classLoaded("at");
	}
	public final StringListOwner owner;
	private final Displayable origin;
	private final String query;
	public StringListLoader(StringListOwner owner, Displayable origin, String query) {
		this.owner = owner;
		this.origin = origin;
		this.query = query;
	}
	public final void run() {
		try {
			List results = Browser.searchScreen(StringListOwner.getOwner(owner), origin, query);
			if (!Browser.getSender(StringListOwner.getOwner(owner)).cancelled) Browser.getDisplay(StringListOwner.getOwner(owner)).setCurrent(results);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("at");
	}
	public static void staticSuperCleaningRoutine() {}
}
