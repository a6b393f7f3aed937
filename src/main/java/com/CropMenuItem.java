/*
 * A menu entry for one crop, found by its index into GameState.sprites: it paints that crop's icon
 * and, on selection, may fill the chat box with the crop's details.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

final class CropMenuItem extends MenuItem {
	private final int cropIndex;

	static {
		CalraRel.classLoaded("com.mh");
	}

	CropMenuItem(EntityRegistry registry, String text, Action action, int index) {
		super(text, action);
		this.cropIndex = index;
	}

	public final void paint(Graphics g, int x, int y) {
		// The icon is drawn 12 pixels right of and below the item's origin.
		GameState.sprites[this.cropIndex].drawFrame(g, 7, x + 12, y + 12, 3);
	}

	public final void onSelect() {
		// The chat box is rewritten only when it is visible and its selected index already equals
		// this crop's index, so it shows the label and hours, price, income and farm account
		// balance.
		if (ChatBox.visible && cropIndex == ChatBox.selectedIndex) {
			ChatBox.clear();
			ChatBox.addLine(
					GameState.sprites[cropIndex].label + "(" + GameState.sprites[this.cropIndex].originX + " Giờ" + ")");
			ChatBox.addLine(
					"Giá: " + Game.formatPrice(GameState.sprites[this.cropIndex].shadowOffsets[0], GameState.sprites[this.cropIndex].shadowOffsets[1]));
			// Income is frameCount times flags, e.g. 5 and 20 give 100 before formatting.
			ChatBox.addLine(
					"Thu nhập: " + Game.formatMoney(GameState.sprites[this.cropIndex].frameCount * GameState.sprites[this.cropIndex].flags));
			ChatBox.addLine("TK Nông trại: " + Game.formatMoney(GameMidlet.gameData.accounts[1]));
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.mh");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
