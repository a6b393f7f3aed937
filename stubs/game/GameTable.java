/* Stand-in for the game's server (see GameServer): one table of a table game, the area of the
 * sessions seated at it. It keeps the seats (players, and bots that are always ready), the owner
 * (a player; the first to sit down), the bet, the number of seats, the password, the chat, and
 * the game in play (TableGame: Caro, Xiangqi, Phom, TienLen), whose turns it times: a bot moves
 * botDelay ms into its turn, a player who lets turnSeconds pass has the game move for it (the
 * board games: it loses). Every packet starts {b room, b table} (Navigator's 35/36 and the
 * resignation 27 put the table first). Layouts (b byte, B boolean, i int, u UTF):
 *   35  C {b table, b room}          leaves
 *   36  C {b table, b room, i bet}   the owner's bet (at most its money)
 *   38  C {b room, b table, u pwd}   the owner's password ("" none)
 *   120 C {..} ready (again: not)    S {.., i owner, i bet, b seats, b n, n*(i id (-1 empty)[, u name, i level, i points, i money, B ready])}
 *   121 C {..} the owner starts, once everyone is ready
 *   122 C {.., u text}               S {.., i id, u text}   the table's chat
 *   123 C {.., b players}            the owner sets the seats of a card table (2..4); while a player
 *                                    sits past them, a notice says so */
package game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import game.GameServer.Packet;
import game.GameServer.Session;

public final class GameTable extends Area {
    /** One seat: a player (session, account) or a bot. */
    public static final class Seat {
        public final int id;
        public final String name;
        final Session session;
        final Account account;
        int botMoney = 3000;
        boolean ready;

        Seat(int id, String name, Session session, Account account) {
            this.id = id;
            this.name = name;
            this.session = session;
            this.account = account;
            this.ready = session == null;
        }

        public boolean bot() {
            return session == null;
        }

        int money() {
            return account == null ? botMoney : account.xu;
        }

        void pay(int amount) {
            if (account == null) {
                botMoney += amount;
            } else {
                account.xu += amount;
            }
        }
    }

    private static final Timer clock = new Timer(true);
    final TableArea area;
    final int game;
    final int room;
    final int number;
    public int bet;
    public String password;
    public int seats;
    public final Seat[] seat = new Seat[4];
    public int owner = -1;
    /** The game in play, or null. */
    public TableGame play;
    public int turnSeconds = 30;
    /** A stacked deck: the cards the owner is dealt next (Tiến lên), the top of the next deck (Phỏm). */
    public java.util.Vector dealNext;
    public long botDelay = 150;
    /** The seat whose turn it is, and when it started. */
    int turn = -1;
    long turnStart;
    final Random random = new Random(11);
    private Seat leaving;

    GameTable(TableArea area, int game, int room, int number, int bet) {
        super(area.server, game == TableArea.TIEN_LEN ? new int[] {35, 36, 38, 120, 121, 122, 123, 21, 49, 53}
                : game == TableArea.PHOM ? new int[] {35, 36, 38, 120, 121, 122, 123, 21, 63, 64, 65, 67}
                : new int[] {35, 36, 38, 120, 121, 122, 21, 22, 24, 27});
        this.area = area;
        this.game = game;
        this.room = room;
        this.number = number;
        this.bet = bet;
        this.seats = game < 2 ? 4 : 2;
        clock.schedule(new TimerTask() {
            public void run() {
                tick();
            }
        }, 100, 100);
    }

    void seatBot(int id, String name) {
        for (int i = 0; i < seats; i++) {
            if (seat[i] == null) {
                seat[i] = new Seat(id, name, null, null);
                return;
            }
        }
    }

    public synchronized int seated() {
        int n = 0;
        for (int i = 0; i < seats; i++) {
            if (seat[i] != null) n++;
        }
        return n;
    }

    synchronized boolean playing() {
        return play != null;
    }

    synchronized void writeRow(DataOutputStream out) throws IOException {
        out.writeByte(number);
        out.writeByte(seated());
        out.writeByte(seats);
        out.writeBoolean(password != null);
        out.writeBoolean(play != null);
        out.writeInt(bet);
        int first = owner >= 0 && seat[owner] != null ? owner : inPlay().length > 0 ? inPlay()[0] : -1;
        out.writeUTF(first < 0 ? "" : seat[first].name);
    }

    synchronized void join(Session session, String pwd, Packet reply) throws IOException {
        int free = -1;
        for (int i = seats - 1; i >= 0; i--) {
            if (seat[i] == null) free = i;
        }
        int result = password != null && !password.equals(pwd) ? 1 : free < 0 || play != null || session.user == null ? 2 : 0;
        reply.out().writeByte(result);
        session.send(reply);
        if (result != 0) {
            return;
        }
        seat[free] = new Seat(session.user.id, session.user.name, session, session.user);
        if (owner < 0 || seat[owner] == null || seat[owner].bot()) {
            owner = free;
        }
        session.area = this;
        sendSeats();
    }

    /** A packet of this table: {b room, b table} written. */
    Packet packet(int type) throws IOException {
        Packet p = new Packet(type);
        p.out().writeByte(room);
        p.out().writeByte(number);
        return p;
    }

    /** Sends p to every player seated (not to one leaving). */
    void broadcast(Packet p) throws IOException {
        for (int i = 0; i < seats; i++) {
            if (seat[i] != null && !seat[i].bot() && seat[i] != leaving) {
                seat[i].session.send(p);
            }
        }
    }

    void sendSeats() throws IOException {
        Packet p = packet(120);
        DataOutputStream out = p.out();
        out.writeInt(owner >= 0 && seat[owner] != null ? seat[owner].id : -1);
        out.writeInt(bet);
        out.writeByte(seats);
        out.writeByte(seats);
        for (int i = 0; i < seats; i++) {
            Seat s = seat[i];
            out.writeInt(s == null ? -1 : s.id);
            if (s != null) {
                out.writeUTF(s.name);
                out.writeInt(s.account == null ? 3 : s.account.stats[0]);
                out.writeInt(s.account == null ? 120 : s.account.points);
                out.writeInt(s.money());
                out.writeBoolean(s.ready);
            }
        }
        broadcast(p);
    }

    int seatOf(Session session) {
        for (int i = 0; i < seats; i++) {
            if (seat[i] != null && seat[i].session == session) return i;
        }
        return -1;
    }

    /** The seats in play, in order. */
    int[] inPlay() {
        int n = 0;
        for (int i = 0; i < seats; i++) {
            if (seat[i] != null) n++;
        }
        int[] out = new int[n];
        n = 0;
        for (int i = 0; i < seats; i++) {
            if (seat[i] != null) out[n++] = i;
        }
        return out;
    }

    /** The next seat in play after s. */
    int next(int s) {
        for (int i = 1; i <= seats; i++) {
            if (seat[(s + i) % seats] != null) return (s + i) % seats;
        }
        return s;
    }

    void setTurn(int s) {
        turn = s;
        turnStart = System.currentTimeMillis();
    }

    public synchronized void handle(Session session, Packet p) throws IOException {
        DataInputStream in = p.body();
        int me = seatOf(session);
        if (me < 0) {
            session.area = null;
            return;
        }
        switch (p.type) {
            case 35:
                leave(me);
                return;
            case 36:
                in.readShort();
                int amount = in.readInt();
                if (me == owner && play == null && amount >= 0 && amount <= seat[me].money()) {
                    bet = amount;
                    sendSeats();
                }
                return;
            case 38:
                in.readShort();
                String pwd = in.readUTF();
                if (me == owner) {
                    password = pwd.length() == 0 ? null : pwd;
                }
                return;
            case 120:
                if (play == null) {
                    seat[me].ready = !seat[me].ready;
                    sendSeats();
                }
                return;
            case 121:
                if (me == owner && play == null) {
                    start();
                }
                return;
            case 122: {
                in.readShort();
                String text = in.readUTF();
                if (text.length() > 0) {
                    Packet chat = packet(122);
                    chat.out().writeInt(seat[me].id);
                    chat.out().writeUTF(text);
                    broadcast(chat);
                }
                return;
            }
            case 123:
                in.readShort();
                int n = in.readByte();
                if (me == owner && play == null && game < 2 && n >= 2 && n <= 4) {
                    resize(n);
                }
                return;
        }
        if (play != null) {
            play.handle(me, p.type, in);
        }
    }

    /** Starts, when everyone seated (two at least) is ready. */
    void start() throws IOException {
        int n = 0;
        for (int i = 0; i < seats; i++) {
            if (seat[i] != null) {
                if (!seat[i].ready && i != owner) {
                    area.server.sessionArea.notice(seat[owner].session, 0, "Ch\u01b0a \u0111\u1ee7 ng\u01b0\u1eddi s\u1eb5n s\u00e0ng.", null);
                    return;
                }
                n++;
            }
        }
        if (n < 2) {
            area.server.sessionArea.notice(seat[owner].session, 0, "Ch\u01b0a \u0111\u1ee7 ng\u01b0\u1eddi s\u1eb5n s\u00e0ng.", null);
            return;
        }
        play = game == TableArea.CARO ? (TableGame) new Caro(this) : game == TableArea.CO_TUONG ? (TableGame) new Xiangqi(this)
                : game == TableArea.PHOM ? (TableGame) new Phom(this) : new TienLen(this);
        play.start();
    }

    /** The game is over: players are not ready any more. */
    void end() throws IOException {
        play = null;
        turn = -1;
        for (int i = 0; i < seats; i++) {
            if (seat[i] != null && !seat[i].bot()) seat[i].ready = false;
        }
        sendSeats();
    }

    private void resize(int n) throws IOException {
        for (int i = seats - 1; i >= n; i--) {
            if (seat[i] != null && !seat[i].bot()) {
                area.server.sessionArea.notice(seat[owner].session, 0, "Gh\u1ebf " + (i + 1) + " c\u00f3 ng\u01b0\u1eddi ng\u1ed3i, kh\u00f4ng \u0111\u1eb7t " + n + " ng\u01b0\u1eddi \u0111\u01b0\u1ee3c.", null);
                return;
            }
        }
        for (int i = n; i < 4; i++) {
            seat[i] = null;
        }
        seats = n;
        sendSeats();
    }

    void leave(int me) throws IOException {
        Seat gone = seat[me];
        leaving = gone;
        if (play != null) {
            play.leave(me);
        }
        leaving = null;
        seat[me] = null;
        gone.session.area = null;
        if (me == owner) {
            owner = -1;
            for (int i = 0; i < seats; i++) {
                if (seat[i] != null && !seat[i].bot() && owner < 0) owner = i;
            }
        }
        sendSeats();
    }

    public synchronized void closed(Session session) {
        int me = seatOf(session);
        if (me >= 0) {
            try {
                leave(me);
            } catch (IOException e) {
            }
        }
    }

    /** The clock: bots move, players who let their time pass have the game move for them. */
    synchronized void tick() {
        if (play == null || turn < 0 || seat[turn] == null) {
            return;
        }
        long in = System.currentTimeMillis() - turnStart;
        try {
            if (seat[turn].bot() && in >= botDelay || in >= turnSeconds * 1000L) {
                play.move(turn, !seat[turn].bot());
            }
        } catch (IOException e) {
        }
    }
}
