/*
 * Runs on its own thread with the typed user name and the password field, reading the field's text
 * only when run starts. The save happens before the login attempt, so even a failed login leaves
 * the new values stored.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import calrarel.CalraRel;

/**
 * Logs in from the login form. A kept login is saved again with what was typed.
 */
public final class TextSubmitter extends Thread {
	static {
		CalraRel.classLoaded("i");
	}
	public final SearchOwner owner;
	private final String user;
	private final TextField password;
	private final Displayable form;
	public TextSubmitter(SearchOwner owner, String user, TextField password, Displayable form) {
		this.owner = owner;
		this.user = user;
		this.password = password;
		this.form = form;
	}
	public final void run() {
		String pw = password.getString();
		if (Browser.isSaveLogin()) SettingsStore.save(user, pw, true, Browser.isAutoLogin());
		try {
			Browser.login(SearchOwner.getOwner(owner), user, pw);
		} catch (ServiceException e) {
		} catch (IOException e) {
			// Only failures other than ServiceException get here, because that subclass is caught
			// first; they bring the form back unless cancelled, while a ServiceException gets no
			// action in this thread.
			e.printStackTrace();
			if (!Browser.getSender(SearchOwner.getOwner(owner)).cancelled) Browser.getDisplay(SearchOwner.getOwner(owner)).setCurrent(form);
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("i");
	}
	public static void staticSuperCleaningRoutine() {}
}
