/*
 * Builds and sends the outgoing board-game packets of types 21, 22, 24 and 27 through the
 * ServerConnection singleton. Each public method replaces the packet field with a new NetPacket
 * and writes its bytes in a fixed order. It then calls send, which hands the packet to the
 * transport and closes its streams. All packets share one field, so calls must not overlap. A
 * write failure is swallowed, and the partly written packet is still sent.
 */
package com;

import calrarel.CalraRel;

/**
 * Singleton sender with fixed layouts; each call builds a fresh packet, sends it, then closes its
 * streams.
 */
public final class CommandSender
{
    /**
     * Fixed when the singleton is built, so this sender keeps the same connection object for its
     * whole life.
     */
    private ServerConnection transport = ServerConnection.getInstance();
    private static CommandSender instance;
    private NetPacket packet;

    static
    {
        CalraRel.classLoaded("com.bx");
    }
    
    public static CommandSender getInstance()
    {
        // Created lazily and not synchronized. staticSuperCleaningRoutine sets it back to null, so
        // the next call builds a new sender.
        if (instance == null)
        {
            instance = new CommandSender();
        }
        return instance;
    }
    
    private void send()
    {
        this.transport.send(this.packet);
        // Streams are closed after the transport call. The packet object stays in the field until
        // the next method replaces it.
        this.packet.closeStreams();
    }
    
    /**
     * Type 21 with four bytes in argument order.
     */
    public final void sendQuad(final byte roomId, final byte tableId, final byte col, final byte row)
    {
        this.packet = new NetPacket((byte) 21);
        try
        {
            this.packet.getOutput().writeByte(roomId);
            this.packet.getOutput().writeByte(tableId);
            this.packet.getOutput().writeByte(col);
            this.packet.getOutput().writeByte(row);
        }
        catch (Exception ex) {}
        this.send();
    }
    
    /**
     * Type 27 with two bytes.
     */
    public final void sendPair(final byte b, final byte b2)
    {
        this.packet = new NetPacket((byte) 27);
        try
        {
            this.packet.getOutput().writeByte(b);
            this.packet.getOutput().writeByte(b2);
        }
        catch (Exception ex) {}
        this.send();
    }
    
    /**
     * Type 22: roomId and tableId first, then col and row, then lineStartX to lineDirY. The wire
     * order differs from the parameter order and must match the reader. Each int is written as its
     * low 8 bits only.
     */
    public final void sendRect(final byte roomId, final byte tableId, final int lineStartX, final int lineStartY, final int lineDirX, final int lineDirY, final int col, final int row)
    {
        this.packet = new NetPacket((byte) 22);
        try
        {
            this.packet.getOutput().writeByte(roomId);
            this.packet.getOutput().writeByte(tableId);
            this.packet.getOutput().writeByte(col);
            this.packet.getOutput().writeByte(row);
            // writeByte keeps only the low 8 bits. For example, a lineDirX of -1 goes out as 0xFF,
            // and 300 goes out as 44.
            this.packet.getOutput().writeByte(lineStartX);
            this.packet.getOutput().writeByte(lineStartY);
            this.packet.getOutput().writeByte(lineDirX);
            this.packet.getOutput().writeByte(lineDirY);
        }
        catch (Exception ex) {}
        this.send();
    }
    
    /**
     * Type 24: two bytes, then the draw flag as one boolean byte.
     */
    public final void sendFlagged(final byte roomId, final byte tableId, final boolean wantsDraw)
    {
        this.packet = new NetPacket((byte) 24);
        try
        {
            this.packet.getOutput().writeByte(roomId);
            this.packet.getOutput().writeByte(tableId);
            // writeBoolean writes one byte, 1 for true and 0 for false; DeclineDrawAction sends
            // false.
            this.packet.getOutput().writeBoolean(wantsDraw);
        }
        catch (Exception ex) {}
        this.send();
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bx");
    }

    public static void staticSuperCleaningRoutine()
    {
        instance = null;
    }
}
