/*
 * Shows one room's tables as a scrolling, highlighted list and turns soft keys and taps into join
 * requests. setTables stores the room and tables and sizes the scroll grid to one bar-high row per
 * table, and paint draws the same rows inside the same clip. Joining goes through showBoard for
 * the highlighted row, or through promptTableNumber and then joinTable for a typed number. Both
 * ask for a password only when the table is flagged; otherwise they send at once with an empty
 * one. One shared instance is kept, and staticSuperCleaningRoutine drops it.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

/**
 * The list of a room's tables (PlayerData: typeId the table, levelId the players seated, slot the
 * seats, flagged a password, active playing, count the bet, name the owner). "Chọn" joins the
 * table (asking its password when it has one), "Menu" finds a table, updates the list or goes to
 * a table by its number, "Đóng" goes back to the rooms.
 */
public final class PhomConfig extends GameScreen {
    /**
     * Created lazily by getInstance and cleared by staticSuperCleaningRoutine.
     */
    private static PhomConfig instance;
    /** 0 at the board games, 1 at the card games. */
    public static int gameMode;
    public byte roomId;
    /**
     * The PlayerData rows being shown; in this class they are only replaced, by setTables and
     * reset, and otherwise only read.
     */
    public Vector entries = new Vector();
    /**
     * Mirrors state: setTables zeroes both and setState copies the new state in, so showBoard
     * reads the highlighted row.
     */
    public int selectedIndex;
    /** The table number typed ("Đến bàn số.."). */
    public int tableNumber;
    private final MenuItem menuItem = new MenuItem("Menu", new MainMenuCommand(this));
    private final MenuItem chooseItem = new MenuItem("Ch\u1ecdn", new BoardCommand(this));
    private final MenuItem closeItem = new MenuItem("\u0110\u00f3ng", new TableListBackCommand(this));

    static {
        CalraRel.classLoaded("com.eq");
    }

    public static PhomConfig getInstance() {
        if (instance == null) {
            instance = new PhomConfig();
        }
        return instance;
    }

    /** Shows the tables of a room. */
    public final void setTables(byte room, Vector tables) {
        roomId = room;
        entries = tables;
        show();
        // show runs first so the soft keys are set before the cursor goes back to the top row.
        selectedIndex = state = 0;
        // The content height is one bar per table, so 12 tables at barHeight 20 give 240; the
        // visible height matches the clip used in paint.
        Game.gridView.setGrid(10, 30 + GameScreen.barHeight, Game.screenWidth - 20, GameScreen.barHeight, Game.screenWidth - 20,
                entries.size() * GameScreen.barHeight, Game.screenWidth - 20, Game.screenHeight - 60 - 2 * GameScreen.barHeight, entries.size());
    }

    public final void show() {
        super.show();
        leftSoftKey = menuItem;
        centerSoftKey = chooseItem;
        rightSoftKey = closeItem;
    }

    public final void setState(int state) {
        // A second tap on the chosen table joins it.
        if (Game.active && this.state == state && centerSoftKey != null) {
            centerSoftKey.action.execute();
        }
        // The check above must read this.state before these assignments; moving them up would make
        // every tap join.
        selectedIndex = state;
        super.setState(state);
    }

    public final void reset() {
        entries = new Vector();
    }

    /** Joins the chosen table, with its password when it has one. */
    public static void showBoard(PhomConfig config) {
        // With no tables there is nothing to join, and elementAt would fail.
        if (config.entries.size() == 0) {
            return;
        }
        PlayerData table = (PlayerData) config.entries.elementAt(config.selectedIndex);
        if (table.flagged) {
            Game.inputDialog.showMessage("M\u1eadt kh\u1ea9u", new JoinTableAction(config), 3);
            Game.currentDialog = Game.inputDialog;
            return;
        }
        // No password: sends the room, the table number and an empty string straight away, then
        // waits.
        NetworkRequests.getInstance().sendTwoBytesAndString(config.roomId, table.typeId, "");
        Game.showWaiting("Xin ch\u1edd...");
    }

    public static void promptTableNumber(PhomConfig config) {
        Game.inputForm.showMessage("\u0110\u1ebfn b\u00e0n s\u1ed1", new ParseIntCommand(config), 1);
        Game.currentDialog = Game.inputForm;
    }

    /** Goes to the table typed, asking its password when the list shows one. */
    public final void joinTable() {
        for (int i = 0; i < entries.size(); i++) {
            PlayerData table = (PlayerData) entries.elementAt(i);
            // Only a table that is both in the list and flagged asks for a password; a number not
            // in the list is sent as typed.
            if (table.typeId == tableNumber && table.flagged) {
                Game.inputForm.showMessage("M\u1eadt kh\u1ea9u", new SendCommand(this), 3);
                Game.currentDialog = Game.inputForm;
                return;
            }
        }
        // Empties the form's text before SendCommand runs without showing the prompt.
        Game.inputForm.scrollBar.setText("");
        new SendCommand(this).execute();
    }

    /** Back to the rooms. */
    public final void reload() {
        Game.showLoading("L\u1ea5y danh s\u00e1ch ph\u00f2ng..");
        NetworkRequests.getInstance().requestJoin();
    }

    public final void initContent() {
    }

    public final void paint(Graphics g) {
        Game.background.paint(g);
        // Centred title at the top: the room name and this room's number.
        TextStyle.label.drawString(g, RoomListScreen.roomName + " - Ph\u00f2ng " + roomId, Game.centerX, 6, 2);
        // Moves the origin to the list top, the same y that setTables gave the grid; after the
        // clip, the scroll offset shifts the rows up.
        g.translate(0, 30 + GameScreen.barHeight);
        g.setClip(10, 0, Game.screenWidth - 20, Game.screenHeight - 60 - 2 * GameScreen.barHeight);
        g.translate(0, -Menu.scrollTop);
        for (int i = 0; i < entries.size(); i++) {
            PlayerData table = (PlayerData) entries.elementAt(i);
            int y = i * GameScreen.barHeight;
            if (i == state) {
                Notifier.drawHighlight(g, 10, y, Game.screenWidth - 20, GameScreen.barHeight);
            }
            // A row reads like "Bàn 5  2/4  1000 xu", with a trailing star when the table has a
            // password.
            TextStyle.body.drawString(g, "B\u00e0n " + table.typeId + "  " + table.levelId + "/" + table.slot + "  " + table.count + " xu"
                    + (table.flagged ? "  *" : ""), 16, y + 3, 0);
            // Right-aligned at the far edge: "đang chơi" while the table plays, else the owner's
            // name.
            TextStyle.info.drawString(g, table.active ? "\u0111ang ch\u01a1i" : table.name, Game.screenWidth - 16, y + 3, 1);
        }
        super.paint(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.eq");
    }

    public static void staticSuperCleaningRoutine() {
        // Drops the shared instance and the mode so the next getInstance builds a fresh screen.
        instance = null;
        gameMode = 0;
    }
}
