/*
 * Shows a SplashCanvas on the calrarel fake display when started; pausing and destroying do
 * nothing.
 */
package host;

import calrarel.FakeDisplay;
import calrarel.FakeMIDlet;
import unnamed.SplashCanvas;

/** A test MIDlet that shows the social client's splash through the calrarel layer. */
public class SplashMidlet extends FakeMIDlet {
	protected void startApp() {
		FakeDisplay.getDisplay(this).setCurrent(new SplashCanvas());
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
