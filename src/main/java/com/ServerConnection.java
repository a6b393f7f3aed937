/*
 * Single shared socket client. connect starts a SocketConnector thread, send queues packets on an
 * EventPump, and writePacket frames and writes them; reading goes through the public input stream
 * and decryptByte. Package-level static accessors let helper classes reach the private socket,
 * output, writer and write method. Once encrypted is set, every byte in each direction is XORed
 * with key using separate write and read indices. close resets both indices, so a new session
 * starts at the key's first byte.
 */
package com;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.SocketConnection;

import calrarel.CalraRel;

public final class ServerConnection {

     private static ServerConnection instance;
     private SocketConnection socket;
     private DataOutputStream output;
     public DataInputStream input;
     public MessageHandler listener;
     public boolean connected;
     public boolean connecting;
     private final EventPump writer;
     private Thread connectThread;
     public Thread readThread;
     public int sentBytes;
     public int recvBytes;
     /**
      * Cleared on every connect, so a new socket starts in plain mode until something in the
      * package sets it again.
      */
     boolean encrypted;
     /**
      * XOR key shared by both directions; it is null until assigned and cleared again on close.
      */
     public byte[] key;
     private byte readKeyIndex;
     private byte writeKeyIndex;
     public static boolean isReset;

     public static ServerConnection getInstance() {
          return ServerConnection.instance;
     }

     static {
          CalraRel.classLoaded("com.km");
          ServerConnection.instance = new ServerConnection();
     }

     public ServerConnection() {
          this.writer = new EventPump(this);
          this.key = null;
     }

     public final boolean isConnected() {
          return this.connected;
     }

     public final void setListener(final MessageHandler listener) {
          this.listener = listener;
     }

     public final void connect(final String host, final int port) {
          // A call while connected or still connecting is ignored, so a second connect cannot
          // start a second socket thread.
          if (this.connected || this.connecting) {
               return;
          }
          this.encrypted = false;
          this.socket = null;
          // Packets queued for an earlier connection are dropped before the new one is attempted.
          this.writer.clear();
          (this.connectThread = new Thread(new SocketConnector(this, host, port))).start();
     }

     public final void send(final NetPacket netPacket) {
          // Only queues the packet on the EventPump; bytes reach the stream through writePacket.
          this.writer.enqueue(netPacket);
     }

     /**
      * Synchronized so two callers cannot interleave frames. A frame is one type byte, a two-byte
      * big-endian length and the payload: type 3 with 10 bytes writes 3, 0, 10 and the 10 bytes,
      * and sentBytes grows by 15. Exceptions are printed and swallowed, so a failed write does not
      * mark the connection lost here.
      */
     private synchronized void writePacket(final NetPacket netPacket) {
          try {
               final byte[] bytes = netPacket.toBytes();
               if (this.encrypted) {
                    this.output.writeByte(this.encryptByte(netPacket.type));
               } else {
                    this.output.writeByte(netPacket.type);
               }
               if (bytes != null) {
                    int length = bytes.length;
                    if (this.encrypted) {
                         // The length is split by hand so each half can pass through encryptByte,
                         // high byte first as writeShort would write it.
                         this.output.writeByte(this.encryptByte((byte) (length >> 8)));
                         this.output.writeByte(this.encryptByte((byte) length));
                    } else {
                         this.output.writeShort(length);
                    }
                    if (this.encrypted) {
                         for (int i = 0; i < bytes.length; ++i) {
                              // The array returned by toBytes is overwritten with ciphertext
                              // before it is written.
                              bytes[i] = this.encryptByte(bytes[i]);
                         }
                    }
                    this.output.write(bytes);
                    this.sentBytes += 5 + bytes.length;
               } else {
                    // A null payload is sent as a zero length with no body.
                    this.output.writeShort(0);
                    this.sentBytes += 5;
               }
               this.output.flush();
          } catch (Exception ex) {
               ex.printStackTrace();
          }
     }

     // XOR với khóa, chỉ số khóa quay vòng
     private byte encryptByte(byte value) {
          value = (byte) ((value & 0xFF) ^ (this.key[this.writeKeyIndex++] & 0xFF));
          // With a 4-byte key, index 3 is used, becomes 4 and wraps to 0, so the key repeats every
          // 4 bytes.
          if (this.writeKeyIndex >= this.key.length) {
               this.writeKeyIndex %= this.key.length;
          }
          return value;
     }

     /** The reader found the connection ended (Game.tick hands it on): the listener is told, then it closes. */
     public final void lost() {
          // Does nothing unless connected, so a loss while connecting or after close neither
          // notifies the listener nor closes again.
          if (this.connected) {
               if (this.listener != null) {
                    this.listener.onDisconnected();
               }
               if (this.socket != null) {
                    this.close();
               }
          }
     }

     /**
      * Closes without notifying the listener, unlike lost.
      */
     public final void disconnect() {
          this.close();
     }

     private void close() {
          // Flags and key state are reset before any stream is closed, so they are cleared even if
          // a close call throws.
          this.key = null;
          this.readKeyIndex = 0;
          this.writeKeyIndex = 0;
          this.connected = false;
          this.connecting = false;
          try {
               if (this.socket != null) {
                    this.socket.close();
                    this.socket = null;
               }
               if (this.output != null) {
                    this.output.close();
                    this.output = null;
               }
               if (this.input != null) {
                    this.input.close();
                    this.input = null;
               }
               this.readThread = null;
               System.gc();
          } catch (Exception ex) {
               ex.printStackTrace();
          }
     }

     /**
      * These static accessors give other classes in the package access to private state and to the
      * synchronized writePacket.
      */
     static SocketConnection getSocket(final ServerConnection serverConnection) {
          return serverConnection.socket;
     }

     static void setSocket(final ServerConnection serverConnection, final SocketConnection socket) {
          serverConnection.socket = socket;
     }

     static void setOutput(final ServerConnection serverConnection, final DataOutputStream output) {
          serverConnection.output = output;
     }

     static EventPump getWriter(final ServerConnection serverConnection) {
          return serverConnection.writer;
     }

     static void writePacketStatic(final ServerConnection serverConnection, final NetPacket netPacket) {
          serverConnection.writePacket(netPacket);
     }

     /**
      * Mirrors encryptByte but uses readKeyIndex, so incoming bytes must be decrypted in arrival
      * order for the key positions to match the sender's.
      */
     static byte decryptByte(final ServerConnection serverConnection, final byte value) {
          byte decrypted = (byte) ((value & 0xFF) ^ (serverConnection.key[serverConnection.readKeyIndex++] & 0xFF));
          if (serverConnection.readKeyIndex >= serverConnection.key.length) {
               serverConnection.readKeyIndex %= serverConnection.key.length;
          }
          return decrypted;
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.km");
          ServerConnection.instance = new ServerConnection();
     }

     /**
      * Drops the shared instance; getInstance returns null until staticClinitSuperClone creates a
      * new one.
      */
     public static void staticSuperCleaningRoutine() {
          ServerConnection.instance = null;
          ServerConnection.isReset = false;
     }
}
