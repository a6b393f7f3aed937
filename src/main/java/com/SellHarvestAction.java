/*
 * An action that sends a shop request to the farm network, empties the chat box's selected tab
 * list, resets its selected index to 0 and shows a notice that all produce was sold.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class SellHarvestAction implements Action {
	static {
		CalraRel.classLoaded("com.mm");
	}

	SellHarvestAction(EntityRegistry registry) {
	}

	public final void execute() {
		FarmNetwork.getInstance().requestShop();
		ChatBox.getInstance().lists[ChatBox.selectedTab].removeAllElements();
		ChatBox.selectedIndex = 0;
		Game.showNotice("Đã bán hết nông sản.");
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.mm");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
