/*
 * Menu row for the falling-flower gift: it paints only the flower icon and, when selected while
 * the chat box is open on the row right after the salon's items, writes the gift's name, its price
 * and the player's money into the box.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

import calrarel.CalraRel;

final class FlowerGiftMenuItem extends MenuItem {
    static {
        CalraRel.classLoaded("com.ao");
    }

    /**
     * The screen argument is not kept; only the label and the action reach MenuItem.
     */
    FlowerGiftMenuItem(ParkScreen screen, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void paint(Graphics g, int x, int y) {
        // Only the flower icon is drawn; the label is not painted here.
        g.drawImage(ParkScreen.flowerIcon, x, y, 0);
    }

    @Override
    public final void onSelect() {
        // The name, price and current cash are written only while the chat box is open and its
        // selected row is this one, after the salon's list.
        if (ChatBox.visible && BeautySalonScreen.getInstance().items.size() == ChatBox.selectedIndex) {
            ChatBox.clearLines();
            ChatBox.addLine("Tên: Hoa rơi");
            ChatBox.addLine("Giá: 1000$");
            ChatBox.addLine("Tiền: " + GameMidlet.gameData.money);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ao");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
