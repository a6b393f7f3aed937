/*
 * Menu entry for one animal. paint draws the animal's sprite frame centred 12 pixels into the
 * cell. onSelect fills the visible ChatBox with the animal's name and hours, its price, its
 * description and the farm account balance.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * Menu entry for one animal type. index is both the sprite frame and the position after the
 * plants.
 */
final class AnimalMenuItem extends MenuItem {

   private final int index;
   private final AnimalType animal;

   static {
      CalraRel.classLoaded("com.gm");
   }

   AnimalMenuItem(EntityRegistry registry, String label, Action action, int index, AnimalType animal) {
      super(label, action);
      this.index = index;
      this.animal = animal;
   }

   public final void paint(Graphics g, int x, int y) {
      EntityRegistry.animalSprites.drawFrame(this.index, x + 12, y + 12, 0, 3, g);
   }

   public final void onSelect() {
      // animal entries follow the plant entries in the list
      if(ChatBox.visible && this.index == ChatBox.selectedIndex - GameState.sprites.length) {
         // Earlier lines are cleared so that the box shows only this animal.
         ChatBox.clear();
         ChatBox.addLine(this.animal.name + "(" + this.animal.timeLimit + " Gi\u1edd" + ")");
         // Both price slots go to formatPrice.
         ChatBox.addLine("Gi\u00e1: " + Game.formatPrice(this.animal.prices[0], this.animal.prices[1]));
         ChatBox.addLine(this.animal.description);
         ChatBox.addLine("TK N\u00f4ng tr\u1ea1i: " + Game.formatMoney(GameMidlet.gameData.accounts[1]));
      }

   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gm");
   }

   public static void staticSuperCleaningRoutine() {}
}
