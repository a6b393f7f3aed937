/*
 * Routes the MIDlets' platform calls through static methods. Each class's static initializer
 * records its key in loadedKeys. Image, resource and record-store requests go straight to MIDP,
 * and the key argument is ignored. Commands are offered to previewCommandAction before their
 * listener. Key events from a canvas are handed back to that canvas's PublicKeys handlers.
 */
package calrarel;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import calrarel.misc.PublicKeys;

/**
 * The thin layer between the MIDlets and MIDP. Every class reports its key here when it loads;
 * resources, record stores and key events pass through. The key that callers give names the
 * asking class and is not needed with one MIDlet per VM.
 */
public final class CalraRel {
	public static PrintStream out = System.out;

	/** The classes' keys in first-load order, without repeats: the keys ClassManager takes. */
	public static final Vector loadedKeys = new Vector();

	public static void classLoaded(String key) {
		// Locking on the vector makes the contains check and the add one step, so two classes
		// loading at once cannot add the same key twice.
		synchronized (loadedKeys) {
			if (!loadedKeys.contains(key)) {
				loadedKeys.addElement(key);
			}
		}
	}

	public static Image createImage(String path, String key) throws IOException {
		return Image.createImage(path);
	}

	public static InputStream getResourceAsStream(Class cls, String path, String key) {
		return cls.getResourceAsStream(path);
	}

	public static RecordStore openRecordStore(String name, boolean create, String key) throws RecordStoreException {
		return RecordStore.openRecordStore(name, create);
	}

	/** Sees each command before its listener; true would consume it. Nothing is intercepted. */
	public static boolean previewCommandAction(CommandListener listener, Command command, Displayable displayable) {
		return false;
	}

	/**
	 * The canvas must implement PublicKeys or the cast throws ClassCastException; the repeated and
	 * released forms below have the same rule.
	 */
	public static void globalKeyPressed(Canvas canvas, int keyCode) {
		((PublicKeys) canvas).__keyPressed(keyCode);
	}

	public static void globalKeyRepeated(Canvas canvas, int keyCode) {
		((PublicKeys) canvas).__keyRepeated(keyCode);
	}

	public static void globalKeyReleased(Canvas canvas, int keyCode) {
		((PublicKeys) canvas).__keyReleased(keyCode);
	}
}
