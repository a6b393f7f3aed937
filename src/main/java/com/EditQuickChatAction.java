/*
 * Opens the input dialog with a SaveQuickChatAction for the same ParkScreen as its confirm action,
 * with the field filled with ParkScreen.Chatnhanh.
 */
package com;

import javax.microedition.lcdui.TextField;

import main.Game;

import calrarel.CalraRel;

/**
 * Action that opens the input dialog for editing the quick-chat text.
 */
final class EditQuickChatAction implements Action {

	private ParkScreen owner;

	static {
		CalraRel.classLoaded("com.xn");
	}

	EditQuickChatAction(final ParkScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		Game.inputDialog.showMessage("Nhập nội dung", new SaveQuickChatAction(this.owner),
				TextField.ANY);
		// The field is pre-filled with the current quick-chat text so it can be edited rather than
		// retyped.
		Game.inputDialog.scrollBar.setText(ParkScreen.Chatnhanh);
		// The dialog is made current only after the text is set, so it first appears showing the
		// existing text.
		Game.currentDialog = Game.inputDialog;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xn");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
