/*
 * Builds and sends outgoing packets, one per call, each with a fixed type byte and its own byte
 * layout. Every send method replaces the shared packet field with a new NetPacket, writes its
 * fields in wire order, then calls flush, which passes the packet to the shared ServerConnection
 * and closes its streams. Nothing is retried or reported; the next call starts from a fresh
 * packet. The singleton is created on the first getInstance call, and staticSuperCleaningRoutine
 * drops it so the next call builds a new one.
 */
package com;

import calrarel.CalraRel;

/**
 * Lazily created singleton that builds a new NetPacket for each call and sends it at once. Write
 * errors are swallowed, so whatever was written before the error is still sent.
 */
public final class NetworkSender {
    /**
     * Fetched from the ServerConnection singleton once, when this instance is constructed.
     */
    private ServerConnection session = ServerConnection.getInstance();
    /**
     * Holds only the packet being built; every send method overwrites it before flush reads it.
     */
    private NetPacket packet;
    /**
     * Cleared by staticSuperCleaningRoutine, so the next getInstance makes a new sender and
     * fetches ServerConnection again.
     */
    private static NetworkSender instance;

    static {
        CalraRel.classLoaded("com.ae");
    }

    public static NetworkSender getInstance() {
        if (instance == null) {
            instance = new NetworkSender();
        }
        return instance;
    }

    /**
     * Gửi packet xuống server
     */
    private void flush() {
        // The streams are closed after sending, so the packet is not written again until a new one
        // is assigned.
        this.session.send(packet);
        packet.closeStreams();
    }

    /**
     * Type 21 layout: first, second, third, one byte each.
     */
    public final void sendTriple(byte first, byte second, byte third) {
        packet = new NetPacket((byte) 21);
        try {
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            packet.getOutput().writeByte(third);
        } catch (Exception ignored) {
        }
        flush();
    }

    /**
     * Type 63 layout: first, second.
     */
    public final void sendPair(byte first, byte second) {
        packet = new NetPacket((byte) 63);
        try {
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
        } catch (Exception ignored) {
        }
        flush();
    }

    /**
     * Type 64 layout: first, second, every entry of values, then last. For example values {3, 4}
     * gives first, second, 3, 4, last; an empty array gives first, second, last.
     */
    public final void sendTerminated(byte first, byte second, int[] values, byte last) {
        packet = new NetPacket((byte) 64);
        try {
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            // The parameter first is reused as the loop index once it has been written.
            for (first = 0; first < values.length; first++) {
                packet.getOutput().writeByte(values[first]);
            }
            packet.getOutput().writeByte(last);
        } catch (Exception ignored) {
        }
        flush();
    }

    /**
     * Always reads exactly ten cards. Nonzero-kind cards are written as values, and -1 separates
     * runs: on a kind change and after a run ends at a kind-0 card. If cards 0 to 3 have kinds
     * 1,1,0,2 and values 5,6,x,7, the bytes are 5,6,-1,7, then -1 if card 4 has kind 0.
     */
    public final void sendFleet(int first, int second, Card[] cards) {
        packet = new NetPacket((byte) 65);
        try {
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            // From here first holds the kind of the open run, and -1 means no run is open, so the
            // first nonzero card never gets a separator before it.
            first = -1;
            // second is reused as the card index, so cards must have at least ten entries.
            for (second = 0; second < 10; second++) {
                if (cards[second].kind != 0) {
                    if (cards[second].kind != first && first != -1) {
                        // Each byte written is also printed through CalraRel.out with its card
                        // index.
                        CalraRel.out.println(second + ": " + -1);
                        packet.getOutput().writeByte(-1);
                    }
                    first = cards[second].kind;
                    CalraRel.out.println(second + ": " + cards[second].value);
                    packet.getOutput().writeByte(cards[second].value);
                } else if (first != -1) {
                    CalraRel.out.println(second + ": " + -1);
                    packet.getOutput().writeByte(-1);
                    first = -1;
                }
            }
        } catch (Exception ignored) {
        }
        flush();
    }

    /**
     * Entries equal to -1 are skipped, so the number of bytes sent depends on the content.
     */
    public final void sendPositions(byte first, byte second, int[] values) {
        packet = new NetPacket((byte) 67);
        try {
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            // For example values {2, -1, 5} sends first, second, 2, 5.
            for (first = 0; first < values.length; first++) {
                if (values[first] != -1) {
                    packet.getOutput().writeByte(values[first]);
                }
            }
        } catch (Exception ignored) {
        }
        flush();
    }

    /**
     * count is written as given, not as the number of values sent. Values stop at the first -1 or
     * after five, so the array needs a -1 or at least five entries.
     */
    public final void sendTargets(byte first, byte second, int[] values, int count) {
        packet = new NetPacket((byte) 68);
        try {
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            packet.getOutput().writeByte(count);
            // For example values {4, 9, -1} with count 3 sends first, second, 3, 4, 9.
            for (first = 0; first < 5 && values[first] != -1; first++) {
                packet.getOutput().writeByte(values[first]);
            }
        } catch (Exception ignored) {
        }
        flush();
    }

    /**
     * Repeats the notification the static initializer sends.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ae");
    }

    /**
     * Only the singleton is reset; a packet already sent is not affected.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
