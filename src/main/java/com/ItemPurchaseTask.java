/*
 * On execute, plays the sound keyed by itemType's decimal text if SoundManager already holds it,
 * and otherwise asks Navigator to fetch it. Either way it then sets the store's state to 1 and
 * closes the dialog.
 */
package com;

import calrarel.CalraRel;

final class ItemPurchaseTask implements Action {

   private SoundManager store;
   private final byte itemType;

   static {
      CalraRel.classLoaded("com.j");
   }

   ItemPurchaseTask(SoundManager store, byte itemType) {
      this.store = store;
      this.itemType = itemType;
   }

   public final void execute() {
      int index = SoundManager.instance.indexOfSound(String.valueOf(this.itemType));
      if(index == -1) {
         Navigator.getInstance().requestSound(this.itemType);
      } else {
         // The index found by name is used on the store's own sound list.
         SoundManager.instance.play((byte[])SoundManager.getSounds(this.store).elementAt(index));
      }

      this.store.state = 1;
      main.Game.dismissDialog();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.j");
   }

   public static void staticSuperCleaningRoutine() {}
}
