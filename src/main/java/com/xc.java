/*
 * Action that reads the number typed into the input dialog and checks it with Game.checkReg. On a
 * match it shows a success message and stores the "avReg" flag as 1; otherwise it shows an error
 * alert.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class xc implements Action {

	static {
		CalraRel.classLoaded("com.xc");
	}

	xc(final Game form) {
	}

	public final void execute() {
		int code = 0;
		try {
			// Non-numeric or negative input returns without closing the dialog, so the user can
			// retype.
			code = Integer.parseInt(Game.inputDialog.scrollBar.getText());
			if (code < 0) {
				return;
			}
		} catch (Exception e) {
			return;
		}
		Game.closeDialog();
		if (Game.checkReg(code)) {
			Game.showMessage("Đăng ký thành công ! Chúc bạn chơi vui vẻ.", true);

			MathUtil.saveByte("avReg", 1);
			return;
		}
		Game.a_alertOK1("Mã đăng ký không đúng ! Bạn vui lòng nhập lại.");
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.xc");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
