/*
 * Runs on its own thread to build Browser.personScreen for one search hit, from the name in
 * row[1], the buffer's text at run time and the id at ids[index]. The screen replaces the display
 * only if the Browser's current request was not cancelled meanwhile. An IOException prints its
 * trace and shows Browser's error screen.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Displayable;

import calrarel.CalraRel;

/**
 * Shows a search hit who is not a friend: picture and text, with Poke and Add To Friends.
 */
public final class FormLoader extends Thread {
	static {
		CalraRel.classLoaded("ar");
	}
	public final FormOwner owner;
	private final Displayable back;
	private final Object[] row;
	private final StringBuffer text;
	private final int[] ids;
	private final int index;
	public FormLoader(FormOwner owner, Displayable back, Object[] row, StringBuffer text, int[] ids, int index) {
		this.owner = owner;
		this.back = back;
		this.row = row;
		this.text = text;
		this.ids = ids;
		this.index = index;
	}
	public final void run() {
		try {
			Displayable d = Browser.personScreen(FormOwner.getOwner(owner), back, (String) row[1], text.toString(), ids[index]);
			if (!Browser.getSender(FormOwner.getOwner(owner)).cancelled) Browser.getDisplay(FormOwner.getOwner(owner)).setCurrent(d);
		} catch (IOException e) {
			e.printStackTrace();
			Browser.showError(FormOwner.getOwner(owner));
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ar");
	}
	public static void staticSuperCleaningRoutine() {}
}
