/*
 * Saves the input dialog's text as the quick-chat message, reloads it into ParkScreen.Chatnhanh
 * and tells the user whether it worked. The screen argument is not kept; all the state is static.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class SaveQuickChatAction implements Action {

	static {
		CalraRel.classLoaded("com.xo");
	}

	SaveQuickChatAction(final ParkScreen command) {
	}

	public final void execute() {
		// The text is read from the input dialog's scroll bar.
		final String text = Game.inputDialog.scrollBar.getText();
		// Saving and loading use the same key; changing one without the other makes every save
		// look failed.
		MathUtil.saveText("avChat", text);
		// Reloads what was stored, so Chatnhanh holds exactly the saved value.
		ParkScreen.Chatnhanh = MathUtil.loadText("avChat");
		// If nothing readable was stored, or it was empty, quick chat falls back to Qcao and
		// reports failure.
		if (ParkScreen.Chatnhanh == null
				|| ParkScreen.Chatnhanh.equals("")) {
			ParkScreen.Chatnhanh = ParkScreen.Qcao;
			Game.showAlert(
					"Không thể lưu nội dung Chat nhanh mới.");
			return;
		}
		// Success is reported only when the value read back is non-empty.
		Game.showAlert(
				"Đã lưu nội dung Chat nhanh mới thành công.");
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xo");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
