/*
 * Buys a farm shop item with xu: the constructor stores the item id, the count and the unit price,
 * and execute sends one buy request carrying the computed total, then closes the chat box.
 */
package com;

import calrarel.CalraRel;

final class FarmShopBuyXuAction implements Action {

   private final int itemId;
   private final int amount;
   private final int unitCost;

   static {
      CalraRel.classLoaded("com.ga");
   }

   /**
    * Holds what is needed to buy amount items of itemId at unitCost each.
    */
   FarmShopBuyXuAction(EntityRegistry registry, int itemId, int amount, int unitCost) {
      this.itemId = itemId;
      this.amount = amount;
      this.unitCost = unitCost;
   }

   /**
    * Example: amount 3 at unitCost 50 sends the item id as a short, the count 3 as a byte and a
    * total of 150.
    */
   public final void execute() {
      // The last argument is the total, unitCost * amount. amount must fit in -128..127 to survive
      // the byte cast.
      FarmNetwork.getInstance().buyItem((short)this.itemId, (byte)this.amount, 1, this.unitCost * this.amount);
      // The dialog flag is cleared even when buyItem refuses the purchase for lack of money.
      ChatBox.visible = false;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.ga");
   }

   public static void staticSuperCleaningRoutine() {}
}
