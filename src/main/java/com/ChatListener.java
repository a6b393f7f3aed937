/*
 * Routes the two board games' packets to whichever table startMatch chose, either the BattleScreen
 * table or the GomokuScreen table. startMatch sets shared DragMode and PhomConfig values, names
 * the room, picks the table and then installs the single listener as GamePacketHandler's handler.
 * It must run before handlePacket, which relies on GamePacketHandler.table. handlePacket reads
 * each type's fields in a fixed order and drives the table's start, shot and result calls,
 * followed by DragMode.endGame. Type 37 instead carries settlement records that change cash and
 * points and are handed to MatchResultPanel.
 */
package com;

import java.util.Vector;

import main.GameMidlet;

import calrarel.CalraRel;

/**
 * Listener for the two board games. Its single instance is created in the static initializer and
 * installed as the handler by startMatch.
 */
public final class ChatListener implements MessageListener {
    /**
     * The one listener that startMatch installs; staticSuperCleaningRoutine clears it and
     * staticClinitSuperClone builds a new one.
     */
    private static ChatListener instance;

    static {
        CalraRel.classLoaded("com.ar");
        instance = new ChatListener();
    }

    /**
     * gameKind 0 uses the BattleScreen table. Any other value uses GomokuScreen, creating its shared
     * instance on first use.
     */
    public static void startMatch(int gameKind) {
        // These shared values are set on every call, whichever game is chosen.
        DragMode.gameType = 2;
        PhomConfig.gameMode = 0;
        if (gameKind == 0) {
            RoomListScreen.roomName = "Cờ tướng";
            GamePacketHandler.table = BattleScreen.getInstance();
        } else {
            RoomListScreen.roomName = "Ca rô";
            // The first caro match creates the shared GomokuScreen; later matches reuse that same
            // object.
            GamePacketHandler.table = GomokuScreen.instance != null ? GomokuScreen.instance : (GomokuScreen.instance = new GomokuScreen());
        }
        // Set after the table, so within this method the table is chosen before this listener
        // becomes the handler.
        GamePacketHandler.instance.handler = instance;
    }

    @Override
    public final void handlePacket(NetPacket packet) {
        try {
            // Type 37 keeps the -1 values. isCurrentBoard is still called with them because it is
            // evaluated first, but the type 37 check lets the packet through anyway.
            byte roomId = -1;
            byte boardId = -1;
            // Type 37 has no room or board bytes and skips the table check. Every other type must
            // match the current table, or it is logged and dropped.
            if (packet.type != 37) {
                roomId = packet.getInput().readByte();
                boardId = packet.getInput().readByte();
            }
            if (DragMode.isCurrentBoard(roomId, boardId) || packet.type == 37) {
                switch (packet.type) {
                    case 20: {
                        // Field order is turn seconds as a byte, then the first player id as an
                        // int.
                        byte turnSeconds = packet.getInput().readByte();
                        int firstPlayerId = packet.getInput().readInt();
                        main.Game.closeDialog();
                        // start takes the player id first and the seconds second, the reverse of
                        // the read order.
                        GamePacketHandler.table.start(firstPlayerId, turnSeconds);
                        GamePacketHandler.table.show();
                        return;
                    }
                    case 21: {
                        // Field order is player id int, column byte, row byte, then the next
                        // player's id int. It uses the same receiveShot that case 22 calls with
                        // -1.
                        int playerId = packet.getInput().readInt();
                        byte x = packet.getInput().readByte();
                        byte y = packet.getInput().readByte();
                        int nextTurn = packet.getInput().readInt();
                        GamePacketHandler.table.receiveShot(playerId, x, y, nextTurn);
                        return;
                    }
                    case 22: {
                        // A win is applied as a final shot with next turn -1 before the result is
                        // shown and the game ended.
                        int winnerId = packet.getInput().readInt();
                        byte x = packet.getInput().readByte();
                        byte y = packet.getInput().readByte();
                        GamePacketHandler.table.receiveShot(winnerId, x, y, -1);
                        // If findPlayer returns null here, reading username throws into the catch
                        // below. By then the shot has been applied, and endGame has not run.
                        PlayerAvatar winner = DragMode.findPlayer(winnerId);
                        GamePacketHandler.table.showResult(winner.username + " đã chiến thắng");
                        DragMode.endGame();
                        return;
                    }
                    case 23:
                        // The id read is the player who ran out of time; if it equals the local
                        // user, the result is a loss.
                        GamePacketHandler.table.showResult(packet.getInput().readInt() == GameMidlet.gameData.userId ? "Bạn thua do hết giờ mà ko đánh" : "Bạn thắng do đối phương hết giờ mà ko đánh.");
                        DragMode.endGame();
                        return;
                    case 24: {
                        Vector options;
                        (options = new Vector()).addElement(new MenuItem("Không", new DeclineDrawAction(this)));
                        options.addElement(new MenuItem("OK", new AcceptDrawAction(this)));
                        main.Game.showOptions("Đối thủ muốn xin hòa. bạn đồng ý hòa không?", options);
                        return;
                    }
                    case 25:
                        GamePacketHandler.table.showResult("Ván hòa.");
                        DragMode.endGame();
                        return;
                    case 26:
                        // A refusal only shows a notice; the game goes on, so endGame is not
                        // called.
                        DragMode.showNotice("Đối thủ không đồng ý", 65, -1);
                        return;
                    case 27: {
                        // The int is the losing player. Only the local user is compared, so each
                        // client shows its own side of the result.
                        int loserId = packet.getInput().readInt();
                        GamePacketHandler.table.showResult(loserId == GameMidlet.gameData.userId ? "Bạn thua" : "Bạn thắng");
                        DragMode.endGame();
                        return;
                    }
                    case 37: {
                        // Reads records of one byte and three ints until the stream is empty. Per
                        // record, x is a player id, y a point change and state a cash change.
                        Vector results = new Vector();
                        // available() counts unread bytes, and each record takes 1 + 4 + 4 + 4 =
                        // 13 bytes. A shorter trailing record makes a read throw into the catch,
                        // and the panel is then not updated.
                        while (packet.getInput().available() > 0) {
                            MapCell cell;
                            (cell = new MapCell()).type = packet.getInput().readByte();
                            cell.x = packet.getInput().readInt();
                            cell.y = packet.getInput().readInt();
                            cell.state = packet.getInput().readInt();
                            results.addElement(cell);
                        }
                        // Totals change only in this second pass, after every record has been
                        // read, so a failed read leaves all totals as they were.
                        for (int i = 0; i < results.size(); ++i) {
                            PlayerAvatar player;
                            MapCell result;
                            if ((result = (MapCell) results.elementAt(i)).x == GameMidlet.gameData.userId) {
                                // The local user's totals change even when that player is not
                                // found at the table. Points never go below 0.
                                GameMidlet.gameData.setCash(GameMidlet.gameData.getCash() + result.state);
                                int ownPoints = GameMidlet.gameData.points + result.y;
                                if (ownPoints < 0) {
                                    ownPoints = 0;
                                }
                                GameMidlet.gameData.setPoints(ownPoints);
                            }
                            if ((player = DragMode.findPlayer(result.x)) != null) {
                                result.label = player.username;
                                // The point change relative to the level, with integer division: y
                                // 50 at level 2 gives 5000 / 200 = 25. Level 0 throws and lands in
                                // the catch below.
                                result.flags = result.y * 100 / (player.level * 100);
                                int points = player.points + result.y;
                                if (points < 0) {
                                    points = 0;
                                }
                                player.setPoints(points);
                                player.setCash(player.getCash() + result.state);
                            }
                        }
                        // The whole list goes to the panel, including records for players not
                        // found, which get no label. This case is the only one that leaves by
                        // break rather than return.
                        MatchResultPanel.getInstance().results = results;
                        break;
                    }
                    default:
                        return;
                }
            } else {
                // A packet for another room or board is only logged and never applied.
                MathUtil.printLine("Miss roomID or boardID in Co");
            }
        } catch (Exception ex) {
            // Any read or table failure is printed and the rest of the packet is dropped. Steps
            // already applied for that packet stay applied.
            ex.printStackTrace();
        }
    }

    /**
     * Repeats the static initializer, including a new listener instance, so state cleared by
     * staticSuperCleaningRoutine is rebuilt.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ar");
        instance = new ChatListener();
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
