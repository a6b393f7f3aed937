/*
 * Shows the wait dialog before sending the logout request, so it is up while the server's reply is
 * pending. The GameScreen argument is not kept.
 */
package com;

import main.Game;

import calrarel.CalraRel;

/**
 * The city map's "Đăng xuất" once confirmed: asks the server to log out and waits; its answer
 * (-18) ends the session and shows the login screen (AppConfig).
 */
final class RequestLogoutAction implements Action {

    static {
        CalraRel.classLoaded("com.ResetGameAction3");
    }

    /**
     * The screen is ignored; every instance sends the same request.
     */
    RequestLogoutAction(GameScreen screen) {
    }

    public final void execute() {
        Game.showWaitDialog();
        NetworkRequests.getInstance().requestLogout();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ResetGameAction3");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
