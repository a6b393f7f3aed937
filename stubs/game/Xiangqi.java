/* Stand-in for the game's server (see GameServer): Cờ tướng. Squares x + 9 * y (x 0..8, y 0..9),
 * red (the first player, positive pieces) at y 9, black (negative) at y 0; pieces 1 general,
 * 2 advisor, 3 elephant, 4 horse, 5 chariot, 6 cannon, 7 soldier. A move (21 {b from, b to}) must
 * follow how the piece moves and leave its own general out of check and not facing the other; the
 * side left without a move loses. The bot mates when it can, else takes the most it can, else
 * moves at random. It stands worse with less material. */
package game;

import java.util.Vector;

final class Xiangqi extends BoardGame {
    private static final int[] VALUE = {0, 1000, 2, 2, 4, 9, 4, 1};
    final byte[] board = new byte[90];

    Xiangqi(GameTable table) {
        super(table);
        byte[] back = {5, 4, 3, 2, 1, 2, 3, 4, 5};
        for (int x = 0; x < 9; x++) {
            board[x] = (byte) -back[x];
            board[81 + x] = back[x];
        }
        for (int x = 0; x < 9; x += 2) {
            board[27 + x] = -7;
            board[54 + x] = 7;
        }
        board[19] = board[25] = -6;
        board[64] = board[70] = 6;
    }

    /** 1 for the first player's seat (red), -1 for the other. */
    int color(int s) {
        return s == side[0] ? 1 : -1;
    }

    boolean play(int s, int from, int to) {
        if (from < 0 || from >= 90 || to < 0 || to >= 90 || board[from] * color(s) <= 0 || !legal(board, from, to)) {
            return false;
        }
        board[to] = board[from];
        board[from] = 0;
        return true;
    }

    boolean won(int s) {
        return moves(board, -color(s)).size() == 0;
    }

    /** The legal moves of a color: {from, to}. */
    static Vector moves(byte[] b, int color) {
        Vector out = new Vector();
        for (int from = 0; from < 90; from++) {
            if (b[from] * color > 0) {
                for (int to = 0; to < 90; to++) {
                    if (legal(b, from, to)) {
                        out.addElement(new int[] {from, to});
                    }
                }
            }
        }
        return out;
    }

    int[] choose(int s) {
        Vector all = moves(board, color(s));
        int[] best = null;
        int bestValue = -1;
        for (int i = 0; i < all.size(); i++) {
            int[] m = (int[]) all.elementAt(i);
            byte taken = board[m[1]];
            board[m[1]] = board[m[0]];
            board[m[0]] = 0;
            int value = moves(board, -color(s)).size() == 0 ? 10000 : VALUE[Math.abs(taken)];
            board[m[0]] = board[m[1]];
            board[m[1]] = taken;
            if (value > bestValue) {
                bestValue = value;
                best = m;
            }
        }
        return bestValue > 0 ? best : all.size() == 0 ? null : (int[]) all.elementAt(table.random.nextInt(all.size()));
    }

    boolean worse(int s) {
        int mine = 0, theirs = 0;
        for (int i = 0; i < 90; i++) {
            if (board[i] * color(s) > 0) mine += VALUE[Math.abs(board[i])];
            if (board[i] * color(s) < 0) theirs += VALUE[Math.abs(board[i])];
        }
        return mine < theirs;
    }

    static boolean legal(byte[] b, int from, int to) {
        if (!reaches(b, from, to)) {
            return false;
        }
        int color = b[from] > 0 ? 1 : -1;
        byte taken = b[to];
        b[to] = b[from];
        b[from] = 0;
        boolean safe = !attacked(b, color);
        b[from] = b[to];
        b[to] = taken;
        return safe;
    }

    /** Whether color's general is attacked or faces the other general. */
    static boolean attacked(byte[] b, int color) {
        int general = -1;
        for (int i = 0; i < 90; i++) {
            if (b[i] == color) general = i;
        }
        for (int i = 0; i < 90; i++) {
            if (b[i] * color < 0 && (reaches(b, i, general) || b[i] == -color && i % 9 == general % 9 && between(b, i, general) == 0)) {
                return true;
            }
        }
        return false;
    }

    static int between(byte[] b, int from, int to) {
        int step = from % 9 == to % 9 ? 9 : 1;
        int n = 0;
        for (int i = Math.min(from, to) + step; i < Math.max(from, to); i += step) {
            if (b[i] != 0) n++;
        }
        return n;
    }

    static boolean reaches(byte[] b, int from, int to) {
        if (from < 0 || to < 0 || from == to || b[from] == 0 || b[from] * b[to] > 0) {
            return false;
        }
        int color = b[from] > 0 ? 1 : -1;
        int x = from % 9, y = from / 9, tx = to % 9, ty = to / 9, dx = tx - x, dy = ty - y;
        int ax = Math.abs(dx), ay = Math.abs(dy);
        boolean palace = tx >= 3 && tx <= 5 && (color > 0 ? ty >= 7 : ty <= 2);
        switch (b[from] * color) {
            case 1: return palace && ax + ay == 1;
            case 2: return palace && ax == 1 && ay == 1;
            case 3: return (color > 0 ? ty >= 5 : ty <= 4) && ax == 2 && ay == 2 && b[from + dx / 2 + 9 * (dy / 2)] == 0;
            case 4: return ax == 1 && ay == 2 && b[from + 9 * (dy / 2)] == 0 || ax == 2 && ay == 1 && b[from + dx / 2] == 0;
            case 5: return (dx == 0 || dy == 0) && between(b, from, to) == 0;
            case 6: return (dx == 0 || dy == 0) && between(b, from, to) == (b[to] == 0 ? 0 : 1);
            default: return dy == -color && dx == 0 || (color > 0 ? y <= 4 : y >= 5) && dy == 0 && ax == 1;
        }
    }
}
