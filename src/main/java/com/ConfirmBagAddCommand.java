/*
 * Action that asks before putting an item into the chest; the prompt appears only while this row's
 * slot is ChatBox's selected tab and CardRegistry does not report the item's width2 as locked,
 * otherwise execute does nothing.
 */
package com;

import main.GameMidlet;

import calrarel.CalraRel;

final class ConfirmBagAddCommand implements Action
{
	static {
		CalraRel.classLoaded("com.ek");
	}
	private final int slot;
	private final SpriteDrawer item;
	private final ItemRef owner;
	
	ConfirmBagAddCommand(ParkScreen screen, int slot, SpriteDrawer item, ItemRef owner)
	{
		this.slot = slot;
		this.item = item;
		this.owner = owner;
	}
	
	public final void execute()
	{
		if (this.slot == ChatBox.selectedTab && !CardRegistry.isLocked(this.item.width2))
		{
			main.Game.showConfirm("Bạn có muốn bỏ món đồ này vào rương không ?", new BagAddCommand(this, this.owner));
		}
		
	}

	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("com.ek");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
