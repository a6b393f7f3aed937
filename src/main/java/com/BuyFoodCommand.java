/*
 * Action for buying a food Entry that checks money against prices[0] first, then fullness against
 * 100, and sends the entry id through FishingPacketSender and shows the waiting indicator only
 * when both checks pass.
 */
package com;

import main.GameMidlet;

import calrarel.CalraRel;

final class BuyFoodCommand implements Action
{
	static {
		CalraRel.classLoaded("com.el");
	}
	private final Entry option;
	
	BuyFoodCommand(ParkScreen screen, Entry option)
	{
		this.option = option;
	}

	public final void execute()
	{
		if (GameMidlet.gameData.getMoney() < this.option.prices[0])
		{
			main.Game.showMessage("Bạn không đủ tiền");
		}
		else
		{
			if (GameMidlet.resources.fullness >= 100)
			{
				main.Game.showMessage("Đừng ăn nhiều quá.");
			}
			else
			{
				FishingPacketSender.getInstance().sendShort(this.option.id);
				main.Game.showWaiting();
			}
		}
	}

	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("com.el");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
