package com;

import calrarel.CalraRel;

/**
 * Action that sends the current quick-chat text, read at the moment it runs.
 */
final class SendQuickChatAction implements Action {

	static {
		CalraRel.classLoaded("com.xj");
	}

	SendQuickChatAction(final Command2 command) {
	}

	public final void execute() {
		FishingPacketSender.getInstance().sendName(Command2.Chatnhanh);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xj");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
