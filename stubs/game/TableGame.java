/* Stand-in for the game's server (see GameServer): a game played at a GameTable. The table calls
 * move when a bot's turn comes (its own move) or a player's time has run out (timedOut). */
package game;

import java.io.DataInputStream;
import java.io.IOException;

abstract class TableGame {
    final GameTable table;

    TableGame(GameTable table) {
        this.table = table;
    }

    abstract void start() throws IOException;

    /** A move of the player at seat s. */
    abstract void handle(int s, int type, DataInputStream in) throws IOException;

    /** The bot at s moves, or the player at s let its time pass. */
    abstract void move(int s, boolean timedOut) throws IOException;

    /** The player at s leaves during the game. */
    abstract void leave(int s) throws IOException;
}
