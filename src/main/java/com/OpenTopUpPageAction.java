/*
 * Action that opens a top-up URL given when it is built, then ends the MIDlet if the platform
 * accepted the request.
 */
package com;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameMidlet;

import calrarel.CalraRel;

final class OpenTopUpPageAction implements Action {
    /**
     * Fixed at construction; execute opens exactly this string.
     */
    private final String url;

    static {
        CalraRel.classLoaded("com.aa");
    }

    /**
     * The panel argument is not kept.
     */
    OpenTopUpPageAction(PaymentPanel panel, String url) {
        this.url = url;
    }

    /**
     * Quits the MIDlet only if platformRequest returned normally. When no handler exists, the
     * exception is swallowed and the game keeps running.
     */
    @Override
    public final void execute() {
        try {
            GameMidlet.midlet.platformRequest(this.url);
            GameMidlet.midlet.notifyDestroyed();
        } catch (ConnectionNotFoundException ignored) {
        }
    }

    /**
     * Repeats the static initializer's notification.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.aa");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
