/*
 * Clears the static Table.isUseKey flag, then shows an alert. The ParkScreen argument is not kept,
 * and the flag is static, so the change is seen wherever Table.isUseKey is read.
 */
package com;

import main.Game;

import calrarel.CalraRel;

/**
 * Action that turns off number-key fishing, so number keys no longer act while chatting.
 */
final class DisableKeyFishingAction implements Action {

	static {
		CalraRel.classLoaded("com.xl");
	}

	DisableKeyFishingAction(final ParkScreen command) {
	}

	public final void execute() {
		Table.isUseKey = false;
		Game.showAlert(
				"Câu bằng phím số đã được tắt! Sẽ không bị ảnh hưởng khi chat.");
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xl");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
