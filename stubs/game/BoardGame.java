/* Stand-in for the game's server (see GameServer): what Caro and Xiangqi share, the two-player
 * board games of ChatListener: 20 {b turn seconds, i first} starts, 21 {i player, b x, b y,
 * i next} a move, 22 {i winner, b x, b y} the winning move, 23 {i player} that player's time ran
 * out, 24 {} the other offers a draw (answered 24 {B yes}), 25 {} drawn, 26 {} refused,
 * 27 {i loser} resigned, then 37 (no room or table) {b result 1/0/-1, i player, i points,
 * i money} for each player. The client moves 21 {x, y} and claims its win 22; 24 {B} offers a
 * draw (or answers one), 27 resigns. A bot takes a draw when it stands worse, and offers one (once
 * a game) when its turn comes and it stands worse. */
package game;

import java.io.DataInputStream;
import java.io.IOException;

import game.GameServer.Packet;

abstract class BoardGame extends TableGame {
    /** The seats: 0 (the owner) moves first. */
    final int[] side = new int[2];
    /** A draw offered by this seat, or -1. */
    int offer = -1;
    private boolean botOffered;

    BoardGame(GameTable table) {
        super(table);
        int[] s = table.inPlay();
        side[0] = table.owner;
        side[1] = s[0] == table.owner ? s[1] : s[0];
    }

    int id(int s) {
        return table.seat[s].id;
    }

    int other(int s) {
        return s == side[0] ? side[1] : side[0];
    }

    void start() throws IOException {
        Packet p = table.packet(20);
        p.out().writeByte(table.turnSeconds);
        p.out().writeInt(id(side[0]));
        table.broadcast(p);
        table.setTurn(side[0]);
    }

    /** Applies a move of seat s if it is legal; the other's turn then. */
    abstract boolean play(int s, int x, int y);

    /** Whether the move just made by s wins. */
    abstract boolean won(int s);

    /** The bot's move: {x, y}. */
    abstract int[] choose(int s);

    /** Whether s stands worse than its opponent (a bot then takes a draw). */
    abstract boolean worse(int s);

    void handle(int s, int type, DataInputStream in) throws IOException {
        in.readShort();
        switch (type) {
            case 21:
            case 22:
                if (s == table.turn) {
                    int x = in.readByte(), y = in.readByte();
                    if (play(s, x, y)) {
                        moved(s, x, y);
                    }
                }
                return;
            case 24: {
                boolean yes = in.readBoolean();
                if (offer == other(s)) {
                    answer(s, yes);
                } else if (offer < 0) {
                    offer = s;
                    if (table.seat[other(s)].bot()) {
                        answer(other(s), worse(other(s)));
                    } else {
                        table.seat[other(s)].session.send(table.packet(24));
                    }
                }
                return;
            }
            case 27: {
                Packet p = table.packet(27);
                p.out().writeInt(id(s));
                table.broadcast(p);
                finish(other(s));
            }
        }
    }

    private void answer(int s, boolean yes) throws IOException {
        int asker = offer;
        offer = -1;
        if (yes) {
            table.broadcast(table.packet(25));
            finish(-1);
        } else if (!table.seat[asker].bot()) {
            table.seat[asker].session.send(table.packet(26));
        }
    }

    private void moved(int s, int x, int y) throws IOException {
        if (won(s)) {
            Packet p = table.packet(22);
            p.out().writeInt(id(s));
            p.out().writeByte(x);
            p.out().writeByte(y);
            table.broadcast(p);
            finish(s);
            return;
        }
        Packet p = table.packet(21);
        p.out().writeInt(id(s));
        p.out().writeByte(x);
        p.out().writeByte(y);
        p.out().writeInt(id(other(s)));
        table.broadcast(p);
        table.setTurn(other(s));
    }

    void move(int s, boolean timedOut) throws IOException {
        if (timedOut) {
            Packet p = table.packet(23);
            p.out().writeInt(id(s));
            table.broadcast(p);
            finish(other(s));
            return;
        }
        if (!botOffered && offer < 0 && worse(s)) {
            botOffered = true;
            offer = s;
            table.seat[other(s)].session.send(table.packet(24));
        }
        int[] m = choose(s);
        if (m != null && play(s, m[0], m[1])) {
            moved(s, m[0], m[1]);
        }
    }

    void leave(int s) throws IOException {
        finish(other(s));
    }

    /** The end: the winner (-1 a draw) takes the bet from the other; 37 tells each result. */
    void finish(int winner) throws IOException {
        Packet p = new Packet(37);
        for (int i = 0; i < 2; i++) {
            int s = side[i];
            GameTable.Seat seat = table.seat[s];
            int result = winner < 0 ? 0 : winner == s ? 1 : -1;
            int money = result * table.bet;
            if (seat != null) {
                seat.pay(money);
                if (seat.account != null) {
                    seat.account.points = Math.max(0, seat.account.points + 10 * result);
                }
            }
            p.out().writeByte(result);
            p.out().writeInt(seat == null ? -1 : seat.id);
            p.out().writeInt(10 * result);
            p.out().writeInt(money);
        }
        table.broadcast(p);
        table.end();
    }
}
