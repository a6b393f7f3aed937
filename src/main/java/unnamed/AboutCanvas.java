package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;
import calrarel.misc.PublicKeys;

/**
 * The goodbye screen shown while the client exits.
 */
public final class AboutCanvas extends Canvas implements PublicKeys {
	static {
		CalraRel.classLoaded("av");
	}
	public final void paint(Graphics g) {
		g.setColor(59, 89, 122);
		// The whole canvas is filled first because a Canvas must paint every pixel itself;
		// otherwise earlier screen contents could show through around the text.
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xffffff);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
		g.drawString("Sample Social Client", getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawString("Goodbye!", getWidth() / 2, getHeight() / 2 + 20, Graphics.BASELINE | Graphics.HCENTER);
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("av");
	}
	public void keyPressed(int keyCode) {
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
