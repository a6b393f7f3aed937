package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public abstract class BaseSprite {
	public short frame;
	public String name;
	public int[] offsets = new int[2];
	public byte type;
	public short height;
	public short width;

	static {
		CalraRel.classLoaded("com.mc");
	}

	/**
	 * Draws through CardRegistry.frames, indexed by height. Any exception, such as a bad index,
	 * is printed and ignored, so painting goes on.
	 */
	public final void drawFrame(Graphics g, int x, int y, int f) {
		try {
			CardRegistry.frames[height].drawFrame(g, x, y, f);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.mc");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
