/*
 * A menu action built by ParkScreen. It holds no state, and every execute sends the same fixed
 * text through FishingPacketSender.sendChat.
 */
package com;

import calrarel.CalraRel;

/**
 * Action that sends the fixed name "banca" through FishingPacketSender.
 */
final class SellFishAction implements Action {

	static {
		CalraRel.classLoaded("com.xh");
	}

	SellFishAction(final ParkScreen command) {
	}

	public final void execute() {
		FishingPacketSender.getInstance().sendChat("banca");
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xh");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
