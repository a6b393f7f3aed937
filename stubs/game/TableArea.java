/* Stand-in for the game's server (see GameServer): the houses of the table games (0 Tiến lên,
 * 1 Phỏm, 2 Cờ tướng, 3 Caro), each with its rooms and their tables (GameTable), kept in memory.
 * A player is in one house at a time (walkIn: the world puts it there; Caro until then). It asks
 * for the house's rooms (6), a room's tables (7), joins a table (8, with its password when it has
 * one) or lets the server find one (28); the table is then the session's area until it leaves.
 * Every table starts with stand-in players (bots) seated, ready, who play by the rules.
 * Layouts (b byte, B boolean, i int, u UTF):
 *   6  C {}                         S {b game, b n, n*(b room, b fullness 0..2, b tier)}
 *   7  C {b room}                   S {b room, b n, n*(b table, b seated, b seats, B password, B playing, i bet, u owner)}
 *   8  C {b room, b table, u pwd}   S {b room, b table, b result: 0 joined, 1 wrong password, 2 full, 3 none}
 *   28 C {}                         joins a free table of the house (S 8)
 *   124 C {b game}                  the world's way in: out of the park's zone, into the house (S 6) */
package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import game.GameServer.Packet;
import game.GameServer.Session;

public final class TableArea extends Area {
    public static final int TIEN_LEN = 0, PHOM = 1, CO_TUONG = 2, CARO = 3;
    /** tables[game][room - 1][table - 1] */
    public final GameTable[][][] tables = new GameTable[4][3][4];
    /** The house each session is in (Integer game). */
    private final Hashtable houses = new Hashtable();
    private int lastBot = 900000;

    TableArea(GameServer server) {
        super(server, new int[] {6, 7, 8, 28, 124});
        String[] names = {"Tuan", "Hoa", "Nam", "Mai", "Long", "Thu"};
        for (int game = 0; game < 4; game++) {
            for (int room = 0; room < 3; room++) {
                for (int t = 0; t < 4; t++) {
                    GameTable table = new GameTable(this, game, room + 1, t + 1, room == 2 ? 500 : 100);
                    if (t == 1) {
                        table.password = "123";
                    }
                    int bots = game < 2 ? 3 - room % 2 : 1;
                    for (int b = 0; b < bots; b++) {
                        table.seatBot(++lastBot, names[(lastBot + b) % names.length]);
                    }
                    tables[game][room][t] = table;
                }
            }
        }
    }

    /** The player enters the house of a game. */
    public void walkIn(Session session, int game) {
        houses.put(session, new Integer(game));
    }

    int house(Session session) {
        Integer game = (Integer) houses.get(session);
        return game == null ? CARO : game.intValue();
    }

    public void handle(Session session, Packet p) throws IOException {
        DataInputStream in = p.body();
        int game = house(session);
        switch (p.type) {
            case 124:
                server.world.closed(session);
                walkIn(session, in.readByte());
                handle(session, new Packet(6, new byte[0]));
                return;
            case 6: {
                Packet reply = new Packet(6);
                reply.out().writeByte(game);
                reply.out().writeByte(3);
                for (int room = 0; room < 3; room++) {
                    int seated = 0;
                    for (int t = 0; t < 4; t++) {
                        seated += tables[game][room][t].seated();
                    }
                    reply.out().writeByte(room + 1);
                    reply.out().writeByte(Math.min(2, seated * 3 / (4 * (game < 2 ? 4 : 2))));
                    reply.out().writeByte(room == 2 ? 1 : 0);
                }
                session.send(reply);
                return;
            }
            case 7: {
                int room = in.readByte();
                if (room < 1 || room > 3) {
                    return;
                }
                Packet reply = new Packet(7);
                reply.out().writeByte(room);
                reply.out().writeByte(4);
                for (int t = 0; t < 4; t++) {
                    tables[game][room - 1][t].writeRow(reply.out());
                }
                session.send(reply);
                return;
            }
            case 8: {
                int room = in.readByte();
                int t = in.readByte();
                String password = in.readUTF();
                Packet reply = new Packet(8);
                reply.out().writeByte(room);
                reply.out().writeByte(t);
                if (room < 1 || room > 3 || t < 1 || t > 4) {
                    reply.out().writeByte(3);
                    session.send(reply);
                    return;
                }
                tables[game][room - 1][t - 1].join(session, password, reply);
                return;
            }
            case 28:
                for (int room = 0; room < 3; room++) {
                    for (int t = 0; t < 4; t++) {
                        GameTable table = tables[game][room][t];
                        if (table.password == null && !table.playing() && table.seated() < table.seats) {
                            Packet reply = new Packet(8);
                            reply.out().writeByte(room + 1);
                            reply.out().writeByte(t + 1);
                            table.join(session, "", reply);
                            return;
                        }
                    }
                }
                server.sessionArea.notice(session, 0, "Kh\u00f4ng c\u00f2n b\u00e0n tr\u1ed1ng.", null);
        }
    }

    public void closed(Session session) {
        houses.remove(session);
    }
}
