/*
 * A menu entry that captures one product Entry and uses it twice. paint draws the entry's icon
 * centred in a 24 px cell. onSelect fills the shared ChatBox with the product's name, quantity,
 * income and farm account, but only when this entry's index equals ChatBox.selectedIndex.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * Menu entry for one product from EntityRegistry.getProducts(). Its list position is fixed when
 * the entry is built.
 */
final class StorageProduceMenuItem extends MenuItem {

   private Entry entry;
   private final int index;

   static {
      CalraRel.classLoaded("com.fo");
   }

   /**
    * index must be a valid position in EntityRegistry.getProducts() when the item is built, or
    * elementAt throws.
    */
   StorageProduceMenuItem(EntityRegistry registry, String label, Action action, int index) {
      super(label, action);
      this.index = index;
      // Entry is looked up once here. Later changes to the products vector do not update this
      // item.
      this.entry = (Entry)EntityRegistry.getProducts().elementAt(index);
   }

   public final void paint(Graphics g, int x, int y) {
      // Ids 50 and 51 have their own icons. Every other id is drawn as a plant icon.
      if(this.entry.id == 50) {
         // Anchor 3 is Graphics.HCENTER|VCENTER, so the image centres 12 px right and down from
         // the item origin.
         g.drawImage(EntityRegistry.images[1], x + 12, y + 12, 3);
      } else if(this.entry.id == 51) {
         EntityRegistry.productSprites.drawFrame(1, x + 12, y + 12, 0, 3, g);
      } else {
         // Every other id draws frame 7 of that id's sprite, centred the same way as the two
         // special icons.
         GameState.getSprite(this.entry.id).drawFrame(g, 7, x + 12, y + 12, 3);
      }

   }

   public final void onSelect() {
      // Every item may be asked; only the selected one rewrites the shared ChatBox.
      if(ChatBox.visible && this.index == ChatBox.selectedIndex) {
         ChatBox.clear();
         ChatBox.addLine(this.entry.name);
         // The unit word depends only on whether the id is 51. Every other id gets the first unit.
         ChatBox.addLine("S\u1ed1 l\u01b0\u1ee3ng: " + this.entry.quantity + (this.entry.id != 51?" Qu\u1ea3":" L\u00edt"));
         // Income is prices[0] times quantity. For example, a price of 5 and a quantity of 12 give
         // 60.
         ChatBox.addLine("Thu nh\u1eadp: " + Game.formatMoney(this.entry.prices[0]*this.entry.quantity));
         // Shows the second entry of the player's accounts array, formatted as money, on the farm
         // account line.
         ChatBox.addLine("TK N\u00f4ng tr\u1ea1i: " + Game.formatMoney(GameMidlet.gameData.accounts[1]));
      }

   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fo");
   }

   public static void staticSuperCleaningRoutine() {}
}
