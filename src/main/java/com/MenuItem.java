package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * Menu entry pairing a label with an Action; the text is drawn with TextStyle.normal.
 */
public class MenuItem
{
	static {
		CalraRel.classLoaded("com.ei");
	}
	public String text;
	public Action action;
	
	public MenuItem(String s, Action a)
	{
		this.text = s;
		this.action = a;
	}
	
	/**
	 * Does nothing here; subclasses override it.
	 */
	public void onSelect()
	{
	}
	
	public void paint(Graphics g, int x, int y)
	{
		TextStyle.normal.drawString(g, this.text, x, y, 2);
	}


	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("com.ei");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
