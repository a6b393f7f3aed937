/* Stand-in for the game's server (see GameServer): Phỏm for 2 to 4 seats. Cards 0..51, suit v % 4,
 * rank v / 4 with 0 the 3 ... 11 the A, 12 the 2; in a suit A is low (A 2 3 ... K). A phỏm is three
 * or more of a rank, or three or more in a row of one suit. Each gets 9 cards, the first 10 and it
 * throws at once; after that a turn draws (63) or eats the card the one before threw when it makes
 * a phỏm with two or more of the hand (67 {b* those cards}), then throws (21 {b card}); a card eaten
 * stays. On its fourth turn a player lays its phỏm down (65 {phỏm split by -1}) before throwing;
 * after that, before the throw, it may send cards that fit onto another's phỏm ("gửi", 64 {b* cards,
 * b seat}), keeping one card to throw.
 * After the fourth throws, the fewest points left (A 1 ... K 13) wins and takes the bet from each
 * other; a player with no phỏm (móm) comes last. Packets to the client (PhomPacketHandler):
 * 20 {b first seat, 9*b cards, i 10th card or -1, i turn seconds}, 63 {b seat} whose turn,
 * 21 {i player, i cards left, b card (-1 for the others)[, b 1 if its last turn]},
 * 67 {B ate[, b card]}, 64 {i player, B 1, b card, b seat} a throw, or with another's seat a card sent
 * onto its phỏm (refused: {i player, B 0, b seat}), 65 {i player, B ok, B móm, 4*i 0,
 * b* phỏm split by -1}, 49 {i player, i money}, 51 {4*i points, 4*i money won, b* cards left per
 * seat split by -1}. The bot eats when it can, lays down the longest phỏm first, sends what fits and
 * throws its highest card outside them; a player whose time runs out has the same done for it, but
 * sends nothing. */
package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import game.GameServer.Packet;

/**
 * Game state is held per seat, from 0 to 3, in parallel arrays that every method reads and
 * changes, and one shared flag, drawn, records whether the current turn has already taken a card.
 * start, draw and eat set drawn, and throwCard clears it, so a turn must take a card before it can
 * lay down, send or throw. handle reads a short, then every remaining byte, and ignores any seat
 * that does not hold table.turn. move makes a bot's choices and a timed-out player's choices
 * through these same private steps, so they pass the same checks. throwCard passes the turn with
 * table.next and calls finish once the next seat has already thrown four times. finish picks the
 * lowest points, adding 1000 to a seat that laid nothing down, moves the bet, broadcasts the
 * result and ends the table. order maps an ace to 0 and a 2 to 1, which keeps the ace low in runs,
 * and longest grows each run upward only from the card it starts at.
 */
final class Phom extends TableGame {
    final Vector[] hands = new Vector[4];
    final Vector[] thrown = new Vector[4];
    final Vector[] eaten = new Vector[4];
    final Vector[] laid = new Vector[4];
    final boolean[] laidDown = new boolean[4];
    final int[] throwsMade = new int[4];
    final Vector deck = new Vector();
    boolean drawn;
    int last = -1;

    Phom(GameTable table) {
        super(table);
        for (int i = 0; i < 4; i++) {
            hands[i] = new Vector();
            thrown[i] = new Vector();
            eaten[i] = new Vector();
            laid[i] = new Vector();
        }
    }

    static int order(int card) {
        return (card / 4 + 2) % 13;
    }

    void start() throws IOException {
        for (int c = 0; c < 52; c++) {
            deck.insertElementAt(new Integer(c), table.random.nextInt(deck.size() + 1));
        }
        if (table.dealNext != null) {
            deck.removeAll(table.dealNext);
            deck.addAll(0, table.dealNext);
            table.dealNext = null;
        }
        int[] seats = table.inPlay();
        int first = seats[0];
        for (int k = 0; k < seats.length; k++) {
            for (int i = 0; i < 9; i++) {
                hands[seats[k]].addElement(deck.remove(0));
            }
        }
        hands[first].addElement(deck.remove(0));
        for (int k = 0; k < seats.length; k++) {
            int s = seats[k];
            GameTable.Seat seat = table.seat[s];
            if (seat.bot()) continue;
            Packet p = table.packet(20);
            p.out().writeByte(first);
            for (int i = 0; i < 9; i++) {
                p.out().writeByte(((Integer) hands[s].elementAt(i)).intValue());
            }
            p.out().writeInt(s == first ? ((Integer) hands[s].elementAt(9)).intValue() : -1);
            p.out().writeInt(table.turnSeconds);
            seat.session.send(p);
        }
        drawn = true;
        table.setTurn(first);
    }

    /** Whether cards (Integers) are one phỏm. */
    static boolean isPhom(Vector cards) {
        if (cards.size() < 3) return false;
        int[] v = new int[cards.size()];
        for (int i = 0; i < v.length; i++) v[i] = ((Integer) cards.elementAt(i)).intValue();
        boolean sameRank = true, sameSuit = true;
        for (int i = 1; i < v.length; i++) {
            sameRank &= v[i] / 4 == v[0] / 4;
            sameSuit &= v[i] % 4 == v[0] % 4;
        }
        if (sameRank) return true;
        if (!sameSuit) return false;
        int[] o = new int[v.length];
        for (int i = 0; i < v.length; i++) o[i] = order(v[i]);
        java.util.Arrays.sort(o);
        for (int i = 1; i < o.length; i++) {
            if (o[i] != o[i - 1] + 1) return false;
        }
        return true;
    }

    /** The longest phỏm in cards, or null. */
    static Vector longest(Vector cards) {
        Vector best = null;
        for (int i = 0; i < cards.size(); i++) {
            int c = ((Integer) cards.elementAt(i)).intValue();
            Vector same = new Vector(), run = new Vector();
            for (int j = 0; j < cards.size(); j++) {
                if (((Integer) cards.elementAt(j)).intValue() / 4 == c / 4) same.addElement(cards.elementAt(j));
            }
            for (int o = order(c); ; o++) {
                Integer next = find(cards, o, c % 4);
                if (next == null) break;
                run.addElement(next);
            }
            Vector longer = same.size() >= run.size() ? same : run;
            if (longer.size() >= 3 && (best == null || longer.size() > best.size())) best = longer;
        }
        return best;
    }

    private static Integer find(Vector cards, int order, int suit) {
        for (int i = 0; i < cards.size(); i++) {
            int c = ((Integer) cards.elementAt(i)).intValue();
            if (order(c) == order && c % 4 == suit) return (Integer) cards.elementAt(i);
        }
        return null;
    }

    /** The seat before s, whose throw s may eat. */
    private int before(int s) {
        int b = s;
        while (table.next(b) != s) b = table.next(b);
        return b;
    }

    void handle(int s, int type, DataInputStream in) throws IOException {
        in.readShort();
        if (s != table.turn) return;
        Vector values = new Vector();
        while (in.available() > 0) values.addElement(new Integer(in.readByte()));
        if (type == 63) {
            draw(s);
        } else if (type == 67) {
            eat(s, values);
        } else if (type == 65) {
            layDown(s, values);
        } else if (type == 64 && values.size() >= 2) {
            send(s, values);
        } else if (type == 21 && values.size() == 1) {
            throwCard(s, ((Integer) values.elementAt(0)).intValue());
        }
    }

    private void draw(int s) throws IOException {
        if (drawn || deck.size() == 0) return;
        Integer card = (Integer) deck.remove(0);
        hands[s].addElement(card);
        drawn = true;
        for (int i = 0; i < table.seats; i++) {
            GameTable.Seat seat = table.seat[i];
            if (seat == null || seat.bot()) continue;
            Packet p = table.packet(21);
            p.out().writeInt(table.seat[s].id);
            p.out().writeInt(deck.size());
            p.out().writeByte(i == s ? card.intValue() : -1);
            if (i == s) p.out().writeByte(throwsMade[s] == 3 ? 1 : 0);
            seat.session.send(p);
        }
    }

    private void eat(int s, Vector with) throws IOException {
        int b = before(s);
        Vector meld = (Vector) with.clone();
        boolean ok = !drawn && thrown[b].size() > 0 && with.size() >= 2;
        for (int i = 0; ok && i < with.size(); i++) {
            ok = hands[s].contains(with.elementAt(i)) && !eaten[s].contains(with.elementAt(i));
        }
        Integer card = ok ? (Integer) thrown[b].lastElement() : null;
        if (ok) {
            meld.addElement(card);
            ok = isPhom(meld);
        }
        if (!ok) {
            if (!table.seat[s].bot()) {
                Packet p = table.packet(67);
                p.out().writeBoolean(false);
                table.seat[s].session.send(p);
            }
            return;
        }
        thrown[b].removeElement(card);
        hands[s].addElement(card);
        eaten[s].addElement(card);
        drawn = true;
        Packet p = table.packet(67);
        p.out().writeBoolean(true);
        p.out().writeByte(card.intValue());
        table.broadcast(p);
    }

    private void layDown(int s, Vector values) throws IOException {
        Vector groups = new Vector();
        Vector group = new Vector();
        Vector used = new Vector();
        boolean ok = drawn && throwsMade[s] == 3 && !laidDown[s];
        for (int i = 0; ok && i <= values.size(); i++) {
            Integer v = i < values.size() ? (Integer) values.elementAt(i) : new Integer(-1);
            if (v.intValue() != -1) {
                ok = hands[s].contains(v) && !used.contains(v);
                group.addElement(v);
                used.addElement(v);
            } else if (group.size() > 0) {
                ok = isPhom(group);
                groups.addElement(group);
                group = new Vector();
            }
        }
        Packet p = table.packet(65);
        p.out().writeInt(table.seat[s].id);
        p.out().writeBoolean(ok);
        p.out().writeBoolean(ok && groups.size() == 0);
        for (int i = 0; i < 4; i++) p.out().writeInt(0);
        if (!ok) {
            if (!table.seat[s].bot()) table.seat[s].session.send(p);
            return;
        }
        laidDown[s] = true;
        for (int g = 0; g < groups.size(); g++) {
            Vector cards = (Vector) groups.elementAt(g);
            laid[s].addElement(cards);
            if (g > 0) p.out().writeByte(-1);
            for (int i = 0; i < cards.size(); i++) {
                hands[s].removeElement(cards.elementAt(i));
                p.out().writeByte(((Integer) cards.elementAt(i)).intValue());
            }
        }
        table.broadcast(p);
    }

    /** Sends cards (values, the last one the seat) onto the phỏm that seat laid down, each onto one it fits. */
    private void send(int s, Vector values) throws IOException {
        int t = ((Integer) values.lastElement()).intValue();
        boolean ok = laidDown[s] && t >= 0 && t < 4 && t != s && laid[t].size() > 0;
        Vector hand = (Vector) hands[s].clone();
        Vector melds = new Vector();
        for (int g = 0; ok && g < laid[t].size(); g++) melds.addElement(((Vector) laid[t].elementAt(g)).clone());
        for (int i = 0; ok && i < values.size() - 1; i++) {
            Integer card = (Integer) values.elementAt(i);
            ok = hand.removeElement(card);
            boolean fits = false;
            for (int g = 0; ok && !fits && g < melds.size(); g++) {
                Vector meld = (Vector) melds.elementAt(g);
                meld.addElement(card);
                fits = isPhom(meld);
                if (!fits) meld.removeElement(card);
            }
            ok = fits;
        }
        if (!ok || hand.size() == 0) {
            if (!table.seat[s].bot()) {
                Packet p = table.packet(64);
                p.out().writeInt(table.seat[s].id);
                p.out().writeBoolean(false);
                p.out().writeByte(t);
                table.seat[s].session.send(p);
            }
            return;
        }
        hands[s] = hand;
        laid[t] = melds;
        for (int i = 0; i < values.size() - 1; i++) {
            Packet p = table.packet(64);
            p.out().writeInt(table.seat[s].id);
            p.out().writeBoolean(true);
            p.out().writeByte(((Integer) values.elementAt(i)).intValue());
            p.out().writeByte(t);
            table.broadcast(p);
        }
    }

    private void throwCard(int s, int value) throws IOException {
        Integer card = new Integer(value);
        if (!drawn || !hands[s].contains(card) || eaten[s].contains(card) && !laidDown[s] || throwsMade[s] == 3 && !laidDown[s]) return;
        hands[s].removeElement(card);
        thrown[s].addElement(card);
        throwsMade[s]++;
        drawn = false;
        Packet p = table.packet(64);
        p.out().writeInt(table.seat[s].id);
        p.out().writeBoolean(true);
        p.out().writeByte(value);
        p.out().writeByte(s);
        table.broadcast(p);
        int next = table.next(s);
        if (throwsMade[next] == 4) {
            finish();
            return;
        }
        Packet turn = table.packet(63);
        turn.out().writeByte(next);
        table.broadcast(turn);
        table.setTurn(next);
    }

    /** The bot's turn, or a player's that ran out: eat or draw, lay down on the last, throw. */
    void move(int s, boolean timedOut) throws IOException {
        if (!drawn) {
            int b = before(s);
            Vector with = null;
            if (thrown[b].size() > 0) {
                Vector hand = (Vector) hands[s].clone();
                hand.removeAll(eaten[s]);
                Integer card = (Integer) thrown[b].lastElement();
                hand.addElement(card);
                Vector meld = longest(hand);
                if (meld != null && meld.contains(card)) {
                    with = (Vector) meld.clone();
                    with.removeElement(card);
                }
            }
            if (with != null) eat(s, with); else draw(s);
        }
        if (throwsMade[s] == 3 && !laidDown[s]) {
            Vector rest = (Vector) hands[s].clone();
            Vector values = new Vector();
            for (Vector meld = longest(rest); meld != null; meld = longest(rest)) {
                if (values.size() > 0) values.addElement(new Integer(-1));
                values.addAll(meld);
                rest.removeAll(meld);
            }
            layDown(s, values);
            if (!laidDown[s]) {
                layDown(s, new Vector());
            }
        }
        for (int t = 0; laidDown[s] && !timedOut && t < table.seats; t++) {
            Vector cards = (Vector) hands[s].clone();
            for (int i = 0; t != s && i < cards.size(); i++) {
                Vector one = new Vector();
                one.addElement(cards.elementAt(i));
                one.addElement(new Integer(t));
                send(s, one);
            }
        }
        Vector free = (Vector) hands[s].clone();
        if (!laidDown[s]) {
            for (Vector meld = longest(free); meld != null; meld = longest(free)) free.removeAll(meld);
            free.removeAll(eaten[s]);
            if (free.size() == 0) {
                free = (Vector) hands[s].clone();
                free.removeAll(eaten[s]);
            }
        }
        int worst = -1;
        for (int i = 0; i < free.size(); i++) {
            int c = ((Integer) free.elementAt(i)).intValue();
            if (worst < 0 || order(c) > order(worst)) worst = c;
        }
        if (worst >= 0) throwCard(s, worst);
    }

    private int points(int s) {
        int p = 0;
        for (int i = 0; i < hands[s].size(); i++) p += order(((Integer) hands[s].elementAt(i)).intValue()) + 1;
        return laid[s].size() == 0 ? 1000 + p : p;
    }

    private void finish() throws IOException {
        int[] seats = table.inPlay();
        int winner = seats[0];
        for (int k = 1; k < seats.length; k++) {
            if (points(seats[k]) < points(winner)) winner = seats[k];
        }
        int[] change = new int[4];
        for (int k = 0; k < seats.length; k++) {
            if (seats[k] != winner) {
                change[seats[k]] = -table.bet;
                change[winner] += table.bet;
            }
        }
        Packet p = table.packet(51);
        for (int i = 0; i < 4; i++) p.out().writeInt(i < table.seats && table.seat[i] != null ? points(i) : 0);
        for (int i = 0; i < 4; i++) p.out().writeInt(change[i]);
        for (int k = 0; k < seats.length; k++) {
            int s = seats[k];
            table.seat[s].pay(change[s]);
            Packet money = table.packet(49);
            money.out().writeInt(table.seat[s].id);
            money.out().writeInt(table.seat[s].money());
            table.broadcast(money);
            if (k > 0) p.out().writeByte(-1);
            for (int i = 0; i < hands[s].size(); i++) p.out().writeByte(((Integer) hands[s].elementAt(i)).intValue());
        }
        table.broadcast(p);
        table.end();
    }

    void leave(int s) throws IOException {
        Packet p = table.packet(70);
        p.out().writeInt(table.seat[s].id);
        table.broadcast(p);
        table.end();
    }
}
