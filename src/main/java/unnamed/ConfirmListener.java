/*
 * Confirms one key/value pair before it is sent. A "Yes" label passes the pair to
 * Browser.submitField and then shows the next screen. Any other label shows the cancel screen and
 * sends nothing.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import calrarel.CalraRel;

public final class ConfirmListener implements CommandListener {
	static {
		CalraRel.classLoaded("am");
	}
	private final String value;
	private final Displayable cancelScreen;
	private final Displayable nextScreen;
	private final String key;
	/**
	 * key and value are kept unchanged until the user answers; next and cancel are the screens to
	 * show afterward.
	 */
	public ConfirmListener(Browser parent, String key, String value, Displayable next, Displayable cancel) {
		outer = parent;
		this.key = key;
		this.value = value;
		nextScreen = next;
		cancelScreen = cancel;
	}
	public final Browser outer;
	public final void commandAction(Command c, Displayable d) {
		if (!CalraRel.previewCommandAction(this, c, d)) {
			if ("Yes".equals(c.getLabel())) {
				try {
					// nextScreen is shown only after submitField returns. On IOException the
					// error is shown over the current screen.
					Browser.submitField(outer, key, value);
					Browser.getDisplay(outer).setCurrent(nextScreen);
				} catch (IOException e) {
					// The trace is printed and the error screen replaces the display, so
					// nextScreen is never shown after a failed submit.
					e.printStackTrace();
					Browser.getDisplay(outer).setCurrent(Browser.getErrorScreen());
				}
			} else {
				Browser.getDisplay(outer).setCurrent(cancelScreen);
			}
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("am");
	}
	public static void staticSuperCleaningRoutine() {}
}
