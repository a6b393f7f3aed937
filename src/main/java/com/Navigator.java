/*
 * Each request method calls start, which makes a new NetPacket for the type byte and returns its
 * output stream. The method then writes its fields in order and calls send. send opens the
 * connection first if it is down, picking the address and port by the city index in Dialog's
 * state. The small helpers sendByte, sendInt, sendShortByte and sendTexts share that pattern. An
 * exception while writing is caught, and send still runs with whatever was written.
 */
package com;

import java.io.DataOutputStream;

import main.GameMidlet;

import calrarel.CalraRel;

/**
 * The requests to the game's server (callers also reach it as RequestManager): each call queues
 * one packet. When the connection is down it is opened first, to the city chosen on the login
 * screen; the packet goes out once the key exchange is done. The type numbers and layouts are
 * this client's own and the stand-in's (stubs/game/Area.java lists them).
 */
public final class Navigator {
    private static Navigator instance;

    static {
        CalraRel.classLoaded("com.ay");
    }

    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * Every start replaces this, so a request must reach send before another one starts.
     */
    private NetPacket packet;

    private DataOutputStream start(int type) {
        // The types used here run up to 123 and so fit a signed byte.
        packet = new NetPacket((byte) type);
        return packet.getOutput();
    }

    private void send() {
        ServerConnection connection = ServerConnection.getInstance();
        if (!connection.isConnected()) {
            // Dialog's state is used as the index into both arrays, so it must be in range for
            // each.
            int city = Dialog.getInstance().state;
            connection.connect(GameMidlet.serverAddresses[city], GameMidlet.serverPorts[city]);
        }
        // Queued whether the connection was already up or has just been opened.
        connection.send(packet);
    }

    /** 1 {u account, u password} */
    public final void login(String account, String password) {
        try {
            DataOutputStream out = start(1);
            out.writeUTF(account);
            out.writeUTF(password);
        } catch (Exception ex) {
        }
        send();
    }

    /** type {u text}, or {} without text: 2 invite a friend's phone, 3, 4 forgotten password, 5 hotline. */
    public final void sendRequest(byte type, String text) {
        try {
            DataOutputStream out = start(type);
            // A null text sends the type byte alone.
            if (text != null) {
                out.writeUTF(text);
            }
        } catch (Exception ex) {
        }
        send();
    }

    /** 9 {u account, u password}; the password is the one the register panel kept. */
    public final void sendRegister(String account) {
        try {
            DataOutputStream out = start(9);
            out.writeUTF(account);
            // The password comes from Dialog's instance, not from an argument.
            out.writeUTF(Dialog.getInstance().password);
        } catch (Exception ex) {
        }
        send();
    }

    /** 10 {u text, u number}: the registration SMS that was sent. */
    public final void send(String text, String number) {
        sendTexts(10, text, number);
    }

    /** 101 {}: asks for the top-up packs (AppConfig shows them in the money panel). */
    public final void requestPacks() {
        // No fields; the returned stream is unused.
        start(101);
        send();
    }

    /** 40 {u text, u number}: the top-up SMS that was sent. */
    public final void sendTopUp(String text, String number) {
        sendTexts(40, text, number);
    }

    private void sendTexts(int type, String text, String number) {
        try {
            DataOutputStream out = start(type);
            out.writeUTF(text);
            out.writeUTF(number);
        } catch (Exception ex) {
        }
        send();
    }

    /** 11 {b gender, b n, n*s part}: the character as made, from the parts it wears. */
    public final void createCharacter() {
        try {
            DataOutputStream out = start(11);
            out.writeByte(GameMidlet.gameData.mode);
            // writeByte keeps only the low 8 bits, so the count field is the size modulo 256.
            out.writeByte(GameMidlet.gameData.items.size());
            for (int i = 0; i < GameMidlet.gameData.items.size(); i++) {
                // Each id goes out as two big-endian bytes.
                out.writeShort(((ItemRef) GameMidlet.gameData.items.elementAt(i)).id);
            }
        } catch (Exception ex) {
        }
        send();
    }

    /** 12 {b action}: the answer to a notice. */
    public final void sendAction(int action) {
        sendByte(12, action);
    }

    /** 13 {b id}: asks for a sound. */
    public final void requestSound(byte soundId) {
        sendByte(13, soundId);
    }

    /** 15 {b n} */
    public final void sendRequest(int n) {
        sendByte(15, n);
    }

    /** 16 {b n} */
    public final void goTo(int n) {
        sendByte(16, n);
    }

    /** 17 {b n} */
    public final void switchScreen(int n) {
        sendByte(17, n);
    }

    /** 18 {b area}; the farm's packets (area 10) go to PacketDispatcher. */
    public final void enterArea(int area) {
        if (area == 10) {
            // Installed before the request is queued, so it is in place for the farm's answers.
            PacketDispatcher.install();
        }
        sendByte(18, area);
    }

    /** 29 {b n}: the beauty salon. */
    public final void requestSalon(int n) {
        sendByte(29, n);
    }

    private void sendByte(int type, int value) {
        try {
            // Only the low 8 bits are sent; for example, 300 goes out as 44.
            start(type).writeByte(value);
        } catch (Exception ex) {
        }
        send();
    }

    /** 19 {i farmId}; the farm's packets go to PacketDispatcher. */
    public final void enterFarm(int farmId) {
        // Unlike enterArea, this installs the dispatcher every time.
        PacketDispatcher.install();
        sendInt(19, farmId);
    }

    /** 39 {i userId} */
    public final void requestById(int userId) {
        sendInt(39, userId);
    }

    private void sendInt(int type, int value) {
        try {
            // Four big-endian bytes.
            start(type).writeInt(value);
        } catch (Exception ex) {
        }
        send();
    }

    /** 32 {s code, b where} */
    public final void sendItemMove(int code, int where) {
        sendShortByte(32, code, where);
    }

    /** 33 {s typeId, b n} */
    public final void open(int typeId, int n) {
        sendShortByte(33, typeId, n);
    }

    private void sendShortByte(int type, int first, int second) {
        try {
            DataOutputStream out = start(type);
            // The low 16 bits go out as two big-endian bytes, then one byte.
            out.writeShort(first);
            out.writeByte(second);
        } catch (Exception ex) {
        }
        send();
    }

    /** 34 {b kind, u text} */
    public final void sendEmote(byte kind, String text) {
        try {
            DataOutputStream out = start(34);
            out.writeByte(kind);
            out.writeUTF(text);
        } catch (Exception ex) {
        }
        send();
    }

    /** 35 {b table, b room}: leaves the table. */
    public final void navigate(int table, int room) {
        try {
            DataOutputStream out = start(35);
            // Types 35 and 36 write the table before the room; types 120 to 123 and 38 write the
            // room first.
            out.writeByte(table);
            out.writeByte(room);
        } catch (Exception ex) {
        }
        send();
    }

    /** 36 {b table, b room, i bet} */
    public final void navigate(int table, int room, int bet) {
        try {
            DataOutputStream out = start(36);
            out.writeByte(table);
            out.writeByte(room);
            out.writeInt(bet);
        } catch (Exception ex) {
        }
        send();
    }

    /** 120 {b room, b table} ready, 121 start (the owner), 122 {b room, b table, u text} the table's chat. */
    public final void sendTable(int type, int room, int table, String text) {
        try {
            DataOutputStream out = start(type);
            out.writeByte(room);
            out.writeByte(table);
            // A null text, as for ready and start, leaves only the two bytes.
            if (text != null) {
                out.writeUTF(text);
            }
        } catch (Exception ex) {
        }
        send();
    }

    /** 123 {b room, b table, b players}: the owner sets the table's seats. */
    public final void setPlayerCount(int room, int table, int players) {
        try {
            DataOutputStream out = start(123);
            out.writeByte(room);
            out.writeByte(table);
            out.writeByte(players);
        } catch (Exception ex) {
        }
        send();
    }

    /** 38 {b room, b table, u password} */
    public final void setTablePassword(int room, int table, String password) {
        try {
            DataOutputStream out = start(38);
            out.writeByte(room);
            out.writeByte(table);
            out.writeUTF(password);
        } catch (Exception ex) {
        }
        send();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ay");
    }

    public static void staticSuperCleaningRoutine() {
        // The next getInstance builds a fresh Navigator with no packet held.
        instance = null;
    }
}
