/*
 * Draws a splash image centred on a solid background and forwards key events to CalraRel.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;
import calrarel.misc.PublicKeys;

public final class SplashCanvas extends Canvas implements PublicKeys {
	static {
		CalraRel.classLoaded("y");
	}
	private Image splash;
	{try {
		splash = CalraRel.createImage("/splash.png", "y");
	} catch (IOException e) {
		e.printStackTrace();
	}}
	public final void paint(Graphics g) {
		// Halving and then doubling drops an odd pixel. For example, a width of 241 gives w2 =
		// 120, so 240 columns are filled.
		final int w2 = getWidth() / 2;
		final int h2 = getHeight() / 2;
		g.setColor(59, 89, 122);
		g.fillRect(0, 0, 2 * w2, 2 * h2);
		g.drawImage(splash, w2, h2, Graphics.VCENTER | Graphics.HCENTER);
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("y");
	}
	public void keyPressed(int keyCode) {
		// Key events are handed to CalraRel's global handlers, and the __key methods are left
		// empty.
		CalraRel.globalKeyPressed(this, keyCode);
	}
	public void __keyPressed(int k) {}
	public void keyRepeated(int keyCode) {
		CalraRel.globalKeyRepeated(this, keyCode);
	}
	public void __keyRepeated(int k) {}
	public void keyReleased(int keyCode) {
		CalraRel.globalKeyReleased(this, keyCode);
	}
	public void __keyReleased(int k) {}
	public static void staticSuperCleaningRoutine() {}
}
