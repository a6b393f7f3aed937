/*
 * Action that passes its Entry to selectEntry on the ParkScreen it was built with, so running it
 * selects that entry on that screen.
 */
package com;

import calrarel.CalraRel;

final class ShowItemCommand implements Action
{
	static {
		CalraRel.classLoaded("com.en");
	}
   private ParkScreen screen;
   private final Entry item;

   ShowItemCommand(ParkScreen screen, Entry item)
   {
      this.screen = screen;
      this.item = item;
   }

   public final void execute()
   {
      this.screen.selectEntry(this.item);
   }

	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("com.en");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
