/*
 * Starts the client: startApp builds the single Browser, shows the splash and leaves the rest to
 * run on a new thread. That thread waits 1.5 s, loads SettingsStore's record, and either signs in
 * with it through LoginThread or shows the login form.
 */
package unnamed;

import calrarel.CalraRel;
import calrarel.FakeMIDlet;

/**
 * The social client: the splash, then the saved login; auto login signs in by itself, else the
 * login form shows.
 */
public class FBMidlet extends FakeMIDlet implements Runnable {
	static {
		CalraRel.classLoaded("FBMidlet");
	}
	private Browser browser;
	protected void startApp() {
		// A later startApp, as after a pause, keeps the first Browser and shows no second splash.
		if (browser != null) return;
		browser = new Browser(this);
		Browser.getDisplay(browser).setCurrent(new SplashCanvas());
		new Thread(this).start();
	}
	public void run() {
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
		}
		Object[] saved = SettingsStore.load();
		if (saved != null) Browser.setSavedLogin(browser, saved);
		if (saved != null && Browser.isAutoLogin()) {
			Browser.showLoading(browser, Browser.getLoginForm(browser));
			new LoginThread(browser, saved).start();
		} else {
			Browser.getDisplay(browser).setCurrent(Browser.getLoginForm(browser));
		}
	}
	protected void pauseApp() {
	}
	public void destroyApp(boolean unconditional) {
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("FBMidlet");
	}
	public static void staticSuperCleaningRoutine() {}
}
