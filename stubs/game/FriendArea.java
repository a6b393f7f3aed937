/* Stand-in for the game's server (see GameServer): the friends and the rankings. Each account
 * keeps the players it made its friends (Account.friends, one way; a player is an account, or the
 * world's stand-in player). Making one a friend (98 {i id, B true}) invites that player, when it
 * has not made this one its friend (111 {i id, u name}, if it is online); dropping one (98 false)
 * takes it off the list. The lists (17 {b 9}) are one's friends, then one's invitations: who made
 * one a friend and is not one's, then whether they were asked for: they come unasked at log-in and
 * after each 98 too. Leaving a player's list (112 {i id, b 2}) declines its
 * invitation. The rankings (30, 31 {b page}) list PAGE accounts with a character a page,
 * {b page, b n, n*(u name, i value), B more}: in the world 30 "Top cao thủ" by points and 31 "Top
 * đại gia" by xu; in a farm 30 "Phú nông" by the farm account and 31 "Thần nông" by plots. */
package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import game.GameServer.Packet;
import game.GameServer.Session;

public final class FriendArea extends Area {
    public static final int PAGE = 6;

    FriendArea(GameServer server) {
        super(server, new int[] {17, 98, 112, 30, 31});
    }

    public void handle(Session session, Packet p) throws IOException {
        DataInputStream in = p.body();
        Account me = session.user;
        if (me == null) {
            return;
        }
        if (p.type == 17 && in.readByte() != 9) {
            server.pass(this, session, p);
        } else if (p.type == 17) {
            lists(session, true);
        } else if (p.type == 98) {
            befriend(me, in.readInt(), in.readBoolean());
            lists(session, false);
        } else if (p.type == 112) {
            Account other = server.accounts.get(in.readInt());
            if (in.readByte() == 2 && other != null) {
                other.friends.removeElement(new Integer(me.id));
            }
        } else if (p.type == 30 || p.type == 31) {
            rank(session, p.type, in.readByte());
        }
    }

    /** The lists (110): one's friends, one's invitations, and whether they were asked for (17). */
    void lists(Session session, boolean asked) throws IOException {
        Account me = session.user;
        Packet lists = new Packet(110);
        Vector invitations = new Vector();
        Vector all = server.accounts.all();
        for (int i = 0; i < all.size(); i++) {
            Account other = (Account) all.elementAt(i);
            if (other.friends.contains(new Integer(me.id)) && !me.friends.contains(new Integer(other.id))) {
                invitations.addElement(new Integer(other.id));
            }
        }
        write(lists, me.friends);
        write(lists, invitations);
        lists.out().writeBoolean(asked);
        session.send(lists);
    }

    /** One player makes another its friend, or drops it; the other is invited when it is online. */
    public synchronized void befriend(Account me, int id, boolean add) throws IOException {
        Integer friend = new Integer(id);
        if (!add) {
            me.friends.removeElement(friend);
            return;
        }
        Account other = server.accounts.get(id);
        if (id == me.id || me.friends.contains(friend) || (other == null && name(id) == null)) {
            return;
        }
        me.friends.addElement(friend);
        for (int i = 0; other != null && !other.friends.contains(new Integer(me.id)) && i < server.sessions.size(); i++) {
            Session session = (Session) server.sessions.elementAt(i);
            if (session.user == other) {
                Packet invitation = new Packet(111);
                invitation.out().writeInt(me.id);
                invitation.out().writeUTF(me.name);
                session.send(invitation);
            }
        }
    }

    private String name(int id) {
        Account account = server.accounts.get(id);
        WorldArea.Member member = server.world.find(id);
        return account != null ? account.name : member != null ? member.name : null;
    }

    private void write(Packet p, Vector ids) throws IOException {
        p.out().writeByte(ids.size());
        for (int i = 0; i < ids.size(); i++) {
            int id = ((Integer) ids.elementAt(i)).intValue();
            p.out().writeInt(id);
            p.out().writeUTF(name(id));
        }
    }

    /** A page of a ranking, highest first. */
    private void rank(Session session, int type, int page) throws IOException {
        boolean farm = server.farm.isIn(session);
        Vector ranked = new Vector();
        Vector all = server.accounts.all();
        for (int i = 0; i < all.size(); i++) {
            Account a = (Account) all.elementAt(i);
            if (a.characterId == 0) {
                continue;
            }
            int value = farm ? (type == 30 ? server.farm.farm(a).owner.farmMoney : server.farm.farm(a).plots.size()) : type == 30 ? a.points : a.xu;
            int at = 0;
            while (at < ranked.size() && ((Integer) ((Object[]) ranked.elementAt(at))[1]).intValue() >= value) {
                at++;
            }
            ranked.insertElementAt(new Object[] {a.name, new Integer(value)}, at);
        }
        Packet reply = new Packet(type);
        int from = page * PAGE;
        int n = Math.max(0, Math.min(PAGE, ranked.size() - from));
        reply.out().writeByte(page);
        reply.out().writeByte(n);
        for (int i = from; i < from + n; i++) {
            Object[] row = (Object[]) ranked.elementAt(i);
            reply.out().writeUTF((String) row[0]);
            reply.out().writeInt(((Integer) row[1]).intValue());
        }
        reply.out().writeBoolean(from + n < ranked.size());
        session.send(reply);
    }
}
