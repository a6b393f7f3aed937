/*
 * Menu entry for a farm item. It paints the item's icon from the shared sheet at an offset of 12
 * px. When it is the chat box's current selection, it fills the chat box with the item's name,
 * price and farm account balance.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

final class FoodMenuItem extends MenuItem {
    private final int index;
    private final Entry item;

    FoodMenuItem(EntityRegistry registry, String label, Action action, int index, Entry item) {
        super(label, action);
        this.index = index;
        this.item = item;
    }

    public final void paint(Graphics g, int px, int py) {
        EntityRegistry.itemIcons.drawFrame(this.index, px + 12, py + 12, 0, 3, g);
    }

    public final void onSelect() {
        // Only the selected entry of a visible chat box writes details, so onSelect calls on other
        // items leave the box untouched. Indexes above 5 get an extra phrase before the name.
        if (ChatBox.visible && this.index == ChatBox.selectedIndex) {
            ChatBox.clear();
            String text = "";
            if (this.index > 5) {
                text = text + "Thức ăn cho ";
            }

            text = text + MenuStrings.farmItemNames[this.index];
            ChatBox.addLine(text);
            ChatBox.addLine("Giá: " + Game.formatPrice(this.item.prices[0], this.item.prices[1]));
            ChatBox.addLine("TK Nông trại: " + Game.formatMoney(GameMidlet.gameData.accounts[1]));
        }

    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fj");
    }

    public static void staticSuperCleaningRoutine() {}

    static {
        CalraRel.classLoaded("com.fj");
    }
}
