/*
 * Wraps MicroEmulator's headless host so that tests can run one MIDlet on a background daemon
 * thread and act on it through its display: key presses, pointer events through display(),
 * soft-key commands, screenshots and polling waits. start must run first, because every other
 * method goes through MIDletBridge's MIDlet access, which is only there once a MIDlet is up. The
 * log vector collects logger messages from the moment start is called, so tests can search it for
 * output the MIDlet caused.
 */
package host;

import java.io.File;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts one MIDlet under MicroEmulator's headless host (one per test VM) on the 240x320 device,
 * with record stores kept in memory, and drives it as a user would: keys and screens.
 */
public final class Emulator {
	/**
	 * Name of the MIDlet launched in this VM; it stays null until start and is never reset, so
	 * start never launches a second host.
	 */
	private static String started;
	/** What the emulator logged since start (e.g. the URL of a platformRequest). */
	public static final java.util.Vector log = new java.util.Vector();

	/**
	 * Calling again with the same MIDlet name just returns, so several test classes can call it; a
	 * different name throws.
	 */
	public static synchronized void start(final String midlet) throws Exception {
		if (started != null) {
			if (!started.equals(midlet)) throw new IllegalStateException("already running " + started);
			return;
		}
		started = midlet;
		// The appender is added before the host starts, so startup messages are caught too.
		org.microemu.log.Logger.addAppender(e -> log.addElement(e.getMessage()));
		Thread t = new Thread() {
			public void run() {
				Headless.main(new String[] {"--device", "device/device240.xml", "--rms", "memory",
						"--appclassloader", "system", midlet});
			}
		};
		// Daemon, so the emulator thread does not keep the VM alive after the tests end.
		t.setDaemon(true);
		t.start();
		// Polls every 50 ms for up to 20 s until the MIDlet access, its display access and a
		// current displayable all exist; they are checked in that order because each call needs
		// the one before it.
		long end = System.currentTimeMillis() + 20000;
		while (MIDletBridge.getMIDletAccess() == null || display() == null || display().getCurrent() == null) {
			if (System.currentTimeMillis() > end) throw new IllegalStateException(midlet + " did not start");
			Thread.sleep(50);
		}
	}

	public static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static Displayable current() {
		return display().getCurrent();
	}

	/** Presses and releases a key on the current canvas (codes as MicroEmulator gives them). */
	public static void key(int code) {
		display().keyPressed(code);
		display().keyReleased(code);
	}

	/** Presses these keys one after another, waiting pauseMs after each (a game canvas reads keys once per frame). */
	public static void keys(long pauseMs, int... codes) throws InterruptedException {
		for (int i = 0; i < codes.length; i++) {
			key(codes[i]);
			Thread.sleep(pauseMs);
		}
	}

	/** Fires the command with this label on the current screen (null: List.SELECT_COMMAND), as a soft key would. */
	public static void command(String label) throws Exception {
		Displayable d = current();
		// Defaults to List.SELECT_COMMAND, which a null label keeps; a label that matches nothing
		// throws, and if two commands share a label the last one wins.
		javax.microedition.lcdui.Command c = javax.microedition.lcdui.List.SELECT_COMMAND;
		for (Object o : commands()) {
			if (((javax.microedition.lcdui.Command) o).getLabel().equals(label)) c = (javax.microedition.lcdui.Command) o;
		}
		if (label != null && c == javax.microedition.lcdui.List.SELECT_COMMAND) throw new IllegalArgumentException("no command " + label);
		display().commandAction(c, d);
	}

	/** The commands of the current screen. */
	public static java.util.Vector commands() throws Exception {
		// getCommands is not public on Displayable, so it is reached by reflection on the current
		// screen.
		java.lang.reflect.Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		return (java.util.Vector) m.invoke(current());
	}

	/** Paints the current screen into an image; saved as PNG too when -Dshots=DIR is set. */
	public static Image shot(String name) throws Exception {
		Image img = Image.createImage(240, 320);
		// Pending repaints are serviced first, so the image shows the latest frame.
		display().serviceRepaints();
		display().paint(img.getGraphics());
		String dir = System.getProperty("shots");
		if (dir != null) {
			// Copies the 240x320 pixels into an AWT image so that ImageIO can write them as PNG.
			int[] rgb = new int[240 * 320];
			img.getRGB(rgb, 0, 240, 0, 0, 240, 320);
			java.awt.image.BufferedImage out = new java.awt.image.BufferedImage(240, 320, java.awt.image.BufferedImage.TYPE_INT_RGB);
			out.setRGB(0, 0, 240, 320, rgb, 0, 240);
			javax.imageio.ImageIO.write(out, "png", new File(dir, name + ".png"));
		}
		return img;
	}

	/** The colour of one pixel of an image from shot. */
	public static int pixel(Image img, int x, int y) {
		int[] rgb = new int[1];
		img.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Masks off alpha to leave 0xRRGGBB; for example, opaque white 0xFFFFFFFF gives 0xFFFFFF.
		return rgb[0] & 0xffffff;
	}

	/** Waits until cond holds, at most ms milliseconds. */
	public static boolean waitFor(java.util.concurrent.Callable cond, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		// Polls every 20 ms, and a null or non-Boolean result counts as false; the condition is
		// always called at least once, even with ms 0.
		while (!Boolean.TRUE.equals(cond.call())) {
			if (System.currentTimeMillis() > end) return false;
			Thread.sleep(20);
		}
		return true;
	}

	private Emulator() {
	}
}
