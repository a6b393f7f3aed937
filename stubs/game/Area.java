/* Stand-in for the game's server (see GameServer): one part of it, which answers some packet
 * types. An area added to the server (GameServer.add) answers in every session; a session's own
 * area (Session.area, set while the client is in it: world, farm, table...) answers first, so
 * such areas may reuse each other's numbers, as the client's listeners do.
 *
 * Types the first commit shows none for, chosen for the client's Navigator (com.Navigator) and
 * answered here (C = client to server, S = server to client; u UTF, i int, s short, b byte):
 *   1  C {u account, u password}             S {i userId, u account, i characterId}   log in
 *   2  C {u phone}  3 C {}                    (friend invitations; Navigator.sendRequest; ItemArea below)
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
 *   40 {u text, u number} top-up SMS sent.
 * The world (WorldArea; the client's FishingPacketSender, AppConfig and PacketHandler):
 *   18 C {b 9}                                S 90 {b park, b n, n*b mark}            a park's zones (mark 0 full,
 *                                                                                    1-3 emptier); 18 is shared:
 *                                                                                    an area passes (GameServer.pass)
 *                                                                                    the areas it does not keep
 *   91 C {b park, b zone (-1 any)}            S 50 {b park, b zone (-1 full), s x, s y, b n, n*(i id, u name, b k,
 *                                               k*s part, s x, s y, b category), n*b equipped}, 60 {b n, n*b stats},
 *                                               59 {i id, i 0, s part} for each part it wears
 *                                             others: 51 {i id, u name, b k, k*s part, s x, s y}   join a zone
 *   15 C {b 8}                                others: 53 {i id}                      leave by bus
 *   92 C {u text}                             zone: 55 {i id, u text}                talk
 *   93 C {s x, s y, b dir}                    others: 54 {i id, s x, s y, b dir}     walk
 *   94 C {b pose}                             others: 57 {i id, b pose}              a pose
 *   95 C {i player, b kind}                   zone: 96 {i from, i to, b kind}        hit (1) or kiss (2)
 *   97 C {i player, u text}                   to the player: 97 {i from, u name, u text}   private message
 *   39 C {i userId}                           S 39 {i id, u name, b n, n*b stats, i money}  a profile
 *   34 C {b 6, u ""}                          S 12 notice: how many play, how many in the parks   "Thông tin"
 * The friends and the rankings (FriendArea; the client's FriendManager, AppConfig):
 *   98 C {i player, B friend}                 to the player: 111 {i from, u name}     make a friend (inviting it), or drop one
 *   17 C {b 9}                                S 110 {b n, n*(i id, u name) the friends, b m, m*(i id, u name)
 *                                               the invitations}
 *   112 C {i player, b 2}                     leaves that player's list (declines its invitation)
 *   30 / 31 C {b page}                        S 30 / 31 {b page, b n, n*(u name, i value), B more}  a ranking page
 * The avatars' art after log in (AssetArea; the client's ServerRequestSender and ShopPacketHandler):
 *   -15 C {}  S {s n, n*(s frame, s image, ub x, ub y, b w, b h)}; -16 C {}  S the parts;
 *   -14 C {s image}  S {s width, s height, s n, n*b PNG, s frames}; -11, -37, -40, -41 C {}  S the
 *   layout, the food, the goods, the pieces.
 * Money, items, the salon and fishing (ItemArea, asked before the world; the client's AppConfig, PacketHandler,
 * FishingPacketSender, Navigator, ServerRequestSender; refusals as the notice 12):
 *   100                                       S {i xu, i lượng, b fullness}          the own money, after log in and
 *                                                                                    each change the server makes
 *   108                                       S {i part or -1, u label, u url, u SMS number, u SMS text}
 *                                                                                    an offer, after log in
 *   101 C {}                                  S {b n, n*(u label, u hint, u detail)} the top-up packs (hint + account
 *                                                                                    by SMS to detail, or a page)
 *   40 C {u text, u number}                   kept, buys nothing (billing; ItemArea.credit pays)
 *   102 C {i player, s part, b currency}      S 100 + notice; the player: notice    a gift (1 xu, 2 lượng)
 *   103 C {s food}                            S 100 + notice                         eat
 *   104 C {i player, b kind}                  S 100; zone: 104 {i from, i to}        the falling flowers (1000 xu)
 *   29 C {b n}                                S 29 {b category}                      the beauty salon (PacketHandler)
 *   -24 C {s part, b currency}                S -24 {s part, i balance after, b currency}, or {s -1}   buy and wear
 *   32 C {s part, b 0}                        S -38 {s part, i n in the chest}, or {s -1}   into the chest
 *   33 C {s part, b 0}                        drops a part worn
 *   92 C {u "cauca"}                          S 88 {i id, b level, b percent, i fish caught, s badge or -1},
 *                                               83 {i id, s bait, b seconds, b 0}     sit at the lake (else 92 is talk)
 *   105 C {} cast                             S 83 {.., b 1}, later 87 {i id, b fish} a bite, then 85 {i id} and
 *                                               86 {B false, u text} if it gets away
 *   106 C {} reel in                          S 84 {i id, s weight}, 88, 86 on a bite; 85 on a line still empty
 *   92 C {u "banca"} sell the fish, {u "veso"} a lottery ticket: S 100 + notice
 *   2 C {u phone}, 3 C {}                     S notice                               invite a friend; the invitations
 * The table games (TableArea, GameTable; the client's GamePacketHandler, DragMode, Navigator): the
 * rooms 6, tables 7, joining 8 and 28 (layouts in TableArea), the game packets
 * (layouts in BoardGame, Phom, TienLen), 35/36/38 above, and these (each {b room, b table, ..}):
 *   120 C {} ready                            S {i owner, i bet, b seats, b n, n*seat}  the seats (GameTable)
 *   121 C {} the owner starts                 122 C/S {[i player,] u text}           the table's chat
 *   123 C {b players} the owner sets the seats of a card table
 *   124 C {b game} (NetworkRequests.enterHouse, the world's menu) leaves the park's zone for the house
 *        of that game (MenuStrings.boardGameNames order), S the rooms 6
 * The farm (FarmArea, its Session.area while the client is in a farm; the client's Navigator,
 * FarmNetwork and PacketDispatcher; replies as the client reads them, refusals as 69 {u text}):
 *   18 C {b 10} one's own farm, 19 C {i farmId} any: S 51 {b n, n*(s plot, s price in xu), i a plot in
 *        lượng, i the player's lượng}, 55 the frames, 56 the catalogue, 54 {s image, s images, s n,
 *        n*b PNG} per crop, 61 the farm, 60 one's own inventory        91 leaves it (for the park)
 *   61 C {i farmId}  S 61                     62 C {b id, b n, b currency}  S 62 {b id, b n, i balance, b currency}, 60
 *   63 C {} sell all  S 63 {i farm xu, i storage used}, 60
 *   64 C {i farm, b 0, b plot} harvest, or take from a friend's  S 64 {i farm, b plot, b -1 or times taken}, 60;
 *        the owner, looking at it, 67 {i farm}
 *   65 C {i farm, b item 101.., b plot or animal}  S 65 {b target, b item[, b arg: 101 hours grown, 104
 *        the animal's growth]}, 60         66 C {i seed, b plot}  S 66 {b plot, s 0}, 60
 *   69 C {i crop}  S 69 {u price}             70 C {i farm, b currency}  S 70 {i balance, i plots, b currency}
 *   71 C {b kind, b currency}  S 71 {b kind, i balance, b currency}, 61
 *   72 C {i animal, b kind}  S 72 {b animal, u price}      73 C {i animal, b kind}  S 73 {i farm, b animal, i farm xu}, 61
 *   74 C {i farm, b animal} collect  S 74 {b animal, s 0}, 60
 *   75 C {i amount, b to (1 the farm account, 0 xu)}  S 75 {i xu, i farm xu} */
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
