/*
 * Implementers get each incoming NetPacket through onMessage and a final call through
 * onDisconnected.
 */
package com;

/**
 * Receives what ServerConnection's reader gets: each packet, and the loss of the connection.
 */
public interface MessageHandler {
    void onMessage(NetPacket packet);

    void onDisconnected();
}
