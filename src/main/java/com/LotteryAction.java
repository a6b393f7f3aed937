/*
 * Keeps no state: the ParkScreen passed in is not stored, and each execute goes through the shared
 * FishingPacketSender instance.
 */
package com;

import calrarel.CalraRel;

/**
 * Action that sends the fixed name "veso" through FishingPacketSender.
 */
final class LotteryAction implements Action {

	static {
		CalraRel.classLoaded("com.xi");
	}

	LotteryAction(final ParkScreen command) {
	}

	public final void execute() {
		FishingPacketSender.getInstance().sendChat("veso");
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xi");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
