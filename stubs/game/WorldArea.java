/* Stand-in for the game's server (see GameServer): the park of the city map (9) and
 * its zones, and the players in each zone: where they stand, what they say and do, their
 * private messages and profiles. The client asks for a park's zones (18 {b 9}), joins one (91),
 * walks (93), talks (92), takes a pose (94), hits or kisses a player (95), writes to a player
 * (97), asks for a profile (39), for the city's news (34 {b 6}, the map's "Thông tin": a notice
 * of who is playing) and leaves by bus (15 {b 8}); the others in the zone hear of
 * each (types in Area). A player who joins is told the parts it wears (59). A stand-in player ("Bi", zone 0 of park 9) walks the park's walkable
 * tiles (read from the client's own map, /map/m<park>) and talks every few steps, and answers
 * the private messages written to it. A zone holds at most capacity players. */
package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import game.GameServer.Packet;
import game.GameServer.Session;

public final class WorldArea extends Area {
    public static final int[] PARKS = {9};
    public static final int ZONES = 10;
    /** Where the bus stops in every park (the map's bus stop), and where a player gets off. */
    public static final int STOP_X = 420, STOP_Y = 224;
    /** The most players in one zone. */
    public int capacity = 8;
    /** How often the stand-in player walks, in ms; it talks every third step. */
    public long botStep = 1500;
    public final Member bot;
    /** Zone members by "park:zone". */
    private final Hashtable zones = new Hashtable();
    /** The members of the sessions, by session. */
    private final Hashtable bySession = new Hashtable();
    /** What was said in the zones, as "name: text". */
    public final Vector said = new Vector();
    /** The parks' tiles: {width, height, tiles...}. */
    private final Hashtable maps = new Hashtable();
    private final Random random = new Random();
    private static final String[] LINES = {"Ch\u00e0o c\u00e1c b\u1ea1n!", "H\u00f4m nay tr\u1eddi \u0111\u1eb9p qu\u00e1.",
            "C\u00f3 ai \u0111i d\u1ea1o kh\u00f4ng?"};

    /** A player in a zone: a client's, or the stand-in player (session null). */
    public static final class Member {
        public int id;
        public String name;
        public short[] parts;
        public int x, y, dir, pose;
        public int park, zone;
        public byte[] stats;
        public int money;
        public Session session;
    }

    WorldArea(GameServer server) {
        super(server, new int[] {18, 91, 92, 93, 94, 95, 97, 39, 15, 34});
        bot = new Member();
        bot.id = 999;
        bot.name = "Bi";
        bot.parts = new short[] {8, 6, 4, 10, 3};
        bot.stats = new byte[] {3, 2, 0, 1, 4, 2};
        bot.x = 200;
        bot.y = 230;
        bot.park = 9;
        zone(9, 0).addElement(bot);
        Thread walk = new Thread() {
            public void run() {
                for (int step = 1;; step++) {
                    try {
                        Thread.sleep(botStep);
                        botStep(step);
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        };
        walk.setDaemon(true);
        walk.start();
    }

    private Vector zone(int park, int zone) {
        String key = park + ":" + zone;
        if (zones.get(key) == null) {
            zones.put(key, new Vector());
        }
        return (Vector) zones.get(key);
    }

    public Member member(Session session) {
        return (Member) bySession.get(session);
    }

    /** A zone's mark on the zone list: 0 full, else 1 to 3 as it is emptier. */
    public int occupancy(int park, int zone) {
        int n = zone(park, zone).size();
        return n >= capacity ? 0 : 3 - 3 * n / capacity;
    }

    public void handle(Session session, Packet p) throws IOException {
        DataInputStream in = p.body();
        Member me = member(session);
        switch (p.type) {
            case 18: {
                int area = in.readByte();
                if (area != 9) {
                    server.pass(this, session, p);
                    return;
                }
                Packet list = new Packet(90);
                list.out().writeByte(area);
                list.out().writeByte(ZONES);
                for (int i = 0; i < ZONES; i++) {
                    list.out().writeByte(occupancy(area, i));
                }
                session.send(list);
                return;
            }
            case 91:
                join(session, in.readByte(), in.readByte());
                return;
            case 34: {
                // The map's "Thông tin" (kind 6): who is playing, and in the parks.
                if (in.readByte() != 6) {
                    return;
                }
                int playing = 0;
                for (int i = 0; i < server.sessions.size(); i++) {
                    playing += ((Session) server.sessions.elementAt(i)).user != null ? 1 : 0;
                }
                int parks = bySession.size();
                server.sessionArea.notice(session, 0, "\u0110ang c\u00f3 " + playing + " ng\u01b0\u1eddi ch\u01a1i, "
                        + parks + " ng\u01b0\u1eddi \u1edf c\u00f4ng vi\u00ean.", null);
                return;
            }
            case 15:
                if (in.readByte() == 8) {
                    leave(session);
                }
                return;
            case 39: {
                int id = in.readInt();
                Member who = find(id);
                Account account = who != null ? server.accounts.get(who.name) : server.accounts.get(id);
                if (who == null && (account == null || account.id != id)) {
                    return;
                }
                Packet reply = new Packet(39);
                reply.out().writeInt(id);
                reply.out().writeUTF(who != null ? who.name : account.name);
                byte[] stats = who != null ? who.stats : account.stats;
                reply.out().writeByte(stats.length);
                reply.out().write(stats);
                reply.out().writeInt(account != null && who != bot ? account.xu : bot.money);
                session.send(reply);
                return;
            }
            case 97: {
                Member to = find(in.readInt());
                String text = in.readUTF();
                if (to == null || session.user == null) {
                    return;
                }
                if (to == bot) {
                    message(session, bot, "Bi \u0111\u00e2y, b\u1ea1n c\u1ea7n g\u00ec?");
                } else {
                    Member from = me != null ? me : account(session);
                    message(to.session, from, text);
                }
                return;
            }
        }
        if (me == null) {
            return;
        }
        switch (p.type) {
            case 92: {
                String text = in.readUTF();
                this.said.addElement(me.name + ": " + text);
                Packet said = new Packet(55);
                said.out().writeInt(me.id);
                said.out().writeUTF(text);
                sendZone(me, said, null);
                return;
            }
            case 93: {
                me.x = in.readShort();
                me.y = in.readShort();
                me.dir = in.readByte();
                sendZone(me, moved(me), me);
                return;
            }
            case 94: {
                me.pose = in.readByte();
                Packet pose = new Packet(57);
                pose.out().writeInt(me.id);
                pose.out().writeByte(me.pose);
                sendZone(me, pose, me);
                return;
            }
            case 95: {
                Member target = find(in.readInt());
                byte kind = in.readByte();
                if (target == null || target == me || target.park != me.park || target.zone != me.zone) {
                    return;
                }
                Packet met = new Packet(96);
                met.out().writeInt(me.id);
                met.out().writeInt(target.id);
                met.out().writeByte(kind);
                sendZone(me, met, null);
                return;
            }
        }
    }

    private Member account(Session session) {
        Member m = new Member();
        m.id = session.user.id;
        m.name = session.user.name;
        return m;
    }

    private void message(Session to, Member from, String text) throws IOException {
        if (to == null) {
            return;
        }
        Packet p = new Packet(97);
        p.out().writeInt(from.id);
        p.out().writeUTF(from.name);
        p.out().writeUTF(text);
        to.send(p);
    }

    /** The member of this id in any zone. */
    public Member find(int id) {
        for (java.util.Enumeration e = zones.elements(); e.hasMoreElements();) {
            Vector zone = (Vector) e.nextElement();
            for (int i = 0; i < zone.size(); i++) {
                if (((Member) zone.elementAt(i)).id == id) {
                    return (Member) zone.elementAt(i);
                }
            }
        }
        return null;
    }

    private synchronized void join(Session session, int park, int zone) throws IOException {
        Account user = session.user;
        if (user == null) {
            return;
        }
        for (int i = 0; zone == -1 && i < ZONES; i++) {
            if (occupancy(park, i) != 0) {
                zone = i;
            }
        }
        Packet reply = new Packet(50);
        reply.out().writeByte(park);
        if (zone < 0 || zone >= ZONES || occupancy(park, zone) == 0) {
            reply.out().writeByte(-1);
            session.send(reply);
            return;
        }
        leave(session);
        Member me = new Member();
        me.id = user.id;
        me.name = user.name;
        me.parts = user.parts;
        me.stats = user.stats;
        me.x = STOP_X;
        me.y = STOP_Y;
        me.park = park;
        me.zone = zone;
        me.session = session;
        Vector others = zone(park, zone);
        reply.out().writeByte(zone);
        reply.out().writeShort(me.x);
        reply.out().writeShort(me.y);
        reply.out().writeByte(others.size());
        for (int i = 0; i < others.size(); i++) {
            Member m = (Member) others.elementAt(i);
            writePlayer(reply, m);
            reply.out().writeByte(0);
        }
        for (int i = 0; i < others.size(); i++) {
            reply.out().writeByte(0);
        }
        session.send(reply);
        Packet stats = new Packet(60);
        stats.out().writeByte(me.stats.length);
        stats.out().write(me.stats);
        session.send(stats);
        for (int i = 0; i < me.parts.length; i++) {
            Packet worn = new Packet(59);
            worn.out().writeInt(me.id);
            worn.out().writeInt(0);
            worn.out().writeShort(me.parts[i]);
            session.send(worn);
        }
        Packet came = new Packet(51);
        writePlayer(came, me);
        sendZone(me, came, null);
        others.addElement(me);
        bySession.put(session, me);
    }

    private void writePlayer(Packet p, Member m) throws IOException {
        p.out().writeInt(m.id);
        p.out().writeUTF(m.name);
        p.out().writeByte(m.parts.length);
        for (int i = 0; i < m.parts.length; i++) {
            p.out().writeShort(m.parts[i]);
        }
        p.out().writeShort(m.x);
        p.out().writeShort(m.y);
    }

    private Packet moved(Member m) throws IOException {
        Packet p = new Packet(54);
        p.out().writeInt(m.id);
        p.out().writeShort(m.x);
        p.out().writeShort(m.y);
        p.out().writeByte(m.dir);
        return p;
    }

    /** Sends to the clients in m's zone, but not to but. */
    private void sendZone(Member m, Packet p, Member but) throws IOException {
        Vector zone = zone(m.park, m.zone);
        for (int i = 0; i < zone.size(); i++) {
            Member other = (Member) zone.elementAt(i);
            if (other != but && other.session != null) {
                try {
                    other.session.send(p);
                } catch (IOException e) {
                    // that client is going
                }
            }
        }
    }

    private synchronized void leave(Session session) throws IOException {
        Member me = (Member) bySession.remove(session);
        if (me == null) {
            return;
        }
        zone(me.park, me.zone).removeElement(me);
        Packet gone = new Packet(53);
        gone.out().writeInt(me.id);
        sendZone(me, gone, null);
    }

    public void closed(Session session) {
        try {
            leave(session);
        } catch (IOException e) {
        }
    }

    /** The stand-in player walks to a walkable spot near it, and every third step says a line. */
    private synchronized void botStep(int step) throws IOException {
        byte[] map = map(bot.park);
        if (map == null || zone(bot.park, bot.zone).size() < 2) {
            return;
        }
        for (int tries = 0; tries < 20; tries++) {
            int x = bot.x + (random.nextInt(5) - 2) * 24;
            int y = bot.y + (random.nextInt(3) - 1) * 24;
            int tx = x / 24;
            int ty = y / 24;
            if (x >= 0 && y >= 0 && tx < map[0] && ty < map[1] && map[2 + ty * map[0] + tx] >= 0) {
                bot.dir = x < bot.x ? 2 : 0;
                bot.x = x;
                bot.y = y;
                sendZone(bot, moved(bot), null);
                break;
            }
        }
        if (step % 3 == 0) {
            Packet said = new Packet(55);
            said.out().writeInt(bot.id);
            said.out().writeUTF(LINES[step / 3 % LINES.length]);
            sendZone(bot, said, null);
        }
    }

    /** The park's tiles as the client's map has them: {width, height, tiles...}. */
    private byte[] map(int park) {
        if (maps.get(new Integer(park)) == null) {
            try {
                DataInputStream in = new DataInputStream(WorldArea.class.getResourceAsStream("/map/m" + park));
                in.readByte();
                int w = in.readByte();
                int h = in.readByte();
                byte[] map = new byte[2 + w * h];
                map[0] = (byte) w;
                map[1] = (byte) h;
                in.readFully(map, 2, w * h);
                in.close();
                maps.put(new Integer(park), map);
            } catch (Exception e) {
                return null;
            }
        }
        return (byte[]) maps.get(new Integer(park));
    }
}
