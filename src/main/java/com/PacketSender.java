package com;

import calrarel.CalraRel;

/**
 * Singleton sender that builds one NetPacket per call and sends it through ServerConnection.
 */
public final class PacketSender
{
    private ServerConnection transport = ServerConnection.getInstance();
    private static PacketSender instance;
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
     * Type 21 layout: b, b2, a one-byte length, then the bytes. For arrays longer than 255, the
     * length byte keeps only the low 8 bits, while every byte is still written.
     */
    public final void sendWithPayload(final byte b, final byte b2, final byte[] array)
    {
        this.packet = new NetPacket((byte) 21);
        try
        {
            this.packet.getOutput().writeByte(b);
            this.packet.getOutput().writeByte(b2);
            this.packet.getOutput().writeByte(array.length);
            for (int b3 = 0; b3 < array.length; ++b3)
            {
                this.packet.getOutput().write(array[b3]);
            }
        }
        catch (Exception ex) {}
        this.send();
    }
    
    /**
     * Type 49 carries just the two bytes.
     */
    public final void sendCommand(final byte b, final byte b2)
    {
        this.packet = new NetPacket((byte) 49);
        try
        {
            this.packet.getOutput().writeByte(b);
            this.packet.getOutput().writeByte(b2);
        }
        catch (Exception ex) {}
        this.send();
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bj");
    }

    public static void staticSuperCleaningRoutine()
    {
        instance = null;
    }
}
