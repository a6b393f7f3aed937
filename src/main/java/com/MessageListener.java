/*
 * A single-method callback; handlePacket receives each incoming NetPacket.
 */
package com;

/**
 * The packet handler that the current screen installs with AppConfig.
 */
public interface MessageListener {
    void handlePacket(NetPacket packet);
}
