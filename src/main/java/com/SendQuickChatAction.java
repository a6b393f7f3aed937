/*
 * A menu action built by ParkScreen. It reads the static ParkScreen.Chatnhanh each time it runs,
 * so one instance stays current after that text changes.
 */
package com;

import calrarel.CalraRel;

/**
 * Action that sends the current quick-chat text, read at the moment it runs.
 */
final class SendQuickChatAction implements Action {

	static {
		CalraRel.classLoaded("com.xj");
	}

	SendQuickChatAction(final ParkScreen command) {
	}

	public final void execute() {
		FishingPacketSender.getInstance().sendChat(ParkScreen.Chatnhanh);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xj");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
