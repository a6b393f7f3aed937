/*
 * Shows one item from EntityRegistry.getItems() as a menu row. paint draws the item's frame from
 * the shared item sprite strip. When the chat box is open on this row, onSelect writes the item's
 * name and an amount: the stored quantity, minus the copies already placed when the id is 107.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

final class StorageToolMenuItem extends MenuItem {

   private Entry entry;
   private final int index;

   static {
      CalraRel.classLoaded("com.fx");
   }

   StorageToolMenuItem(EntityRegistry registry, String label, Action action, int index) {
      super(label, action);
      this.index = index;
      // The entry is fetched once, so this row never sees a later change to the item list; an
      // index outside the list throws here.
      this.entry = (Entry)EntityRegistry.getItems().elementAt(index);
   }

   public final void paint(Graphics g, int x, int y) {
      // Item ids start at 101 for sprite frame 0, so id 107 draws frame 6.
      EntityRegistry.itemSprites.drawFrame(this.entry.id - 101, x + 12, y + 12, 0, 3, g);
   }

   public final void onSelect() {
      if(ChatBox.visible && this.index == ChatBox.selectedIndex) {
         ChatBox.clear();
         ChatBox.addLine(this.entry.name);
         int amount = this.entry.quantity;
         // For id 107, copies already put down (EntityRegistry.items) are taken off. For example,
         // quantity 5 with 2 placed shows 3.
         if(this.entry.id == 107) {
            amount -= EntityRegistry.items.size();
         }

         // Unlike the seed row, no unit suffix follows the amount.
         ChatBox.addLine("S\u1ed1 l\u01b0\u1ee3ng: " + amount);
      }

   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fx");
   }

   public static void staticSuperCleaningRoutine() {}
}
