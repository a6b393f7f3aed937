package com;

import main.Game;

import calrarel.CalraRel;

/**
 * The connection's MessageHandler: hands each packet to the listener that the current screen
 * installed, and tells the user when the connection is lost.
 */
public final class AppConfig implements MessageHandler {
    private static AppConfig instance;
    public MessageListener messageListener;

    static {
        CalraRel.classLoaded("com.ia");
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public final void onMessage(NetPacket packet) {
        if (messageListener != null) {
            messageListener.handlePacket(packet);
        }
    }

    public final void onDisconnected() {
        Game.showNotice("M\u1ea5t k\u1ebft n\u1ed1i v\u1edbi m\u00e1y ch\u1ee7.");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ia");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
