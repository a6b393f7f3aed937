/*
 * Builds and sends the world's request packets: each public method opens a new NetPacket of its
 * type through start, writes its fields into that packet's output stream, then hands the packet to
 * ServerConnection through send. The one shared instance holds only the packet being built, so
 * start must come before the writes and send must follow them, and two requests must not be built
 * at the same time. A write error is swallowed and the packet is still sent, possibly with fields
 * missing.
 */
package com;

import java.io.DataOutputStream;

import calrarel.CalraRel;

/**
 * The world's requests (types chosen for this client and the stand-in, listed in
 * stubs/game/Area.java): joining a park, talking, walking, poses, meeting a player, private
 * messages and friends, gifts, food and fishing.
 */
public final class FishingPacketSender {
    /**
     * Created lazily by getInstance and set back to null by staticSuperCleaningRoutine, so the
     * first getInstance after a reset makes a fresh sender.
     */
    private static FishingPacketSender instance;
    /**
     * The packet last begun by start; send always sends this one, so every write in between lands
     * in it.
     */
    private NetPacket packet;

    static {
        CalraRel.classLoaded("com.ef");
    }

    public static FishingPacketSender getInstance() {
        if (instance == null) {
            instance = new FishingPacketSender();
        }
        return instance;
    }

    /**
     * The type is narrowed to a byte, so it must stay within -128..127; every type used below
     * fits, the largest being 112.
     */
    private DataOutputStream start(int type) {
        packet = new NetPacket((byte) type);
        return packet.getOutput();
    }

    private void send() {
        ServerConnection.getInstance().send(packet);
    }

    /** 91 {b park, b zone}, zone -1 for any; the world's listener (PacketHandler) takes the answer (50). */
    public final void sendJoinPark(int park, int zone) {
        // The listener is registered before the request goes out, so it is already in place when
        // the answer arrives.
        PacketHandler.register();
        try {
            DataOutputStream out = start(91);
            // Both values are written as single bytes, so a zone of -1 goes out as 0xFF.
            out.writeByte(park);
            out.writeByte(zone);
        } catch (Exception ex) {
        }
        send();
    }

    /** 92 {u text}: said in the zone (the server hears commands in it too). */
    public final void sendChat(String text) {
        try {
            // writeUTF writes a two-byte length and then modified UTF-8, so each Vietnamese letter
            // with diacritics takes two or three bytes; text over 65535 encoded bytes throws, and
            // the empty catch then sends a packet holding only its type.
            start(92).writeUTF(text);
        } catch (Exception ex) {
        }
        send();
    }

    /** 93 {s x, s y, b direction}: where the player now stands. */
    public final void sendMove(int x, int y, int direction) {
        try {
            DataOutputStream out = start(93);
            // Coordinates are written as shorts, so values outside -32768..32767 keep only their
            // low 16 bits.
            out.writeShort(x);
            out.writeShort(y);
            out.writeByte(direction);
        } catch (Exception ex) {
        }
        send();
    }

    /** 94 {b pose} */
    public final void sendStatus(int pose) {
        try {
            start(94).writeByte(pose);
        } catch (Exception ex) {
        }
        send();
    }

    /** 95 {i player, b kind}: 1 hit, 2 kiss. */
    public final void sendInteract(int player, int kind) {
        try {
            DataOutputStream out = start(95);
            out.writeInt(player);
            out.writeByte(kind);
        } catch (Exception ex) {
        }
        send();
    }

    /** 97 {i player, u text}: a private message. */
    public final void sendMessage(int player, String text) {
        try {
            DataOutputStream out = start(97);
            out.writeInt(player);
            out.writeUTF(text);
        } catch (Exception ex) {
        }
        send();
    }

    /** 98 {i player, B friend}: makes the player a friend, or no longer one. */
    public final void sendIdFlag(int player, boolean friend) {
        try {
            DataOutputStream out = start(98);
            out.writeInt(player);
            out.writeBoolean(friend);
        } catch (Exception ex) {
        }
        send();
    }

    /** 112 {i player, b action}: 2 leaves that player's list (FriendManager: declining its invitation). */
    public final void sendFishInfo(int player, int action) {
        try {
            DataOutputStream out = start(112);
            out.writeInt(player);
            out.writeByte(action);
        } catch (Exception ex) {
        }
        send();
    }

    /** 102 {i player, s part, b currency}: buys the part for the player as a gift (1 xu, 2 lượng). */
    public final void sendTimedPosition(int player, int part, int currency) {
        try {
            DataOutputStream out = start(102);
            out.writeInt(player);
            out.writeShort(part);
            out.writeByte(currency);
        } catch (Exception ex) {
        }
        send();
    }

    /** 103 {s food}: eats the food (the shop's -37 entry). */
    public final void sendShort(short food) {
        try {
            start(103).writeShort(food);
        } catch (Exception ex) {
        }
        send();
    }

    /** 104 {i player, b kind}: gives the player the falling flowers. */
    public final void sendFlowers(int player, int kind) {
        try {
            DataOutputStream out = start(104);
            out.writeInt(player);
            out.writeByte(kind);
        } catch (Exception ex) {
        }
        send();
    }

    /** 105 {}: casts the line (fishing). */
    public final void sendFishCaught() {
        // Nothing is written, so start alone builds the whole packet and no try block is needed.
        start(105);
        send();
    }

    /** 106 {}: reels the line in; a fish that bites is caught. */
    public final void sendReelIn() {
        start(106);
        send();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ef");
    }

    public static void staticSuperCleaningRoutine() {
        // Drops the shared sender; the next getInstance builds a new one.
        instance = null;
    }
}
