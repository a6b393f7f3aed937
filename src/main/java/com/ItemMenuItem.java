/*
 * Menu row for a shop Entry: paint draws the entry's icon frame inset by 5 pixels from the row
 * origin, and onSelect writes the name, formatted price and current money into ChatBox.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

import calrarel.CalraRel;

final class ItemMenuItem extends MenuItem
{
	static {
		CalraRel.classLoaded("com.eo");
	}
   private final Entry item;
   private final int index;

   ItemMenuItem(ParkScreen screen, String text, Action action, Entry item, int index)
   {
      super(text, action);
      this.item = item;
      this.index = index;
   }

   public final void paint(Graphics g, int x, int y)
   {
      // iconId must be a valid index into CardRegistry.frames.
      CardRegistry.frames[this.item.iconId].drawFrame(g, x + 5, y + 5, 0);
   }

   public final void onSelect()
   {
      // The details are written only when ChatBox is visible and its selected index matches this
      // row, so selecting any other row leaves the box as it was.
      if (ChatBox.visible && this.index == ChatBox.selectedIndex)
      {
         ChatBox.clear();
         ChatBox.addLine(this.item.name);
         ChatBox.addLine("Giá: " + main.Game.formatMoney(this.item.prices[0]));
         ChatBox.addLine("Hiện có: " + GameMidlet.gameData.money);
      }

   }

	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("com.eo");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
