/*
 * A menu action built by ParkScreen. It holds no state, and every execute sends the same fixed
 * text through FishingPacketSender.sendChat.
 */
package com;

import calrarel.CalraRel;

/**
 * Action that sends the fixed name "cauca" through FishingPacketSender.
 */
final class StartFishingAction implements Action {

	static {
		CalraRel.classLoaded("com.xg");
	}

	StartFishingAction(final ParkScreen command) {
	}

	public final void execute() {
		FishingPacketSender.getInstance().sendChat("cauca");
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xg");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
