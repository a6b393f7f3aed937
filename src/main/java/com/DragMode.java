/*
 * Holds one table's state in static fields and gives every table screen its lobby, turn line, soft
 * keys and menus. Server packets arrive through join, which empties the table, and readSeats,
 * which replaces the seats and ready flags together; endGame and resetTurn then move the table
 * back to the lobby or out of it. Subclasses supply playMove and may override start, receiveShot
 * and act. Each update runs tick before input. Because the state is static, a new table screen
 * sees what the last one left, and after staticSuperCleaningRoutine nulls the lists,
 * staticClinitSuperClone must run before seats or chat are read.
 */
package com;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * Base of the table-game screens (also called TableScreen): the lobby of the table (seats, owner,
 * bet, ready, chat, the owner's settings) and what every game shares (the table joined, whose turn
 * and its deadline, notices, the table menu). The table's state is static: one table at a time.
 */
public abstract class DragMode extends GameScreen {
    /** The room and table joined; every table packet starts with them. */
    public static byte roomId;
    /**
     * isCurrentBoard matches a packet only when both the room byte and this byte are equal.
     */
    public static byte tableId;
    /** The seats of the game chosen (2 board games, 4 card games). */
    public static int gameType;
    /** 0 no table, 1 in the table's lobby, 2 playing. */
    public static int phase;
    /**
     * Set false by join, endGame and resetTurn; onEnter and showMenu read it to choose the lobby
     * keys and menu entries.
     */
    public static boolean gameStarted;
    /**
     * Compared with the player's own id to give the owner the start label, the start packet and
     * the settings entry.
     */
    public static int ownerId;
    public static int bet;
    /**
     * Read from the seat packet but not used to size the seats, which come from the packet's own
     * seat count.
     */
    public static int maxPlayers;
    /** The seats in order (PlayerAvatar, null for an empty seat) and who is ready. */
    public static Vector players = new Vector();
    /**
     * Indexed by seat like players and replaced together with it; readers still check the index
     * against its length before reading.
     */
    public static boolean[] ready = new boolean[0];
    /** The last lines of the table's chat. */
    public static Vector chatLines = new Vector();
    /** A move being applied (set around TienLen.setCards). */
    public static boolean pending;
    /** Turns played in this game. */
    public static int turn;
    public static int moveSeconds;
    /**
     * In milliseconds, compared with currentTime by paintTurnInfo; 0 means no countdown, and join,
     * endGame and clearTable put it back to 0.
     */
    public static long turnDeadline;
    public static long currentTime;
    /** The move key and the table menu, which the game screens put on their soft keys. */
    public static MenuItem moveCommand;
    public static MenuItem menuCommand;
    /** The pointer is held on the table (bubbles stay still meanwhile). */
    public static boolean dragging;
    /**
     * Both dragging and scrolling are set from Game.isPointerDown in updateInput on every frame.
     */
    public static boolean scrolling;
    /**
     * One notice at a time: showNotice overwrites the text, position and frame count, tick counts
     * the frames down, and paintNotice draws while any remain.
     */
    private static String notice;
    private static int noticeY;
    private static int noticeFrames;

    /**
     * The user id whose turn it is, looked up with findPlayer by paintTurnInfo; -1, which reset
     * restores, matches no seated player, so no name is drawn.
     */
    public int currentTurn = -1;
    public boolean paused;
    public int selectedSeat = -1;
    /**
     * Its text is rewritten by updateRoom each time the lobby keys are set.
     */
    private final MenuItem readyItem = new MenuItem("S\u1eb5n s\u00e0ng", new TableAction(this, TableAction.READY));
    /**
     * The same item serves as the right soft key and as the last entry of the table menu.
     */
    private final MenuItem leaveItem = new MenuItem("R\u1eddi b\u00e0n", new LeaveTableAction(this));

    static {
        CalraRel.classLoaded("com.d");
    }

    protected DragMode() {
        // The move and menu items are static and built only once, by the first table screen
        // constructed, so their actions hold that first instance; playActiveTableMove reaches the
        // table in play through GamePacketHandler.table instead.
        if (moveCommand == null) {
            moveCommand = new MenuItem("\u0110\u00e1nh", new ForwardingTask(this));
            menuCommand = new MenuItem("Menu", new TableAction(this, TableAction.MENU));
        }
    }

    public static boolean isCurrentBoard(byte room, byte board) {
        return room == roomId && board == tableId;
    }

    /** Joined: the lobby of this table. */
    public static void join(byte room, byte table) {
        // Entering a table empties the chat and the seats and sets the lobby phase; readSeats
        // fills the seats again.
        roomId = room;
        tableId = table;
        phase = 1;
        gameStarted = false;
        turnDeadline = 0L;
        chatLines.removeAllElements();
        players.removeAllElements();
        ready = new boolean[0];
    }

    /** The seats as the server sends them: owner, bet, seat count, then each seat. */
    public static void readSeats(DataInputStream in) throws IOException {
        // Fields are read in the server's order: owner id, bet, seat limit and seat count, then
        // per seat an id and, for an occupied seat, its name, level, points, money and ready flag.
        // An id of -1 is an empty seat with nothing after it, and its ready flag stays false.
        ownerId = in.readInt();
        bet = in.readInt();
        maxPlayers = in.readByte();
        int n = in.readByte();
        // New containers are filled and swapped in at the end, so players and ready always change
        // together and match in length; an IOException partway through leaves the old seats in
        // place.
        Vector seats = new Vector();
        boolean[] flags = new boolean[n];
        for (int i = 0; i < n; i++) {
            int id = in.readInt();
            if (id == -1) {
                seats.addElement(null);
                continue;
            }
            PlayerAvatar player = new PlayerAvatar();
            player.userId = id;
            player.username = in.readUTF();
            player.level = in.readInt();
            player.points = in.readInt();
            player.money = in.readInt();
            flags[i] = in.readBoolean();
            // The player's own seat also updates the stored level, points and money.
            if (id == GameMidlet.gameData.userId) {
                GameMidlet.gameData.level = player.level;
                GameMidlet.gameData.points = player.points;
                GameMidlet.gameData.money = player.money;
            }
            seats.addElement(player);
        }
        players = seats;
        ready = flags;
    }

    public static PlayerAvatar findPlayer(int id) {
        for (int i = 0; i < players.size(); i++) {
            PlayerAvatar player = (PlayerAvatar) players.elementAt(i);
            if (player != null && player.userId == id) {
                return player;
            }
        }
        return null;
    }

    /** The seat of a player, or -1. */
    public static int seatOf(int id) {
        PlayerAvatar player = findPlayer(id);
        // indexOf finds the same object findPlayer returned, so this is the first matching seat: a
        // player in the third seat gives 2.
        return player == null ? -1 : players.indexOf(player);
    }

    public static PlayerAvatar playerAt(int seat) {
        // A seat out of range gives null, the same as an empty seat.
        return seat >= 0 && seat < players.size() ? (PlayerAvatar) players.elementAt(seat) : null;
    }

    public static void addChat(String line) {
        chatLines.addElement(line);
        // Only the last four lines are kept: a fifth line drops the oldest.
        if (chatLines.size() > 4) {
            chatLines.removeElementAt(0);
        }
    }

    /** A notice over the table, fromBottom pixels above the bottom, for about two seconds. */
    public static void showNotice(String text, int fromBottom, int color) {
        notice = text;
        // The position counts up from the bottom: on a 320-pixel screen with fromBottom 60 the
        // text is centred at y 260. The 40 frames are counted down by tick.
        noticeY = Game.screenHeight - fromBottom;
        noticeFrames = 40;
    }

    public static void paintNotice(Graphics g) {
        if (noticeFrames > 0) {
            TextStyle.label.drawString(g, notice, Game.centerX, noticeY, 2);
        }
    }

    /** The game is over: back to the lobby, nobody ready. */
    public static void endGame() {
        gameStarted = false;
        phase = 1;
        turnDeadline = 0L;
        // A fresh array, all false and one entry per seat, clears every ready mark.
        ready = new boolean[players.size()];
    }

    /** Clears what the last game left on the table. */
    public static void clearTable() {
        turn = 0;
        pending = false;
        turnDeadline = 0L;
    }

    public static void finish() {
        pending = false;
    }

    public static void resetTurn() {
        turn = 0;
        phase = 0;
        gameStarted = false;
    }

    /** A result that one player's hand gives (Tới trắng): shown, and the game ends. */
    public static void showResult(int playerId, String text) {
        PlayerAvatar player = findPlayer(playerId);
        // An unknown id gives the text without a name prefix. The text is shown by the table in
        // play, whose own showResult may override the default below, and endGame then returns to
        // the lobby.
        GamePacketHandler.table.showResult((player == null ? "" : player.username + ": ") + text);
        endGame();
    }

    public void showResult(String text) {
        Game.showMessage(text);
    }

    /** The move key: the move of the table in play. */
    public final void playActiveTableMove() {
        GamePacketHandler.table.playMove();
    }

    public abstract void playMove();

    /** A move of the game's own (TableAction.ACT and after). */
    public void act(int kind) {
    }

    public void start(int firstPlayer, int seconds) {
    }

    public void receiveShot(int player, byte x, byte y, int nextPlayer) {
    }

    public void reset() {
        // -1 matches no player, so the turn line shows no name.
        currentTurn = -1;
    }

    public void refresh() {
        // Only the screen on display is rebuilt; a table screen that is not current ignores the
        // call.
        if (Game.currentScreen == this) {
            show();
        }
    }

    public void show() {
        super.show();
        onEnter();
    }

    public void onEnter() {
        // Only outside a game are the lobby soft keys set; during a game the soft keys are left as
        // they are.
        if (!gameStarted) {
            updateRoom();
        }
    }

    public void initContent() {
    }

    /** Keys and taps, then the frame (the board reads its keys in tick). */
    public void update() {
        // tick runs first, so a result panel it makes current is already the dialog when input is
        // handled.
        tick();
        updateInput();
    }

    public void updateInput() {
        // Both flags follow the pointer before the base screen handles the input.
        dragging = scrolling = Game.isPointerDown;
        super.update();
    }

    public void tick() {
        if (noticeFrames > 0) {
            // Counts the notice down once per frame; at 0 paintNotice stops drawing it.
            noticeFrames--;
        }
        // The results of a game show once the messages before them are closed.
        if (MatchResultPanel.instance != null && MatchResultPanel.instance.results != null && Game.currentDialog == null) {
            Game.currentDialog = MatchResultPanel.instance;
        }
    }

    /** The lobby's soft keys: the menu, ready (the owner starts), leave. */
    public void updateRoom() {
        leftSoftKey = menuCommand;
        rightSoftKey = leaveItem;
        int seat = seatOf(GameMidlet.gameData.userId);
        // The owner always gets the start label. Anyone else gets the cancel label only when their
        // own seat is ready; the bounds check covers a player who is not seated (-1) or a ready
        // array shorter than the seats.
        if (ownerId == GameMidlet.gameData.userId) {
            readyItem.text = "B\u1eaft \u0111\u1ea7u";
        } else {
            readyItem.text = seat >= 0 && seat < ready.length && ready[seat] ? "H\u1ee7y" : "S\u1eb5n s\u00e0ng";
        }
        centerSoftKey = readyItem;
    }

    /** Ready, or (the owner) start. */
    public final void ready() {
        // One call serves both roles: the owner sends 121 and anyone else sends 120, each with the
        // room and table bytes and no text.
        Navigator.getInstance().sendTable(ownerId == GameMidlet.gameData.userId ? 121 : 120, roomId, tableId, null);
    }

    public void sendText(String text) {
        // Chat is sent as 122 with the text; nothing is added to chatLines here.
        Navigator.getInstance().sendTable(122, roomId, tableId, text);
    }

    public final void openChat() {
        // The input dialog is made current so that it takes the keys; its SEND_CHAT action
        // receives the text.
        Game.inputDialog.showMessage("Chat", new TableAction(this, TableAction.SEND_CHAT), 3);
        Game.currentDialog = Game.inputDialog;
    }

    public final void openBetInput() {
        Game.inputDialog.showMessage("Ti\u1ec1n c\u01b0\u1ee3c", new ApplyTableBetAction(this), 1);
        Game.currentDialog = Game.inputDialog;
    }

    public final void openPasswordInput() {
        Game.inputDialog.showMessage("M\u1eadt kh\u1ea9u", new PasswordPromptAction(this), 3);
        Game.currentDialog = Game.inputDialog;
    }

    public final void openPlayerCountInput() {
        Vector items = new Vector();
        // One entry per option, with actions numbered from PLAYERS_2 in the same order, so option
        // i maps to PLAYERS_2 + i.
        for (int i = 0; i < MenuStrings.playerCountOptions.length; i++) {
            items.addElement(new MenuItem(MenuStrings.playerCountOptions[i], new TableAction(this, TableAction.PLAYERS_2 + i)));
        }
        Game.menu.show(items, 0);
    }

    /** The table menu: chat, the owner's settings in the lobby, draw and resign at a board, leave. */
    public void showMenu() {
        Vector items = new Vector();
        // Draw and resign are offered only during a game at a two-seat table.
        if (gameStarted && gameType == 2) {
            items.addElement(new MenuItem("Xin h\u00f2a", new TableAction(this, TableAction.OFFER_DRAW)));
            items.addElement(new MenuItem("Xin thua", new ResignTableAction(this)));
        }
        items.addElement(new MenuItem("Chat", new TableAction(this, TableAction.CHAT)));
        // Table settings are offered only to the owner and only before a game starts.
        if (!gameStarted && ownerId == GameMidlet.gameData.userId) {
            items.addElement(new MenuItem("C\u00e0i \u0111\u1eb7t b\u00e0n", new TableSettingsMenuAction(this)));
        }
        items.addElement(leaveItem);
        Game.menu.show(items, 0);
    }

    public void paint(Graphics g) {
        paintNotice(g);
        super.paint(g);
    }

    /** The seats: name, level, money, owner and ready marks. */
    public void paintRoom(Graphics g) {
        // Each seat row is two body lines plus 8 pixels high, with 4 pixels between rows: with a
        // 14-pixel body font, rows are 36 high and start 40 apart, below the header.
        int rowHeight = TextStyle.body.getHeight() * 2 + 8;
        int y = 30 + TextStyle.label.getHeight();
        for (int i = 0; i < players.size(); i++, y += rowHeight + 4) {
            Notifier.drawBox(g, 10, y, Game.screenWidth - 20, rowHeight);
            PlayerAvatar player = (PlayerAvatar) players.elementAt(i);
            if (player == null) {
                TextStyle.info.drawString(g, "Tr\u1ed1ng", 20, y + 4, 0);
                continue;
            }
            TextStyle.body.drawString(g, player.username + (player.userId == ownerId ? " (ch\u1ee7 b\u00e0n)" : ""), 20, y + 4, 0);
            TextStyle.info.drawString(g, "C\u1ea5p " + player.level + "  " + player.money + " xu", 20, y + 4 + TextStyle.body.getHeight(), 0);
            // The ready flag is bound-checked, since ready may be shorter than the seat list.
            if (i < ready.length && ready[i]) {
                TextStyle.label.drawString(g, "S\u1eb5n s\u00e0ng", Game.screenWidth - 20, y + 4, 1);
            }
        }
    }

    /** The table's name and bet at the top, the chat above the soft keys. */
    public void paintRoomInfo(Graphics g) {
        TextStyle.label.drawString(g, RoomListScreen.roomName + " - B\u00e0n " + tableId, Game.centerX, 4, 2);
        TextStyle.info.drawString(g, "Ph\u00f2ng " + roomId + "   C\u01b0\u1ee3c: " + bet + " xu", Game.centerX, 6 + TextStyle.label.getHeight(), 2);
        // The chat is placed so that its last line ends 30 pixels above the bottom: four 14-pixel
        // lines on a 320-pixel screen start at y 234.
        int y = Game.screenHeight - 30 - chatLines.size() * TextStyle.body.getHeight();
        for (int i = 0; i < chatLines.size(); i++, y += TextStyle.body.getHeight()) {
            TextStyle.body.drawString(g, (String) chatLines.elementAt(i), 8, y, 0);
        }
    }

    /** Whose turn it is and the seconds left. */
    public void paintTurnInfo(Graphics g) {
        PlayerAvatar player = findPlayer(currentTurn);
        String who = player == null ? "" : player.userId == GameMidlet.gameData.userId ? "L\u01b0\u1ee3t c\u1ee7a b\u1ea1n" : "L\u01b0\u1ee3t: " + player.username;
        // Seconds are whole and rounded down: 4500 ms left shows 4s. With no deadline, or once it
        // has passed, no seconds are shown.
        long left = turnDeadline == 0L ? 0L : (turnDeadline - currentTime) / 1000L;
        TextStyle.label.drawString(g, who + (left > 0L ? "  " + left + "s" : ""), Game.centerX, 4, 2);
    }

    /**
     * Restores empty seat, ready and chat containers; it must run after staticSuperCleaningRoutine
     * and before any table method, since those methods dereference these fields.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.d");
        players = new Vector();
        ready = new boolean[0];
        chatLines = new Vector();
    }

    /**
     * Nulls every static reference and zeroes the counters; because moveCommand becomes null, the
     * next constructor builds the shared move and menu items again.
     */
    public static void staticSuperCleaningRoutine() {
        players = null;
        ready = null;
        chatLines = null;
        moveCommand = null;
        menuCommand = null;
        notice = null;
        roomId = tableId = 0;
        gameType = phase = ownerId = bet = maxPlayers = turn = moveSeconds = noticeY = noticeFrames = 0;
        turnDeadline = currentTime = 0;
        gameStarted = pending = dragging = scrolling = false;
    }
}
