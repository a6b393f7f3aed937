/* Stand-in for the game's server (see GameServer): Caro on a 20x20 board (x the column, y the
 * row). A move goes on an empty cell; a run of exactly five wins, unless another stone blocks it
 * at both ends (six or more do not win). The bot wins when it can, blocks a four, else lengthens
 * its own longest line. It stands worse when the other has the longer line. */
package game;

final class Caro extends BoardGame {
    /** -1 empty, else the seat whose stone it is. */
    final int[][] board = new int[20][20];
    private int lastX = 10;
    private int lastY = 10;

    Caro(GameTable table) {
        super(table);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                board[x][y] = -1;
            }
        }
    }

    boolean play(int s, int x, int y) {
        if (x < 0 || x >= 20 || y < 0 || y >= 20 || board[x][y] != -1) {
            return false;
        }
        board[x][y] = s;
        lastX = x;
        lastY = y;
        return true;
    }

    boolean won(int s) {
        return fives(board, lastX, lastY);
    }

    /** Whether the stone at (x, y) makes a run of exactly five not blocked at both ends. */
    static boolean fives(int[][] b, int x, int y) {
        int[][] dirs = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};
        for (int d = 0; d < 4; d++) {
            int dx = dirs[d][0], dy = dirs[d][1];
            int back = run(b, x, y, -dx, -dy), ahead = run(b, x, y, dx, dy);
            if (back + ahead + 1 == 5 && !(blocked(b, x, y, -dx, -dy, back) && blocked(b, x, y, dx, dy, ahead))) {
                return true;
            }
        }
        return false;
    }

    /** The stones like (x, y)'s after it in a direction. */
    static int run(int[][] b, int x, int y, int dx, int dy) {
        int n = 0;
        for (int i = x + dx, j = y + dy; i >= 0 && i < 20 && j >= 0 && j < 20 && b[i][j] == b[x][y]; i += dx, j += dy) {
            n++;
        }
        return n;
    }

    /** Whether another player's stone ends the run of n stones after (x, y). */
    private static boolean blocked(int[][] b, int x, int y, int dx, int dy, int n) {
        int i = x + dx * (n + 1), j = y + dy * (n + 1);
        return i >= 0 && i < 20 && j >= 0 && j < 20 && b[i][j] != -1 && b[i][j] != b[x][y];
    }

    /** The longest line a stone of s at (x, y) would make. */
    private int line(int s, int x, int y) {
        board[x][y] = s;
        int best = 0;
        int[][] dirs = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};
        for (int d = 0; d < 4; d++) {
            best = Math.max(best, run(board, x, y, dirs[d][0], dirs[d][1]) + run(board, x, y, -dirs[d][0], -dirs[d][1]) + 1);
        }
        board[x][y] = -1;
        return best;
    }

    int[] choose(int s) {
        int[] best = null;
        int bestScore = -1;
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                if (board[x][y] != -1 || Math.abs(x - lastX) > 4 && Math.abs(y - lastY) > 4 && bestScore >= 0) {
                    continue;
                }
                board[x][y] = s;
                boolean wins = fives(board, x, y);
                board[x][y] = other(s);
                boolean blocks = fives(board, x, y) || line(other(s), x, y) >= 5;
                board[x][y] = -1;
                int mine = line(s, x, y);
                int theirs = line(other(s), x, y);
                int score = wins ? 1000 : blocks ? 500 : theirs >= 5 ? 400 : mine * 10 - Math.abs(x - 10) - Math.abs(y - 10);
                if (score > bestScore) {
                    bestScore = score;
                    best = new int[] {x, y};
                }
            }
        }
        return best;
    }

    /** The other has a longer line than s. */
    boolean worse(int s) {
        return longest(other(s)) > longest(s);
    }

    private int longest(int s) {
        int best = 0;
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                if (board[x][y] == s) {
                    board[x][y] = -1;
                    best = Math.max(best, line(s, x, y));
                    board[x][y] = s;
                }
            }
        }
        return best;
    }
}
