/* Stand-in for the game's server (see GameServer): the player's money in xu and lượng and the
 * things it buys with it, from the accounts (types and layouts in Area): the top-up packs (a
 * top-up SMS reported buys nothing here: billing; only credit() adds lượng), gifts of parts,
 * the falling flowers, food, the beauty salon and its buys, the chest and dropping a part,
 * fishing at the lake (the commands "cauca", "banca" and "veso" said in a zone), friends invited
 * by phone, and the offers made after log in. */
package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import game.GameServer.Packet;
import game.GameServer.Session;

public final class ItemArea extends Area {
    /** The falling flowers' price in xu, a lottery ticket's, a fish's when sold, the bait a fisher gets. */
    public static final int FLOWERS = 1000, TICKET = 100, FISH = 50, BAIT = 6;
    public static final String[] FISH_NAMES = {"c\u00e1 r\u00f4", "c\u00e1 ch\u00e9p", "c\u00e1 tr\u1eafm"};
    /** A cast line gets a bite after biteAfter ms, which gets away after biteFor ms. */
    public long biteAfter = 3000, biteFor = 4000;
    /** The top-up SMS that clients reported: {account, text, number}; the phones invited: {account, phone}. */
    public final Vector topUps = new Vector();
    public final Vector invites = new Vector();
    /** The fishers at the lake, by session. */
    private final Hashtable lines = new Hashtable();
    private final Timer timer = new Timer(true);

    /** One fisher's line: its bait, 0 out, 1 in the water, 2 a fish biting (which kind), and its casts. */
    private static final class Line {
        int bait = BAIT, state, kind, casts;
    }

    ItemArea(GameServer server) {
        super(server, new int[] {92, 101, 40, 102, 103, 104, 105, 106, 29, -24, 32, 33, 2, 3});
    }

    /** After log in: the money (100) and the offers (108: a part for sale, and a page with its SMS). */
    public void loggedIn(Session session, Account user) throws IOException {
        money(session, user);
        offer(session, 16, "Qu\u1ea7n short (3 l\u01b0\u1ee3ng)", "", "", "");
        offer(session, -1, "Trang ch\u1ee7", "http://wap.gamehost.example/", "8017", "AV KM " + user.name);
    }

    private void offer(Session session, int part, String label, String url, String number, String text) throws IOException {
        Packet p = new Packet(108);
        p.out().writeInt(part);
        p.out().writeUTF(label);
        p.out().writeUTF(url);
        p.out().writeUTF(number);
        p.out().writeUTF(text);
        session.send(p);
    }

    /** 100 {i xu, i lượng, b fullness} */
    public void money(Session session, Account user) throws IOException {
        Packet p = new Packet(100);
        p.out().writeInt(user.xu);
        p.out().writeInt(user.luong);
        p.out().writeByte(user.fullness);
        session.send(p);
    }

    /** The carrier has paid a top-up: the account gets the lượng (a test's own call; billing). */
    public void credit(String name, int luong) throws IOException {
        Account user = server.accounts.get(name);
        user.luong += luong;
        for (int i = 0; i < server.sessions.size(); i++) {
            Session s = (Session) server.sessions.elementAt(i);
            if (s.user == user) {
                money(s, user);
            }
        }
    }

    private void notice(Session session, String text) throws IOException {
        server.sessionArea.notice(session, 0, text, null);
    }

    /** A part's price in this currency (1 xu, 2 lượng), 0 when it is not sold so. */
    static int price(int code, int currency) {
        for (int i = 0; i < AssetArea.PARTS.length; i++) {
            int[] part = AssetArea.PARTS[i];
            if (part[0] == code) {
                return currency == 1 ? part[4] : part.length > 5 && currency == 2 ? part[5] : 0;
            }
        }
        for (int i = 0; i < AssetArea.VARIANTS.length; i++) {
            if (AssetArea.VARIANTS[i][0] == code && (currency == 1 || currency == 2)) {
                return AssetArea.VARIANTS[i][1 + currency];
            }
        }
        return 0;
    }

    /** The part's row in AssetArea.PARTS (a colour: its part's row), or null. */
    static int[] part(int code) {
        for (int i = 0; i < AssetArea.VARIANTS.length; i++) {
            if (AssetArea.VARIANTS[i][0] == code) {
                code = AssetArea.VARIANTS[i][1];
            }
        }
        for (int i = 0; i < AssetArea.PARTS.length; i++) {
            if (AssetArea.PARTS[i][0] == code) {
                return AssetArea.PARTS[i];
            }
        }
        return null;
    }

    static String name(int code) {
        int[] part = part(code);
        for (int i = 0; i < AssetArea.PARTS.length; i++) {
            if (AssetArea.PARTS[i] == part) {
                return AssetArea.NAMES[i];
            }
        }
        return "";
    }

    /** Takes the price from the xu (1) or lượng (2); false, and nothing taken, when it is more than held. */
    private static boolean pay(Account user, int currency, int price) {
        if ((currency == 1 ? user.xu : user.luong) < price) {
            return false;
        }
        if (currency == 1) {
            user.xu -= price;
        } else {
            user.luong -= price;
        }
        return true;
    }

    /** Puts the part on in place of the part of its kind. */
    private void wear(Session session, Account user, int code) {
        Vector parts = new Vector();
        for (int i = 0; i < user.parts.length; i++) {
            if (part(user.parts[i]) == null || part(user.parts[i])[1] != part(code)[1]) {
                parts.addElement(new Short(user.parts[i]));
            }
        }
        parts.addElement(new Short((short) code));
        setParts(session, user, parts);
    }

    private void setParts(Session session, Account user, Vector parts) {
        user.parts = new short[parts.size()];
        for (int i = 0; i < user.parts.length; i++) {
            user.parts[i] = ((Short) parts.elementAt(i)).shortValue();
        }
        if (server.world.member(session) != null) {
            server.world.member(session).parts = user.parts;
        }
    }

    /** Takes the part off; false when it is not worn. */
    private boolean takeOff(Session session, Account user, int code) {
        Vector parts = new Vector();
        for (int i = 0; i < user.parts.length; i++) {
            if (user.parts[i] != code) {
                parts.addElement(new Short(user.parts[i]));
            }
        }
        if (parts.size() == user.parts.length) {
            return false;
        }
        setParts(session, user, parts);
        return true;
    }

    public void handle(Session session, Packet p) throws IOException {
        DataInputStream in = p.body();
        Account user = session.user;
        if (user == null) {
            return;
        }
        WorldArea.Member me = server.world.member(session);
        switch (p.type) {
            case 92: {
                String text = in.readUTF();
                if (me == null || !command(session, user, me, text)) {
                    server.pass(this, session, p);
                }
                return;
            }
            case 101: {
                Packet packs = new Packet(101);
                packs.out().writeByte(3);
                packs.out().writeUTF("15.000\u0111 - 15 l\u01b0\u1ee3ng");
                packs.out().writeUTF("AV NAP15 ");
                packs.out().writeUTF("8517");
                packs.out().writeUTF("30.000\u0111 - 35 l\u01b0\u1ee3ng");
                packs.out().writeUTF("AV NAP30 ");
                packs.out().writeUTF("8717");
                packs.out().writeUTF("Th\u1ebb c\u00e0o");
                packs.out().writeUTF("http://pay.gamehost.example/?u=@username");
                packs.out().writeUTF("");
                session.send(packs);
                return;
            }
            case 40:
                topUps.addElement(new String[] {user.name, in.readUTF(), in.readUTF()});
                return;
            case 102: {
                int id = in.readInt();
                Account to = server.accounts.get(id);
                String toName = to != null ? to.name : server.world.find(id) != null ? server.world.find(id).name : null;
                int code = in.readShort();
                int currency = in.readByte();
                int price = price(code, currency);
                if (toName == null || price <= 0) {
                    notice(session, "Giao d\u1ecbch kh\u00f4ng th\u00e0nh c\u00f4ng.");
                } else if (!pay(user, currency, price)) {
                    notice(session, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
                } else {
                    money(session, user);
                    notice(session, "B\u1ea1n \u0111\u00e3 t\u1eb7ng " + name(code) + " cho " + toName + ".");
                    for (int i = 0; to != null && i < server.sessions.size(); i++) {
                        Session s = (Session) server.sessions.elementAt(i);
                        if (s.user == to) {
                            notice(s, user.name + " t\u1eb7ng b\u1ea1n " + name(code) + ".");
                        }
                    }
                    if (to != null) {
                        to.chest.addElement(new Short((short) code));
                    }
                }
                return;
            }
            case 103: {
                int food = in.readShort();
                for (int i = 0; i < AssetArea.FOOD.length; i++) {
                    if (AssetArea.FOOD[i][0] != food) {
                        continue;
                    }
                    if (user.fullness >= 100) {
                        notice(session, "\u0110\u1eebng \u0103n nhi\u1ec1u qu\u00e1.");
                    } else if (!pay(user, 1, AssetArea.FOOD[i][1])) {
                        notice(session, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
                    } else {
                        user.fullness = Math.min(100, user.fullness + AssetArea.FOOD[i][2]);
                        money(session, user);
                        notice(session, "B\u1ea1n \u0111\u00e3 \u0103n " + AssetArea.FOOD_NAMES[i] + ".");
                    }
                }
                return;
            }
            case 104: {
                int to = in.readInt();
                in.readByte();
                if (me == null) {
                    return;
                }
                if (!pay(user, 1, FLOWERS)) {
                    notice(session, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
                    return;
                }
                money(session, user);
                Packet flowers = new Packet(104);
                flowers.out().writeInt(me.id);
                flowers.out().writeInt(to);
                for (int i = 0; i < server.sessions.size(); i++) {
                    WorldArea.Member m = server.world.member((Session) server.sessions.elementAt(i));
                    if (m != null && m.park == me.park && m.zone == me.zone) {
                        m.session.send(flowers);
                    }
                }
                return;
            }
            case 105:
                cast(session, user);
                return;
            case 106:
                reel(session, user);
                return;
            case 29: {
                // The salon (Navigator.requestSalon(9)) shows its hair, eyes and faces to try on: category 2.
                in.readByte();
                Packet salon = new Packet(29);
                salon.out().writeByte(2);
                session.send(salon);
                return;
            }
            case -24: {
                int code = in.readShort();
                int currency = in.readByte();
                int price = price(code, currency);
                Packet bought = new Packet(-24);
                if (price <= 0 || user.stats[0] < part(code)[3] || !pay(user, currency, price)) {
                    bought.out().writeShort(-1);
                } else {
                    wear(session, user, code);
                    bought.out().writeShort(code);
                    bought.out().writeInt(currency == 1 ? user.xu : user.luong);
                    bought.out().writeByte(currency);
                }
                session.send(bought);
                return;
            }
            case 32: {
                // Into the chest; the face and the eyes stay worn.
                int code = in.readShort();
                in.readByte();
                Packet moved = new Packet(-38);
                if (part(code) == null || part(code)[1] == 30 || part(code)[1] == 40 || !takeOff(session, user, code)) {
                    moved.out().writeShort(-1);
                } else {
                    user.chest.addElement(new Short((short) code));
                    int n = 0;
                    for (int i = 0; i < user.chest.size(); i++) {
                        n += ((Short) user.chest.elementAt(i)).shortValue() == code ? 1 : 0;
                    }
                    moved.out().writeShort(code);
                    moved.out().writeInt(n);
                }
                session.send(moved);
                return;
            }
            case 33:
                takeOff(session, user, in.readShort());
                return;
            case 2: {
                String phone = in.readUTF();
                invites.addElement(new String[] {user.name, phone});
                notice(session, "\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi t\u1edbi s\u1ed1 " + phone + ".");
                return;
            }
            case 3: {
                int n = 0;
                for (int i = 0; i < invites.size(); i++) {
                    n += ((String[]) invites.elementAt(i))[0].equals(user.name) ? 1 : 0;
                }
                notice(session, "B\u1ea1n \u0111\u00e3 m\u1eddi " + n + " ng\u01b0\u1eddi b\u1ea1n.");
                return;
            }
        }
    }

    /** The commands said in a zone; false for anything else (said as it is). */
    private boolean command(Session session, Account user, WorldArea.Member me, String text) throws IOException {
        if (text.equals("cauca")) {
            if (lines.get(session) == null) {
                lines.put(session, new Line());
            }
            seat(session, user);
            Line line = (Line) lines.get(session);
            line(session, user, line.bait, 0, line.state = 0);
        } else if (text.equals("banca")) {
            if (user.fish == 0) {
                notice(session, "B\u1ea1n kh\u00f4ng c\u00f3 c\u00e1 \u0111\u1ec3 b\u00e1n.");
            } else {
                int sold = user.fish;
                user.xu += sold * FISH;
                user.fish = 0;
                money(session, user);
                notice(session, "B\u1ea1n \u0111\u00e3 b\u00e1n " + sold + " con c\u00e1 \u0111\u01b0\u1ee3c " + sold * FISH + " xu.");
            }
        } else if (text.equals("veso")) {
            if (!pay(user, 1, TICKET)) {
                notice(session, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
            } else {
                money(session, user);
                notice(session, "B\u1ea1n \u0111\u00e3 mua v\u00e9 s\u1ed1 s\u1ed1 " + (10000 + (user.id * 7919 + user.xu) % 90000) + ".");
            }
        } else {
            return false;
        }
        return true;
    }

    /** 88 {i id, b level, b percent to the next, i fish caught, s badge or -1}: a level each 5 fish, the badge at 5. */
    private void seat(Session session, Account user) throws IOException {
        Packet p = new Packet(88);
        p.out().writeInt(user.id);
        p.out().writeByte(1 + user.caught / 5);
        p.out().writeByte(user.caught % 5 * 20);
        p.out().writeInt(user.caught);
        p.out().writeShort(user.caught >= 5 ? AssetArea.BADGE : -1);
        session.send(p);
    }

    /** 83 {i id, s bait, b seconds, b state} */
    private void line(Session session, Account user, int bait, int seconds, int state) throws IOException {
        Packet p = new Packet(83);
        p.out().writeInt(user.id);
        p.out().writeShort(bait);
        p.out().writeByte(seconds);
        p.out().writeByte(state);
        session.send(p);
    }

    private void say(Session session, String text) throws IOException {
        Packet p = new Packet(86);
        p.out().writeBoolean(false);
        p.out().writeUTF(text);
        session.send(p);
    }

    private synchronized void cast(final Session session, final Account user) throws IOException {
        final Line line = (Line) lines.get(session);
        if (line == null || line.state != 0) {
            return;
        }
        if (line.bait == 0) {
            say(session, "H\u1ebft m\u1ed3i c\u00e2u.");
            return;
        }
        line.bait--;
        line.state = 1;
        final int cast = ++line.casts;
        line(session, user, line.bait, (int) (biteAfter / 1000), 1);
        timer.schedule(new TimerTask() {
            public void run() {
                bite(session, user, line, cast);
            }
        }, biteAfter);
    }

    /** A fish bites the line still cast; it gets away unless reeled in within biteFor. */
    private synchronized void bite(final Session session, final Account user, final Line line, final int cast) {
        if (line.casts != cast || line.state != 1) {
            return;
        }
        line.state = 2;
        line.kind = cast % FISH_NAMES.length;
        try {
            Packet p = new Packet(87);
            p.out().writeInt(user.id);
            p.out().writeByte(line.kind);
            session.send(p);
        } catch (IOException e) {
            return;
        }
        timer.schedule(new TimerTask() {
            public void run() {
                synchronized (ItemArea.this) {
                    if (line.casts == cast && line.state == 2) {
                        line.state = 0;
                        try {
                            gone(session, user);
                            say(session, "C\u00e1 \u0111\u00e3 tho\u00e1t.");
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }, biteFor);
    }

    /** 85 {i id}: the line is out, empty. */
    private void gone(Session session, Account user) throws IOException {
        Packet p = new Packet(85);
        p.out().writeInt(user.id);
        session.send(p);
    }

    private synchronized void reel(Session session, Account user) throws IOException {
        Line line = (Line) lines.get(session);
        if (line == null || line.state == 0) {
            return;
        }
        if (line.state == 1) {
            line.state = 0;
            gone(session, user);
            return;
        }
        line.state = 0;
        user.fish++;
        user.caught++;
        int weight = 200 + 150 * line.kind;
        Packet p = new Packet(84);
        p.out().writeInt(user.id);
        p.out().writeShort(weight);
        session.send(p);
        seat(session, user);
        say(session, "B\u1ea1n c\u00e2u \u0111\u01b0\u1ee3c " + FISH_NAMES[line.kind] + " n\u1eb7ng " + weight + "g.");
    }

    public void closed(Session session) {
        lines.remove(session);
    }
}
