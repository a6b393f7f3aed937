/*
 * Menu row for a BaseSprite part: paint draws the part inset by 12 pixels, and onSelect fills
 * ChatBox with its name, a price formatted from its two offsets and the player's money.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

import calrarel.CalraRel;

final class PartMenuItem extends MenuItem
{
	static {
		CalraRel.classLoaded("com.ep");
	}
   private final BaseSprite part;
   private final int index;

   PartMenuItem(ParkScreen screen, String text, Action action, BaseSprite part, int index)
   {
      super(text, action);
      this.part = part;
      this.index = index;
   }

   public final void paint(Graphics g, int x, int y)
   {
      this.part.drawFrame(g, x + 12, y + 12, 3);
   }

   public final void onSelect()
   {
      if (ChatBox.visible && this.index == ChatBox.selectedIndex)
      {
         ChatBox.clear();
         ChatBox.addLine(this.part.name);
         ChatBox.addLine(main.Game.formatPrice(this.part.offsets[0], this.part.offsets[1]));
         // Only SpriteDrawer parts carry a level, so consumables get no level line; clear runs
         // first so each selection replaces the previous text.
         if (this.part instanceof SpriteDrawer)
         {
            ChatBox.addLine(MenuStrings.densityLabels[0] + ((SpriteDrawer)this.part).level);
         }

         ChatBox.addLine("Tiền: " + GameMidlet.gameData.money);
      }

   }

	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("com.ep");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
