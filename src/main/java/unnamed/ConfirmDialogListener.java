/*
 * Answers a yes/no prompt by switching screens on the command label. Only a label exactly equal to
 * "Yes" counts as yes; any other label shows the no screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import calrarel.CalraRel;

public final class ConfirmDialogListener implements CommandListener {
	static {
		CalraRel.classLoaded("ao");
	}
	private final Displayable yesScreen;
	private final Displayable noScreen;
	public ConfirmDialogListener(Browser parent, Displayable yes, Displayable no) {
		outer = parent;
		yesScreen = yes;
		noScreen = no;
	}
	public final Browser outer;
	public final void commandAction(Command choice, Displayable current) {
		if (!CalraRel.previewCommandAction(this, choice, current)) {
			if ("Yes".equals(choice.getLabel())) {
				// A null yes screen gets its own handling: an AboutCanvas is shown and a
				// SplashExit thread is started with this listener. The early return keeps the null
				// screen from reaching setCurrent.
				if (yesScreen == null) {
					Browser.getDisplay(outer).setCurrent(new AboutCanvas());
					(new SplashExit(this)).start();
					return;
				}
				Browser.getDisplay(outer).setCurrent(yesScreen);
			} else {
				Browser.getDisplay(outer).setCurrent(noScreen);
			}
		}
	}
	/**
	 * Static accessor that gives the parent Browser to code holding only this listener.
	 */
	public static Browser getOuter(ConfirmDialogListener o) {
		return o.outer;
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ao");
	}
	public static void staticSuperCleaningRoutine() {}
}
