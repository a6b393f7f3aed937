/*
 * Serialises outgoing packets for one ServerConnection. enqueue appends under the queue's lock and
 * wakes the writer. run, on its own thread, takes packets from the head in FIFO order and passes
 * each to ServerConnection.writePacketStatic. The writer holds packets back until the connection
 * has a key and its encrypted flag is set.
 */
package com;

import java.util.Vector;

import calrarel.CalraRel;

/**
 * ServerConnection's writer: packets queue here and go out on this thread, in order, once the key
 * of the -27 exchange is in, so nothing is sent before -27 or in the clear after it.
 */
public final class EventPump implements Runnable {
    private final ServerConnection connection;
    /**
     * The queue is the lock and the monitor that enqueue and run share.
     */
    private final Vector queue = new Vector();

    static {
        CalraRel.classLoaded("com.EventPump");
    }

    public EventPump(ServerConnection connection) {
        this.connection = connection;
    }

    public final void enqueue(NetPacket packet) {
        synchronized (queue) {
            queue.addElement(packet);
            // notifyAll ends the writer's 50 ms wait early, so a ready packet goes out without the
            // full delay.
            queue.notifyAll();
        }
    }

    /** Drops what an earlier connection left queued: a new connection sends only what follows it. */
    public final void clear() {
        queue.removeAllElements();
    }

    /** Runs while the connection is up. */
    public final void run() {
        // The loop ends when connected turns false, and packets still queued stay there until
        // clear runs.
        while (connection.connected) {
            NetPacket packet = null;
            synchronized (queue) {
                // Without a key or encryption the writer only waits. The 50 ms timeout makes it
                // look again even when no enqueue wakes it.
                if (connection.key != null && connection.encrypted && queue.size() > 0) {
                    packet = (NetPacket) queue.elementAt(0);
                    queue.removeElementAt(0);
                } else {
                    try {
                        queue.wait(50L);
                    } catch (InterruptedException e) {
                    }
                }
            }
            if (packet != null) {
                // The write happens outside the lock, so enqueue is not blocked while a packet
                // goes out.
                ServerConnection.writePacketStatic(connection, packet);
            }
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.EventPump");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
