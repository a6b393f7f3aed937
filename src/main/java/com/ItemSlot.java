/*
 * Menu entry that draws and describes one item of a BeautySalonScreen's list by index. Painting
 * draws the item's frame 5 pixels in from the slot corner. Selecting it while ChatBox is visible
 * at the same index refills ChatBox with the item's name, price, level and current money.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

import calrarel.CalraRel;

final class ItemSlot extends MenuItem {
    private BeautySalonScreen menu;
    private final int index;

    static {
        CalraRel.classLoaded("com.be");
    }

    ItemSlot(BeautySalonScreen m, String label, Action action, int i) {
        super(label, action);
        this.menu = m;
        this.index = i;
    }

    public final void paint(Graphics g, int x, int y) {
        ((SpriteDrawer) menu.items.elementAt(index)).drawFrame(g, x + 5, y + 5, 0);
    }

    public final void onSelect() {
        if (ChatBox.visible && index == ChatBox.selectedIndex) {
            ChatBox.clearLines();
            SpriteDrawer item = (SpriteDrawer) menu.items.elementAt(index);
            menu.partLabel = "";
            // width2 picks the name prefix: 20 adds "áo", 10 adds "Quần", and any other value
            // keeps the bare name.
            if (item.width2 == 20) {
                menu.partLabel = "áo " + item.name;
            } else if (item.width2 == 10) {
                menu.partLabel = "Quần " + item.name;
            } else {
                menu.partLabel = item.name;
            }
            ChatBox.addLine(menu.partLabel);
            ChatBox.addLine(main.Game.formatPrice(item.offsets[0], item.offsets[1]));
            ChatBox.addLine(MenuStrings.densityLabels[0] + item.level);
            ChatBox.addLine("Tiền: " + GameMidlet.gameData.money);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.be");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
