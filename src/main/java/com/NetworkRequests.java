/*
 * Builds and sends client request packets over one shared connection. Each public method creates a
 * fresh NetPacket tagged with its command byte, writes any payload to the packet's output stream,
 * stores it in pendingMessage and calls sendPending, which sends the packet and then closes its
 * streams. Write exceptions are swallowed, so the packet still goes out holding whatever was
 * written before the failure.
 */
package com;

import java.io.IOException;

import calrarel.CalraRel;

public final class NetworkRequests {
  /**
   * The connection is fetched once, when the singleton is first built, and then reused for every
   * request.
   */
  private ServerConnection sender = ServerConnection.getInstance();
  private static NetworkRequests instance;
  /**
   * Only meaningful between its assignment in a request method and the sendPending call that
   * follows; every request overwrites it.
   */
  private NetPacket pendingMessage;

  public static NetworkRequests getInstance() {
    if (instance == null) {
      instance = new NetworkRequests();
    }

    return instance;
  }

  /**
   * Must run after pendingMessage is set; closing the streams after sending means a sent packet is
   * not written to again, since each request builds a new one.
   */
  private void sendPending() {
    this.sender.send(this.pendingMessage);
    this.pendingMessage.closeStreams();
  }

  public final void requestJoin() {
    this.pendingMessage = new NetPacket((byte)6);
    this.sendPending();
  }

  /** 124 {b game}: into the house of a table game (MenuStrings.boardGameNames); its rooms come back (6). */
  public final void enterHouse(int game) {
    this.pendingMessage = new NetPacket((byte)124);

    try {
      this.pendingMessage.getOutput().writeByte(game);
    } catch (IOException ignored) {
      ;
    }

    this.sendPending();
  }

  public final void sendByte(byte value) {
    this.pendingMessage = new NetPacket((byte)7);

    try {
      this.pendingMessage.getOutput().writeByte(value);
    } catch (IOException ignored) {
      ;
    }

    this.sendPending();
  }

  /**
   * All three arguments go through writeByte, so the payload is exactly three bytes and third
   * keeps only its low 8 bits, e.g. 300 is sent as 44.
   */
  public final void sendTwoBytesAndInt(byte first, byte second, int third) {
    this.pendingMessage = new NetPacket((byte)56);

    try {
      this.pendingMessage.getOutput().writeByte(first);
      this.pendingMessage.getOutput().writeByte(second);
      this.pendingMessage.getOutput().writeByte(third);
    } catch (Exception ignored) {
      ;
    }

    this.sendPending();
  }

  public final void sendTwoBytesAndString(byte first, byte second, String text) {
    this.pendingMessage = new NetPacket((byte)8);

    try {
      this.pendingMessage.getOutput().writeByte(first);
      this.pendingMessage.getOutput().writeByte(second);
      this.pendingMessage.getOutput().writeUTF(text);
    } catch (IOException ignored) {
      ;
    }

    this.sendPending();
  }

  public final void requestClose() {
    this.pendingMessage = new NetPacket((byte)28);
    this.sendPending();
  }

  public final void requestStrongestList(int page) {
    CalraRel.out.println("do strongest list");
    this.pendingMessage = new NetPacket((byte)30);

    try {
      this.pendingMessage.getOutput().writeByte(page);
    } catch (IOException ignored) {
      ;
    }

    this.sendPending();
  }

  public final void requestLogout() {
    this.pendingMessage = new NetPacket((byte)-18);
    this.sendPending();
  }

  public final void requestRichestList(int page) {
    CalraRel.out.println("do richest list");
    this.pendingMessage = new NetPacket((byte)31);

    try {
      this.pendingMessage.getOutput().writeByte(page);
    } catch (IOException ignored) {
      ;
    }

    this.sendPending();
  }

  static {
    CalraRel.classLoaded("com.hr");
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("com.hr");
  }

  /**
   * Drops the cached singleton so the next getInstance call builds a new one, which fetches the
   * connection again.
   */
  public static void staticSuperCleaningRoutine() {
    instance = null;
  }
}
