/*
 * A menu entry that keeps the text and action handed to MenuItem but paints only one fixed frame
 * of the shared button sheet at the given position.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

final class ButtonItem extends MenuItem {
	static {
		CalraRel.classLoaded("com.me");
	}

	ButtonItem(EntityRegistry registry, String text, Action action) {
		super(text, action);
	}

	public final void paint(Graphics g, int x, int y) {
		EntityRegistry.buttonSheet.drawFrame(10, x, y, 0, 3, g);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.me");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
