/*
 * Action that runs after the chest prompt is accepted: it asks Navigator to move the referenced
 * item, by its id with a byte 0, then shows the waiting indicator.
 */
package com;

import calrarel.CalraRel;

final class BagAddCommand implements Action
{
	static {
		CalraRel.classLoaded("com.ej");
	}
	private final ItemRef target;
	
	BagAddCommand(ConfirmBagAddCommand parent, ItemRef item)
	{
		this.target = item;
	}
	
	public final void execute()
	{
		Navigator.getInstance().sendItemMove(this.target.id, (byte)0);
		main.Game.showWaiting();
	}


	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("com.ej");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
