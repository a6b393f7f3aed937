/*
 * Builds outgoing NetPackets and sends them over the shared ServerConnection. Each request
 * replaces pendingPacket with a new packet of its own type byte, writes any payload, and calls
 * sendPacket, which sends the packet and then closes its streams. Some requests also show a
 * progress message after sending. The sender itself is a lazily created singleton.
 */
package com;

import main.GameMidlet;

import calrarel.CalraRel;

public final class ServerRequestSender
{
    /**
     * The connection is captured once, when the singleton is built, and that reference is used for
     * every later send.
     */
    private ServerConnection connection = ServerConnection.getInstance();
    private NetPacket pendingPacket;
    private static ServerRequestSender instance;
    
    static {
        CalraRel.classLoaded("com.jh");
    }
    
    public static ServerRequestSender getInstance() {
        if (ServerRequestSender.instance == null) {
            ServerRequestSender.instance = new ServerRequestSender();
        }
        return ServerRequestSender.instance;
    }
    
    /**
     * Sends whatever packet pendingPacket holds, so each request must assign it first.
     */
    private void sendPacket() {
        this.connection.send(this.pendingPacket);
        this.pendingPacket.closeStreams();
    }
    
    public final void requestLogin() {
        this.pendingPacket = new NetPacket((byte)(-11));
        this.sendPacket();
    }
    
    public final void requestShort(final short imageId) {
        this.pendingPacket = new NetPacket((byte)(-14));
        try {
            this.pendingPacket.getOutput().writeShort((int)imageId);
        }
        catch (Exception ex) {}
        this.sendPacket();
        // The progress message appears only after the send call returns.
        main.Game.showProgress("Đang cập nhật dữ liệu..");
    }
    
    public final void requestImages() {
        CalraRel.out.println("do get img");
        this.pendingPacket = new NetPacket((byte)(-15));
        this.sendPacket();
        main.Game.showProgress("Đang cập nhật dữ liệu..");
    }
    
    public final void requestParts() {
        CalraRel.out.println("do get part");
        this.pendingPacket = new NetPacket((byte)(-16));
        this.sendPacket();
        main.Game.showProgress("Đang cập nhật dữ liệu..");
    }
    
    public final void requestItemInfo() {
        CalraRel.out.println("do get item info");
        this.pendingPacket = new NetPacket((byte)(-37));
        this.sendPacket();
        main.Game.showProgress("Đang cập nhật dữ liệu..");
    }
    
    public final void requestItemTypeMap() {
        CalraRel.out.println("do map item type");
        this.pendingPacket = new NetPacket((byte)(-40));
        this.sendPacket();
    }
    
    public final void requestItemMap() {
        CalraRel.out.println("do map item");
        this.pendingPacket = new NetPacket((byte)(-41));
        this.sendPacket();
    }
    
    public final void requestByte(final int n) {
        // Sends nothing unless GameMidlet.cityCount is exactly 9.
        if (GameMidlet.cityCount != 9) {
            return;
        }
        this.pendingPacket = new NetPacket((byte)57);
        try {
            this.pendingPacket.getOutput().writeByte(n);
        }
        catch (Exception ex) {}
        this.sendPacket();
    }
    
    public final void requestIntPair(final int itemId, final int currency) {
        this.pendingPacket = new NetPacket((byte)(-24));
        try {
            // Only the low 16 bits of itemId and the low 8 bits of currency are sent; for example,
            // currency = 300 goes out as 44.
            this.pendingPacket.getOutput().writeShort(itemId);
            this.pendingPacket.getOutput().writeByte(currency);
        }
        catch (Exception ex) {}
        this.sendPacket();
    }
    
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.jh");
    }
    
    /**
     * Clearing the singleton makes the next getInstance take a fresh ServerConnection reference.
     */
    public static void staticSuperCleaningRoutine() {
        ServerRequestSender.instance = null;
    }
}
