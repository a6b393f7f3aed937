/*
 * Sits between AppConfig and the table games as the active message listener: install swaps this
 * listener in and remembers the previous listener and screen, and close puts them back.
 * handlePacket parses the lobby packets itself and returns; any packet type not in its switch
 * falls through to handler. A packet that throws while being read is printed and dropped, never
 * forwarded. The single instance is built in the static initializer and built again by
 * staticClinitSuperClone.
 */
package com;

import java.io.DataInputStream;
import java.util.Vector;

import main.Game;

import calrarel.CalraRel;

/**
 * The listener of the table games (installed when the rooms arrive, AppConfig 6). It reads the
 * rooms (6), a room's tables (7), the answer to joining (8), the seats (120) and the table's
 * chat (122) itself, the rankings (30, 31) through AppConfig, and hands every other packet to
 * the handler of the game chosen (ChatListener, PhomPacketHandler, TienLenPacketHandler), whose table
 * screen is table. The rooms come with the game (MenuStrings.boardGameNames: 0 Tiến lên, 1 Phỏm,
 * 2 Cờ tướng, 3 Caro).
 */
public final class GamePacketHandler implements MessageListener {
    public static GamePacketHandler instance;
    /**
     * The table screen shown after a successful join (packet 8); it is never assigned in this
     * class and must be non-null by then.
     */
    public static DragMode table;
    /**
     * Receives every packet type this listener does not consume; while it is null, such packets
     * are ignored.
     */
    public MessageListener handler;
    /** What the player came from, restored when the rooms are closed. */
    private MessageListener previousListener;
    private GameScreen previousScreen;

    static {
        CalraRel.classLoaded("com.ee");
        instance = new GamePacketHandler();
    }

    public final void install() {
        AppConfig config = AppConfig.getInstance();
        // The guard keeps a second install, made while this listener is already active, from
        // saving this listener as the previous one, which would leave close with nothing to return
        // to.
        if (config.messageListener != this) {
            previousListener = config.messageListener;
            previousScreen = Game.currentScreen;
            config.messageListener = this;
        }
    }

    /** Leaves the table games for where the player came from. */
    public final void close() {
        // The listener is restored in every case; the previous screen is shown only if one was
        // saved.
        AppConfig.getInstance().messageListener = previousListener;
        DragMode.phase = 0;
        if (previousScreen != null) {
            previousScreen.show();
        }
    }

    public final void handlePacket(NetPacket packet) {
        try {
            DataInputStream in = packet.getInput();
            switch (packet.type) {
                case 6: {
                    byte game = in.readByte();
                    // Games 0 and 1 set worldMode 61 and every other game sets 0; a game above 1
                    // starts a match with game - 2, so game 2 maps to 0 and game 3 to 1.
                    GameWorld.worldMode = game < 2 ? 61 : 0;
                    if (game == 0) {
                        TienLenPacketHandler.init();
                    } else if (game == 1) {
                        PhomPacketHandler.register();
                    } else {
                        ChatListener.startMatch(game - 2);
                    }
                    Vector rooms = new Vector();
                    // Each room is three bytes read into a Tile as kind, state and value; a count
                    // read as 0 or negative gives no rooms.
                    for (int n = in.readByte(); n > 0; n--) {
                        Tile room = new Tile();
                        room.kind = in.readByte();
                        room.state = in.readByte();
                        room.value = in.readByte();
                        rooms.addElement(room);
                    }
                    Game.closeDialog();
                    RoomListScreen list = RoomListScreen.getInstance();
                    list.setRooms(rooms);
                    list.show();
                    // The room list becomes the grid view's screen once it has been shown.
                    Game.gridView.gridScreen = list;
                    return;
                }
                case 7: {
                    byte room = in.readByte();
                    Vector tables = new Vector();
                    // Each table entry is read in a fixed order (three bytes, two booleans, an
                    // int, then the UTF name); a change to this order misreads every later field.
                    for (int n = in.readByte(); n > 0; n--) {
                        PlayerData entry = new PlayerData();
                        entry.typeId = in.readByte();
                        entry.levelId = in.readByte();
                        entry.slot = in.readByte();
                        entry.flagged = in.readBoolean();
                        entry.active = in.readBoolean();
                        entry.count = in.readInt();
                        entry.name = in.readUTF();
                        tables.addElement(entry);
                    }
                    Game.closeDialog();
                    PhomConfig.getInstance().setTables(room, tables);
                    return;
                }
                case 8: {
                    byte room = in.readByte();
                    byte board = in.readByte();
                    byte result = in.readByte();
                    // Result 0 joins; 1 and 2 have their own messages and every other non-zero
                    // value shows the third one. Example: result 2 shows the table-full message
                    // and the player stays in the lobby.
                    if (result != 0) {
                        Game.showMessage(result == 1 ? "Sai m\u1eadt kh\u1ea9u." : result == 2 ? "B\u00e0n \u0111\u00e3 \u0111\u1ee7 ng\u01b0\u1eddi." : "Kh\u00f4ng c\u00f3 b\u00e0n n\u00e0y.");
                        return;
                    }
                    Game.closeDialog();
                    // The join is recorded with room and board before the table screen is shown.
                    DragMode.join(room, board);
                    table.show();
                    return;
                }
                case 30:
                case 31:
                    // Rankings go to AppConfig's static handler even while this listener is
                    // installed.
                    AppConfig.handlePacket(packet);
                    return;
                case 120:
                    // Both bytes are read, left to right, before the check, so packets for another
                    // board are dropped whole and only a match goes on to read the seats.
                    if (DragMode.isCurrentBoard(in.readByte(), in.readByte())) {
                        DragMode.readSeats(in);
                    }
                    return;
                case 122:
                    if (DragMode.isCurrentBoard(in.readByte(), in.readByte())) {
                        PlayerAvatar player = DragMode.findPlayer(in.readInt());
                        // A sender not found at the table gives a chat line with the text alone,
                        // without a name prefix.
                        DragMode.addChat((player == null ? "" : player.username + ": ") + in.readUTF());
                    }
                    return;
            }
        } catch (Exception e) {
            // The return keeps a packet that failed to parse from reaching handler.
            e.printStackTrace();
            return;
        }
        // Reached only by packet types that are not in the switch.
        if (handler != null) {
            handler.handlePacket(packet);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ee");
        // The instance is rebuilt here because staticSuperCleaningRoutine sets it to null.
        instance = new GamePacketHandler();
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        table = null;
    }
}
