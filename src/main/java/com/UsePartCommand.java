/*
 * Action that opens BeautySalonScreen's static buy menu for the BaseSprite part it was built with;
 * execute does nothing else.
 */
package com;

import calrarel.CalraRel;

final class UsePartCommand implements Action
{
	static {
		CalraRel.classLoaded("com.em");
	}
	private final BaseSprite part;
	
	UsePartCommand(ParkScreen screen, BaseSprite part)
	{
		this.part = part;
	}
	
	public final void execute()
	{
		BeautySalonScreen.showBuyMenu(this.part);
	}

	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("com.em");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
