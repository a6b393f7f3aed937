/*
 * Keeps the 90-square board, the cursor and the picked piece, and checks moves with static
 * helpers. reaches tests how a piece moves, attacked tests whether a general is threatened or
 * faces the other on an empty file, and legal tries a move on the array and then undoes it.
 * handleInput moves the cursor by key or tap and calls choose, which records selection and fires
 * DragMode.moveCommand; select applies the opponent's move. handleInput and paint both run update
 * first while initialized is false.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * The Cờ tướng board of BattleScreen: the pieces (positive red, who moves first, negative black;
 * 1 general, 2 advisor, 3 elephant, 4 horse, 5 chariot, 6 cannon, 7 soldier) on the 9x10 points,
 * a square being x + 9 * y with red's side at the bottom (y 9). The player picks a piece and a
 * point it may go to (by the rules, without leaving its general in check or facing the other);
 * the move is then played (selection: from, to). reversed turns the board for black.
 */
public final class BoardView {
    public static boolean reversed;
    /** The move just made leaves the other side without a move. */
    public static boolean gameOver;
    /** The own move came back from the server. */
    public static boolean animating;
    /**
     * Labels indexed by piece kind (the absolute value); index 0 is never drawn because empty
     * squares are skipped.
     */
    private static final String[] NAMES = {"", "Tg", "S", "T", "M", "X", "P", "B"};
    /** 0 picking a piece, 1 picking where it goes. */
    public int state;
    public boolean initialized;
    /** The move to play: from, to. */
    public byte[] selection;
    private final byte[] board = new byte[90];
    private int cursorX = 4;
    private int cursorY = 7;
    /**
     * -1 while no piece is picked; reaches rejects a negative from, so choosing a target before
     * picking does nothing.
     */
    private int picked = -1;
    /**
     * The last move's squares, which paint outlines; -1 before any move.
     */
    private int lastFrom = -1;
    private int lastTo = -1;
    private int cell;
    private int left;
    private int top;

    static {
        CalraRel.classLoaded("com.q");
    }

    public BoardView() {
        // The static flags are shared by every instance, and each new board resets them.
        reversed = false;
        gameOver = false;
        animating = false;
        // Black's back rank fills squares 0-8 as negatives and red's fills 81-89 as positives,
        // with the general on the middle file; for example, board[4] = -1 and board[85] = 1.
        byte[] back = {5, 4, 3, 2, 1, 2, 3, 4, 5};
        for (int x = 0; x < 9; x++) {
            board[x] = (byte) -back[x];
            board[81 + x] = back[x];
        }
        // Soldiers go on files 0, 2, 4, 6 and 8 of rows 3 (from 27) and 6 (from 54).
        for (int x = 0; x < 9; x += 2) {
            board[27 + x] = -7;
            board[54 + x] = 7;
        }
        // Cannons go on files 1 and 7 of rows 2 and 7: for example, 19 = 1 + 9 * 2 and 70 = 7 + 9
        // * 7.
        board[19] = board[25] = -6;
        board[64] = board[70] = 6;
    }

    /** Lays the board out for the screen. */
    public final void update() {
        // cell is the largest spacing that fits 8 gaps across with 20 px spare and 9 gaps down
        // with 70 px spare. For example, 240x320 gives min(27, 27) = 27, left = (240 - 216) / 2 =
        // 12 and top = 26 + 13 = 39.
        cell = Math.min((Game.screenWidth - 20) / 8, (Game.screenHeight - 70) / 9);
        left = (Game.screenWidth - 8 * cell) / 2;
        top = 26 + cell / 2;
        initialized = true;
    }

    private boolean ownPiece(int square) {
        // When playing black, the own pieces are the negative ones.
        return reversed ? board[square] < 0 : board[square] > 0;
    }

    /** The screen point of a square, turned for black. */
    private int screenX(int square) {
        // Black sees the board turned by 180 degrees: file x shows at 8 - x and row y shows at 9 -
        // y.
        return left + (reversed ? 8 - square % 9 : square % 9) * cell;
    }

    private int screenY(int square) {
        return top + (reversed ? 9 - square / 9 : square / 9) * cell;
    }

    public final void handleInput() {
        if (!initialized) {
            update();
        }
        if (Game.keys[2] && cursorY > 0) cursorY--;
        if (Game.keys[8] && cursorY < 9) cursorY++;
        if (Game.keys[4] && cursorX > 0) cursorX--;
        if (Game.keys[6] && cursorX < 8) cursorX++;
        // A tap inside the board area, where each point owns a cell centred on it, moves the
        // cursor to the nearest point. For example, with left 12 and cell 27, a tap at x 50 gives
        // (50 - 12 + 13) / 27 = 1.
        if (Game.pointerTapped && Game.isPointerInRect(left - cell / 2, top - cell / 2, 9 * cell, 10 * cell)) {
            cursorX = (Game.pointerX - left + cell / 2) / cell;
            cursorY = (Game.pointerY - top + cell / 2) / cell;
            choose();
        } else if (Game.keys[5]) {
            // The fire key is consumed so that one press chooses only once.
            Game.keys[5] = false;
            choose();
        }
    }

    /** Picks the piece under the cursor, or moves the piece picked there. */
    private void choose() {
        // The cursor is in screen terms, so for black it is turned back to a board square; for
        // example, cursor (0, 0) becomes square 8 + 81 = 89.
        int square = reversed ? 8 - cursorX + 9 * (9 - cursorY) : cursorX + 9 * cursorY;
        // Nothing is chosen while a move waits to be sent or when it is not the local player's
        // turn.
        if (selection != null || GamePacketHandler.table.currentTurn != GameMidlet.gameData.userId) {
            return;
        }
        // Choosing another own piece changes the pick, even in state 1.
        if (ownPiece(square)) {
            picked = square;
            state = 1;
        } else if (state == 1 && legal(board, picked, square)) {
            selection = new byte[] {(byte) picked, (byte) square};
            move(picked, square);
            state = 0;
            picked = -1;
            // The test uses the other side: 1 (red) when playing black, -1 otherwise.
            gameOver = !hasMove(board, reversed ? 1 : -1);
            DragMode.moveCommand.action.execute();
        }
    }

    public final boolean checkEnd() {
        return gameOver;
    }

    /** The other side's move. */
    public final void select(byte from, byte to) {
        move(from, to);
    }

    private void move(int from, int to) {
        board[to] = board[from];
        board[from] = 0;
        lastFrom = from;
        lastTo = to;
    }

    /** Whether side (1 red, -1 black) has a move. */
    static boolean hasMove(byte[] b, int side) {
        for (int from = 0; from < 90; from++) {
            if (b[from] * side > 0) {
                for (int to = 0; to < 90; to++) {
                    if (legal(b, from, to)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A move by the rules that leaves its side's general safe. */
    static boolean legal(byte[] b, int from, int to) {
        if (!reaches(b, from, to)) {
            return false;
        }
        int side = b[from] > 0 ? 1 : -1;
        byte taken = b[to];
        // The move is made on the array itself and undone below, so b is unchanged when legal
        // returns.
        b[to] = b[from];
        b[from] = 0;
        boolean safe = !attacked(b, side);
        b[from] = b[to];
        b[to] = taken;
        return safe;
    }

    /** Whether side's general is attacked, or faces the other general. */
    static boolean attacked(byte[] b, int side) {
        int general = -1;
        // If the side has no general, general stays -1, which matches no reaches or file test, so
        // the side counts as safe.
        for (int i = 0; i < 90; i++) {
            if (b[i] == side) {
                general = i;
            }
        }
        for (int i = 0; i < 90; i++) {
            // The second test is the flying-general rule: the enemy general on the same file with
            // no piece between them.
            if (b[i] * side < 0 && (reaches(b, i, general) || b[i] == -side && i % 9 == general % 9 && between(b, i, general) == 0)) {
                return true;
            }
        }
        return false;
    }

    /** The pieces strictly between two squares of one line. */
    private static int between(byte[] b, int from, int to) {
        // The same file steps by 9, and otherwise the step is 1 along the row; callers check that
        // the two squares share a line.
        int step = from % 9 == to % 9 ? 9 : 1;
        int n = 0;
        for (int i = Math.min(from, to) + step; i < Math.max(from, to); i += step) {
            if (b[i] != 0) {
                n++;
            }
        }
        return n;
    }

    /** Whether the piece at from may go to to by how it moves (its own general aside). */
    static boolean reaches(byte[] b, int from, int to) {
        // Rejects an index below 0 (such as picked -1), an empty from square, a null move and a
        // landing on an own piece (same sign).
        if (from < 0 || to < 0 || from == to || b[from] == 0 || b[from] * b[to] > 0) {
            return false;
        }
        int side = b[from] > 0 ? 1 : -1;
        int x = from % 9, y = from / 9, dx = to % 9 - x, dy = to / 9 - y;
        int ax = Math.abs(dx), ay = Math.abs(dy);
        // palace means files 3-5 of rows 7-9 for red or rows 0-2 for black; ownHalf means rows 5-9
        // for red and rows 0-4 for black.
        boolean palace = to % 9 >= 3 && to % 9 <= 5 && (side > 0 ? to / 9 >= 7 : to / 9 <= 2);
        boolean ownHalf = side > 0 ? to / 9 >= 5 : to / 9 <= 4;
        // Multiplying by side turns black's negative values into the kinds 1..7.
        switch (b[from] * side) {
            case 1:
                return palace && ax + ay == 1;
            case 2:
                return palace && ax == 1 && ay == 1;
            case 3:
                // The elephant's eye, the point midway along the move, must be empty.
                return ownHalf && ax == 2 && ay == 2 && b[from + dx / 2 + 9 * (dy / 2)] == 0;
            case 4:
                // The horse is blocked by the piece next to it in the long direction; for example,
                // from 64 moving up two and right one checks 64 - 9 = 55.
                return ax == 1 && ay == 2 && b[from + 9 * (dy / 2)] == 0 || ax == 2 && ay == 1 && b[from + dx / 2] == 0;
            case 5:
                return (dx == 0 || dy == 0) && between(b, from, to) == 0;
            case 6:
                // The cannon needs an empty line to move and exactly one piece between to capture.
                return (dx == 0 || dy == 0) && between(b, from, to) == (b[to] == 0 ? 0 : 1);
            default:
                // Soldier (kind 7): one step forward (up for red), and one step sideways once past
                // the river.
                boolean crossed = side > 0 ? y <= 4 : y >= 5;
                return dy == -side && dx == 0 || crossed && dy == 0 && ax == 1;
        }
    }

    public final void paint(Graphics g) {
        if (!initialized) {
            update();
        }
        g.setColor(0xe8c890);
        g.fillRect(left - cell / 2, top - cell / 2, 9 * cell, 10 * cell);
        g.setColor(0x5a3a10);
        for (int y = 0; y < 10; y++) {
            g.drawLine(left, top + y * cell, left + 8 * cell, top + y * cell);
        }
        for (int x = 0; x < 9; x++) {
            // File lines break at the river between rows 4 and 5, except on the two edge files
            // drawn next.
            g.drawLine(left + x * cell, top, left + x * cell, top + 4 * cell);
            g.drawLine(left + x * cell, top + 5 * cell, left + x * cell, top + 9 * cell);
        }
        g.drawLine(left, top + 4 * cell, left, top + 5 * cell);
        g.drawLine(left + 8 * cell, top + 4 * cell, left + 8 * cell, top + 5 * cell);
        for (int p = 0; p < 2; p++) {
            int py = top + p * 7 * cell;
            g.drawLine(left + 3 * cell, py, left + 5 * cell, py + 2 * cell);
            g.drawLine(left + 5 * cell, py, left + 3 * cell, py + 2 * cell);
        }
        // Pieces are circles with a radius just under half a cell, so neighbouring pieces do not
        // touch.
        int r = cell / 2 - 1;
        for (int i = 0; i < 90; i++) {
            int x = screenX(i), y = screenY(i);
            if (i == lastFrom || i == lastTo) {
                g.setColor(0x3080ff);
                g.drawRect(x - r - 1, y - r - 1, 2 * r + 2, 2 * r + 2);
            }
            if (board[i] != 0) {
                g.setColor(i == picked ? 0xffff80 : 0xfff4dc);
                g.fillArc(x - r, y - r, 2 * r, 2 * r, 0, 360);
                g.setColor(board[i] > 0 ? 0xc00000 : 0x000000);
                g.drawArc(x - r, y - r, 2 * r, 2 * r, 0, 360);
                g.drawString(NAMES[Math.abs(board[i])], x, y - g.getFont().getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
            }
        }
        g.setColor(0x00a000);
        // The cursor box uses the cursor's screen position directly, without turning it for black.
        g.drawRect(left + cursorX * cell - r - 2, top + cursorY * cell - r - 2, 2 * r + 4, 2 * r + 4);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.q");
    }

    public static void staticSuperCleaningRoutine() {
        reversed = false;
        gameOver = false;
        animating = false;
    }
}
