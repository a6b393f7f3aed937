/*
 * Shows one seed as a menu row. paint draws the seed's sprite, and onSelect writes its name and
 * count into the chat box when that box is open on this row. The index is used twice: once to pick
 * the entry from the seed list and once to match ChatBox.selectedIndex.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * Menu entry for one seed from EntityRegistry.getSeeds(). The entry is looked up once at
 * construction.
 */
final class StorageSeedMenuItem extends MenuItem {

   private Entry entry;
   private final int index;

   static {
      CalraRel.classLoaded("com.fr");
   }

   StorageSeedMenuItem(EntityRegistry registry, String label, Action action, int index) {
      super(label, action);
      this.index = index;
      // An index outside the seed list makes elementAt throw ArrayIndexOutOfBoundsException here,
      // at construction.
      this.entry = (Entry)EntityRegistry.getSeeds().elementAt(index);
   }

   public final void paint(Graphics g, int x, int y) {
      // Every seed draws frame 7 of its own sprite, 12 pixels right of and below the row origin.
      GameState.getSprite(this.entry.id).drawFrame(g, 7, x + 12, y + 12, 3);
   }

   public final void onSelect() {
      // Only the item whose index matches ChatBox.selectedIndex writes the info lines.
      if(ChatBox.visible && this.index == ChatBox.selectedIndex) {
         ChatBox.clear();
         ChatBox.addLine(this.entry.name);
         // Seeds always show the same unit suffix, with no special case by id.
         ChatBox.addLine("S\u1ed1 l\u01b0\u1ee3ng: " + this.entry.quantity + " Qu\u1ea3");
      }

   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.fr");
   }

   public static void staticSuperCleaningRoutine() {}
}
