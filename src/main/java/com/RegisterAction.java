/*
 * Action that starts registration: it shows a waiting message and locks input. It then copies the
 * password field into the dialog, deactivates the dialog and sends the lowercased username through
 * Navigator.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class RegisterAction implements Action {
    private Dialog screen;

    static {
        CalraRel.classLoaded("com.ji");
    }

    RegisterAction(Dialog dialog) {
        this.screen = dialog;
    }

    public final void execute() {
        Game.showWaiting("Đang đăng ký...");
        Game.lockInput();
        // The password is kept on the dialog and is not part of this request.
        this.screen.password = this.screen.passwordField.getText();
        Dialog.setActive(this.screen, false);
        Navigator.getInstance().sendRegister(this.screen.usernameField.getText().toLowerCase());
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ji");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
