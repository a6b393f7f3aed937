/* Stand-in for the game's server (see GameServer): Tiến lên for 2 to 4 seats. Cards 0..51, rank
 * v / 4 (0 the 3 ... 11 the A, 12 the 2), suit v % 4 (♠ ♣ ♦ ♥), a card beating another of its rank
 * by suit. Each gets 13 cards; in the first game the holder of the 3♠ leads, later the last
 * winner. A play is one card, a pair, three or four of a rank, three or more in a row (no 2), or
 * three or more pairs in a row (no 2); it beats the last play of the round when it is of the same
 * kind and length with a higher top card; four of a rank or three pairs in a row also beat a single
 * 2, four pairs in a row a pair of 2s. A player passes (49) unless it leads; when all others passed,
 * the last to play leads a new round. The first out of cards wins the bet from each other; the
 * others place by the cards they kept. A hand that wins as dealt ("Tới trắng": four 2s, a dragon
 * 3..A, six pairs, five pairs in a row, in the first game four 3s) wins when claimed (53).
 * Packets to the client (TienLenPacketHandler): 20 {b first seat, 13*b cards, i turn seconds},
 * 21 {i player, b n, n*b cards, i next}, 49 {i player, i next, B new round}, 54 {u text},
 * 53 {i player, 13*b its hand}, 51 {i player, b place, i money, i cards kept} for each, then 50 {}.
 * The bot leads its lowest card and beats with the lowest play it has of the kind asked, else
 * passes; a player whose time runs out does the same. */
package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import game.GameServer.Packet;

final class TienLen extends TableGame {
    /** The table's first game (the 3♠ leads, four 3s win as dealt); the seat that won last. */
    static final java.util.Hashtable lastWinner = new java.util.Hashtable();
    final Vector[] hands = new Vector[4];
    final boolean[] passed = new boolean[4];
    /** The play to beat (sorted values), or null when the round is new; who made it. */
    int[] top;
    int topSeat = -1;
    boolean firstGame;

    TienLen(GameTable table) {
        super(table);
        for (int i = 0; i < 4; i++) hands[i] = new Vector();
    }

    void start() throws IOException {
        Vector deck = new Vector();
        for (int c = 0; c < 52; c++) deck.insertElementAt(new Integer(c), table.random.nextInt(deck.size() + 1));
        int[] seats = table.inPlay();
        if (table.dealNext != null) {
            deck.removeAll(table.dealNext);
            hands[table.owner].addAll(table.dealNext);
            table.dealNext = null;
        }
        Integer won = (Integer) lastWinner.get(table);
        firstGame = won == null;
        int first = won == null || table.seat[won.intValue()] == null ? -1 : won.intValue();
        for (int k = 0; k < seats.length; k++) {
            while (hands[seats[k]].size() < 13) {
                Integer c = (Integer) deck.remove(0);
                hands[seats[k]].addElement(c);
                if (c.intValue() == 0 && first < 0) first = seats[k];
            }
        }
        if (first < 0) first = seats[0];
        for (int k = 0; k < seats.length; k++) {
            GameTable.Seat seat = table.seat[seats[k]];
            if (seat.bot()) continue;
            Packet p = table.packet(20);
            p.out().writeByte(first);
            for (int i = 0; i < 13; i++) p.out().writeByte(((Integer) hands[seats[k]].elementAt(i)).intValue());
            p.out().writeInt(table.turnSeconds);
            seat.session.send(p);
        }
        table.setTurn(first);
    }

    /** The kind of a play (sorted values): 1 single, 2 pair, 3 three, 4 four, 5 a row, 6 pairs in a row; 0 none. */
    static int kind(int[] v) {
        int n = v.length;
        if (n == 0) return 0;
        boolean same = true;
        for (int i = 1; i < n; i++) same &= v[i] / 4 == v[0] / 4;
        if (same && n <= 4) return n;
        if (v[n - 1] / 4 == 12) return 0;
        boolean row = n >= 3;
        for (int i = 1; i < n; i++) row &= v[i] / 4 == v[i - 1] / 4 + 1;
        if (row) return 5;
        boolean pairs = n >= 6 && n % 2 == 0;
        for (int i = 0; pairs && i < n; i += 2) {
            pairs = v[i] / 4 == v[i + 1] / 4 && (i == 0 || v[i] / 4 == v[i - 2] / 4 + 1);
        }
        return pairs ? 6 : 0;
    }

    /** Whether play beats top (both sorted). */
    static boolean beats(int[] play, int[] top) {
        int k = kind(play), t = kind(top);
        if (k == 0) return false;
        if (k == t && play.length == top.length) return play[play.length - 1] > top[top.length - 1];
        boolean twos = top[0] / 4 == 12;
        if (twos && t == 1) return k == 4 || k == 6;
        if (twos && t == 2) return k == 6 && play.length >= 8;
        return k == 4 && t == 4 && play[3] > top[3];
    }

    /** Whether a hand wins as dealt. */
    static boolean winsAsDealt(Vector hand, boolean firstGame) {
        int[] count = new int[13];
        for (int i = 0; i < hand.size(); i++) count[((Integer) hand.elementAt(i)).intValue() / 4]++;
        int ranks = 0, pairs = 0, row = 0, longest = 0;
        for (int r = 0; r < 13; r++) {
            if (r < 12 && count[r] > 0) ranks++;
            pairs += count[r] / 2;
            row = r < 12 && count[r] >= 2 ? row + 1 : 0;
            longest = Math.max(longest, row);
        }
        return count[12] == 4 || ranks == 12 || pairs >= 6 || longest >= 5 || firstGame && count[0] == 4;
    }

    void handle(int s, int type, DataInputStream in) throws IOException {
        in.readShort();
        if (type == 53) {
            if (hands[s].size() == 13 && winsAsDealt(hands[s], firstGame)) {
                Packet p = table.packet(53);
                p.out().writeInt(table.seat[s].id);
                for (int i = 0; i < 13; i++) p.out().writeByte(((Integer) hands[s].elementAt(i)).intValue());
                table.broadcast(p);
                finish(s);
            }
            return;
        }
        if (s != table.turn) return;
        if (type == 49) {
            pass(s);
            return;
        }
        int[] play = new int[in.readByte()];
        for (int i = 0; i < play.length; i++) play[i] = in.readByte();
        java.util.Arrays.sort(play);
        if (!play(s, play)) {
            Packet p = table.packet(54);
            p.out().writeUTF("B\u00e0i \u0111\u00e1nh kh\u00f4ng h\u1ee3p l\u1ec7.");
            table.seat[s].session.send(p);
        }
    }

    private boolean play(int s, int[] play) throws IOException {
        for (int i = 0; i < play.length; i++) {
            if (!hands[s].contains(new Integer(play[i]))) return false;
        }
        if (top == null ? kind(play) == 0 : !beats(play, top)) return false;
        for (int i = 0; i < play.length; i++) hands[s].removeElement(new Integer(play[i]));
        top = play;
        topSeat = s;
        int next = nextIn(s);
        Packet p = table.packet(21);
        p.out().writeInt(table.seat[s].id);
        p.out().writeByte(play.length);
        for (int i = 0; i < play.length; i++) p.out().writeByte(play[i]);
        p.out().writeInt(table.seat[next].id);
        table.broadcast(p);
        if (hands[s].size() == 0) {
            finish(s);
            return true;
        }
        if (next == s) {
            newRound(s, s);
        }
        table.setTurn(next);
        return true;
    }

    /** The next seat after s that has not passed this round. */
    private int nextIn(int s) {
        int n = table.next(s);
        while (passed[n] && n != topSeat) n = table.next(n);
        return n;
    }

    private void pass(int s) throws IOException {
        if (top == null) return;
        passed[s] = true;
        int next = nextIn(s);
        newRound(s, next);
        table.setTurn(next);
    }

    /** Tells that s passed and next plays; a new round when next made the last play. */
    private void newRound(int s, int next) throws IOException {
        boolean again = next == topSeat;
        Packet p = table.packet(49);
        p.out().writeInt(table.seat[s].id);
        p.out().writeInt(table.seat[next].id);
        p.out().writeBoolean(again);
        table.broadcast(p);
        if (again) {
            top = null;
            for (int i = 0; i < 4; i++) passed[i] = false;
        }
    }

    /** The bot's turn, or a player's that ran out. */
    void move(int s, boolean timedOut) throws IOException {
        Vector hand = hands[s];
        int[] lowest = {((Integer) hand.elementAt(0)).intValue()};
        for (int i = 1; i < hand.size(); i++) lowest[0] = Math.min(lowest[0], ((Integer) hand.elementAt(i)).intValue());
        if (top == null) {
            play(s, lowest);
            return;
        }
        int[] best = null;
        int[] values = new int[hand.size()];
        for (int i = 0; i < values.length; i++) values[i] = ((Integer) hand.elementAt(i)).intValue();
        java.util.Arrays.sort(values);
        int n = top.length;
        for (int i = 0; i + n <= values.length && best == null; i++) {
            int[] candidate = new int[n];
            int k = kind(top);
            int j = 0;
            for (int c = i; c < values.length && j < n; c++) {
                boolean fits = j == 0 || (k <= 4 ? values[c] / 4 == candidate[0] / 4
                        : k == 5 ? values[c] / 4 == candidate[j - 1] / 4 + 1
                        : j % 2 == 1 ? values[c] / 4 == candidate[j - 1] / 4 : values[c] / 4 == candidate[j - 1] / 4 + 1);
                if (fits) candidate[j++] = values[c];
            }
            if (j == n && beats(candidate, top)) best = candidate;
        }
        if (best != null) play(s, best); else pass(s);
    }

    private void finish(int winner) throws IOException {
        lastWinner.put(table, new Integer(winner));
        int[] seats = table.inPlay();
        int place = 2;
        for (int kept = 0; kept <= 13; kept++) {
            for (int k = 0; k < seats.length; k++) {
                int s = seats[k];
                if (s == winner ? kept > 0 : hands[s].size() != kept) continue;
                int money = s == winner ? table.bet * (seats.length - 1) : -table.bet;
                table.seat[s].pay(money);
                Packet p = table.packet(51);
                p.out().writeInt(table.seat[s].id);
                p.out().writeByte(s == winner ? 1 : place++);
                p.out().writeInt(money);
                p.out().writeInt(hands[s].size());
                table.broadcast(p);
            }
        }
        table.broadcast(table.packet(50));
        table.end();
    }

    void leave(int s) throws IOException {
        finish(table.next(s));
    }
}
