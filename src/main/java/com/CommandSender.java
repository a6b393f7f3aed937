package com;

import calrarel.CalraRel;

/**
 * Singleton sender with fixed layouts; each call builds a fresh packet, sends it, then closes its
 * streams.
 */
public final class CommandSender
{
    private ServerConnection transport = ServerConnection.getInstance();
    private static CommandSender instance;
    private NetPacket packet;

    static
    {
        CalraRel.classLoaded("com.bx");
    }
    
    public static CommandSender getInstance()
    {
        if (instance == null)
        {
            instance = new CommandSender();
        }
        return instance;
    }
    
    private void send()
    {
        this.transport.send(this.packet);
        this.packet.closeStreams();
    }
    
    /**
     * Type 21 with four bytes in argument order.
     */
    public final void sendQuad(final byte b, final byte b2, final byte b3, final byte b4)
    {
        this.packet = new NetPacket((byte) 21);
        try
        {
            this.packet.getOutput().writeByte(b);
            this.packet.getOutput().writeByte(b2);
            this.packet.getOutput().writeByte(b3);
            this.packet.getOutput().writeByte(b4);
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
     * Type 22: b and b2 first, then n5 and n6, then n to n4. The wire order differs from the
     * parameter order and must match the reader. Each int is written as its low 8 bits only.
     */
    public final void sendRect(final byte b, final byte b2, final int n, final int n2, final int n3, final int n4, final int n5, final int n6)
    {
        this.packet = new NetPacket((byte) 22);
        try
        {
            this.packet.getOutput().writeByte(b);
            this.packet.getOutput().writeByte(b2);
            this.packet.getOutput().writeByte(n5);
            this.packet.getOutput().writeByte(n6);
            this.packet.getOutput().writeByte(n);
            this.packet.getOutput().writeByte(n2);
            this.packet.getOutput().writeByte(n3);
            this.packet.getOutput().writeByte(n4);
        }
        catch (Exception ex) {}
        this.send();
    }
    
    /**
     * Type 24: two bytes, then the flag as one boolean byte.
     */
    public final void sendFlagged(final byte b, final byte b2, final boolean b3)
    {
        this.packet = new NetPacket((byte) 24);
        try
        {
            this.packet.getOutput().writeByte(b);
            this.packet.getOutput().writeByte(b2);
            this.packet.getOutput().writeBoolean(b3);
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
