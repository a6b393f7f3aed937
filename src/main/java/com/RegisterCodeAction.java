/*
 * Opens the shared input dialog with a prompt and an xc callback built from the Game form, then
 * makes it the current dialog so it receives input.
 */
package com;

import main.Game;

import calrarel.CalraRel;

/**
 * Action that opens the input dialog for the registration code.
 */
public final class RegisterCodeAction implements Action {

	private Game form;

	static {
		CalraRel.classLoaded("com.xa");
	}

	public RegisterCodeAction(final Game form) {
		this.form = form;
	}

	public final void execute() {
		// The dialog is configured before it is made current, so it never appears with a previous
		// prompt or callback.
		Game.inputDialog
				.a_setTextFieldBg1("Nhập mã đăng ký", new xc(
						form), 1);
		// Makes the input dialog the active one, with xc handling its result.
		Game.currentDialog = Game.inputDialog;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xa");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
