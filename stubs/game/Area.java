/* Stand-in for the game's server (see GameServer): one part of it, which answers some packet
 * types. An area added to the server (GameServer.add) answers in every session; a session's own
 * area (Session.area, set while the client is in it: world, farm, table...) answers first, so
 * such areas may reuse each other's numbers, as the client's listeners do.
 *
 * Types the first commit shows none for, chosen for the client's Navigator (com.Navigator) and
 * answered here (C = client to server, S = server to client; u UTF, i int, s short, b byte):
 *   1  C {u account, u password}             S {i userId, u account, i characterId}   log in
 *   2  C {u phone}  3 C {}                    (friend invitations; Navigator.sendRequest)
 *   4  C {u account}                          S {u text}                             forgotten password
 *   5  C {}                                   S {u phone}                            support hotline
 *   9  C {u account, u password}              S {b 0} made, or {b 1, u, u, u number}  register (1: by SMS)
 *   10 C {u text, u number}                                                          SMS registration sent
 *   11 C {b gender, b n, n*s part}            S {i characterId}                      create character
 *   12 C {b action}                           S {b action, u text[, u url]}          notice / its answer
 *   13 C {b soundId}                          S {b soundId, b* MIDI}                 a sound
 *   14                                        S {b soundId, u title}                 a sound on offer
 *   -18 C {}                                  S {}                                   log out
 * Sent by Navigator for the later areas (world, farm, tables, shop, friends):
 *   15 {b n} (sendRequest(int)), 16 {b n} goTo, 17 {b n} switchScreen, 18 {b area} enterArea,
 *   19 {i farmId} enterFarm, 29 {b n} the beauty salon, 32 {s code, b where} sendItemMove,
 *   33 {s typeId, b n} open, 34 {b kind, u text} sendEmote, 35 {b table, b room} leave a table,
 *   36 {b table, b room, i bet}, 38 {b room, b table, u password}, 39 {i userId} requestById,
 *   40 {u text, u number} top-up SMS sent. */
package game;

import java.io.IOException;

public abstract class Area {
    protected final GameServer server;
    private final int[] types;

    protected Area(GameServer server, int[] types) {
        this.server = server;
        this.types = types;
    }

    public boolean answers(byte type) {
        for (int i = 0; i < types.length; i++) {
            if (types[i] == type) {
                return true;
            }
        }
        return false;
    }

    public abstract void handle(GameServer.Session session, GameServer.Packet p) throws IOException;

    /** The client of this session has gone. */
    public void closed(GameServer.Session session) {
    }
}
