/*
 * Sends table packets through the shared ServerConnection, one packet per call. Each builder
 * method replaces the packet field with a new NetPacket, writes its fields, and then calls send,
 * which transmits that packet and closes its streams. Write errors are swallowed, so a packet goes
 * out with whatever was written before the failure.
 */
package com;

import calrarel.CalraRel;

/**
 * Singleton sender that builds one NetPacket per call and sends it through ServerConnection.
 */
public final class PacketSender
{
    /**
     * Fetched from ServerConnection once, when this sender is constructed.
     */
    private ServerConnection transport = ServerConnection.getInstance();
    private static PacketSender instance;
    /**
     * Package-visible and overwritten by every builder method; send always transmits whatever it
     * currently holds.
     */
    NetPacket packet;

    static
    {
        CalraRel.classLoaded("com.bj");
    }
    
    public static PacketSender getInstance()
    {
        if (instance == null)
        {
            instance = new PacketSender();
        }
        return instance;
    }
    
    /**
     * Sends the packet held in the field, then closes its streams; a builder method must have set
     * the packet first.
     */
    public final void send()
    {
        this.transport.send(this.packet);
        this.packet.closeStreams();
    }
    
    /**
     * Type 21 layout: roomId, tableId, a one-byte length, then the bytes. For arrays longer than
     * 255, the length byte keeps only the low 8 bits, while every byte is still written.
     */
    public final void sendWithPayload(final byte roomId, final byte tableId, final byte[] cards)
    {
        this.packet = new NetPacket((byte) 21);
        try
        {
            this.packet.getOutput().writeByte(roomId);
            this.packet.getOutput().writeByte(tableId);
            // Example: cards {7, 8} gives roomId, tableId, 2, 7, 8.
            this.packet.getOutput().writeByte(cards.length);
            for (int i = 0; i < cards.length; ++i)
            {
                this.packet.getOutput().write(cards[i]);
            }
        }
        catch (Exception ex) {}
        // Runs even after a write error, so a partly written packet is still sent.
        this.send();
    }
    
    /**
     * Type 49 carries just the two bytes.
     */
    public final void sendCommand(final byte roomId, final byte tableId)
    {
        this.packet = new NetPacket((byte) 49);
        try
        {
            this.packet.getOutput().writeByte(roomId);
            this.packet.getOutput().writeByte(tableId);
        }
        catch (Exception ex) {}
        this.send();
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bj");
    }

    /**
     * The next getInstance makes a new sender, which fetches ServerConnection again.
     */
    public static void staticSuperCleaningRoutine()
    {
        instance = null;
    }
}
