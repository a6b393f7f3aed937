/*
 * Keeps one FakeDisplay per MIDlet in a shared table, created on first request around that
 * MIDlet's Display, and forwards setCurrent to it.
 */
package calrarel;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/** One per MIDlet, over its Display. */
public final class FakeDisplay {
	private static final Hashtable displays = new Hashtable();

	private final Display display;

	private FakeDisplay(Display display) {
		this.display = display;
	}

	public static FakeDisplay getDisplay(MIDlet midlet) {
		// The lookup and the insert run under one lock, so concurrent first calls for the same
		// MIDlet share one wrapper.
		synchronized (displays) {
			FakeDisplay d = (FakeDisplay) displays.get(midlet);
			if (d == null) {
				d = new FakeDisplay(Display.getDisplay(midlet));
				displays.put(midlet, d);
			}
			return d;
		}
	}

	public void setCurrent(Displayable displayable) {
		display.setCurrent(displayable);
	}
}
