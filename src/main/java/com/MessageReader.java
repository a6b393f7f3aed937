/*
 * Runnable that turns the server stream into NetPacket objects on Game.messageQueue. Each frame is
 * a type byte, a two-byte big-endian length and that many payload bytes, all passed through
 * ServerConnection.decryptByte once encryption is on. A type -27 packet is used here to set up the
 * key and turn encryption on. Any error ends the loop, and if the connection still counts as
 * connected, the connection itself is queued for the game thread.
 */
package com;

import calrarel.CalraRel;

final class MessageReader implements Runnable {
    private ServerConnection connection;

    static {
        CalraRel.classLoaded("com.jw");
    }

    MessageReader(ServerConnection serverConnection) {
        this.connection = serverConnection;
    }

    public final void run() {
        while (this.connection.isConnected()) {
            try {
                byte packetType = this.connection.input.readByte();
                if (this.connection.encrypted) {
                    packetType = ServerConnection.decryptByte(this.connection, packetType);
                }
                int length;
                if (this.connection.encrypted) {
                    byte byte0_encrypted = this.connection.input.readByte();
                    byte byte1_encrypted = this.connection.input.readByte();
                    byte decrypted_byte0 = ServerConnection.decryptByte(this.connection, byte0_encrypted);
                    byte decrypted_byte1 = ServerConnection.decryptByte(this.connection, byte1_encrypted);
                    // Example: decrypted bytes 0x01 and 0x2C give a length of 300.
                    length = ((decrypted_byte0 & 255) << 8) | (decrypted_byte1 & 255);
                } else {
                    length = this.connection.input.readUnsignedShort();
                }
                byte[] payload = new byte[length];
                int read = 0;
                int received = 0;
                // read returns -1 at end of stream, which stops this loop; a 0 just tries again.
                while (read != -1 && received < length) {
                    read = this.connection.input.read(payload, received, length - received);
                    if (read > 0) {
                        received += read;
                    }
                }
                // A stream that ends inside the payload ends the connection; the part is dropped.
                if (received < length) {
                    throw new java.io.EOFException();
                }
                // Counts the payload plus 5 for each packet.
                this.connection.recvBytes = (received + 5) + this.connection.recvBytes;
                if (this.connection.encrypted) {
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] = ServerConnection.decryptByte(this.connection, payload[i]);
                    }
                }
                NetPacket netPacket = new NetPacket(packetType, payload);
                // Packet -27 carries the key; every later packet is decrypted with it
                if (netPacket.type == (byte) -27) {
                    byte keyLength = netPacket.getInput().readByte();
                    this.connection.key = new byte[keyLength];
                    for (int i = 0; i < keyLength; i++) {
                        this.connection.key[i] = netPacket.getInput().readByte();
                    }
                    // Each byte is XORed with the already updated byte before it, so raw {a, b, c}
                    // becomes {a, a^b, a^b^c}.
                    for (int i = 0; i < this.connection.key.length - 1; i++) {
                        this.connection.key[i + 1] = (byte) (this.connection.key[i + 1] ^ this.connection.key[i]);
                    }
                    // The key packet itself is never queued.
                    this.connection.encrypted = true;
                } else {
                    main.Game.messageQueue.addElement(netPacket);
                }
            } catch (Exception e) {
                if (this.connection.connected) {
                    // Its end is handled on the game's thread too, after the packets before it.
                    main.Game.messageQueue.addElement(this.connection);
                }
                return;
            }
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.jw");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
