/* Stand-in for the game's server (see GameServer): the session's own requests, answered from the
 * accounts (types and layouts in Area). Log in refuses a wrong password, and a second log-in to an
 * account asks the first session to log in again. Registering makes the account at once, or, while
 * smsRegistration is set, asks for the registration SMS: the SMS and the details the client then
 * reports are kept (smsReports) and buy nothing here. A forgotten password goes by SMS to the phone
 * the account was registered from (kept in smsOut). Also the support hotline, the character,
 * notices (notice), sounds (offerSound, then the MIDI on request) and log out. */
package game;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import game.GameServer.Packet;
import game.GameServer.Session;

/**
 * handle dispatches on the packet type and reads that type's fields from the body. Most cases
 * write a reply of the same type and send it at the end, while the cases that return early either
 * send nothing or send their own packets, as login and notice do. The session's user is the state
 * the methods share: login sets it, and log out, closed and a later log-in to the same account
 * elsewhere clear it. Character details are read only while characterId is still 0. After that the
 * account's id becomes its characterId, and later requests just echo it back.
 */
public final class SessionArea extends Area {
    /** {keyword, command, number} of the SMS that registers an account; null registers at once. */
    public String[] smsRegistration;
    /** The details clients reported after their registration SMS: {text, number}. */
    public final Vector smsReports = new Vector();
    /** What the server sent to phones: {phone, text}. */
    public final Vector smsOut = new Vector();
    public String hotline = "19001560";
    /** Sounds by id: {title, MIDI bytes}. */
    private final Hashtable sounds = new Hashtable();

    SessionArea(GameServer server) {
        super(server, new int[] {1, 4, 5, 9, 10, 11, 12, 13, -18});
        sounds.put(new Integer(1), new Object[] {"Nh\u1ea1c n\u1ec1n", tune(new int[] {60, 64, 67, 72})});
        sounds.put(new Integer(2), new Object[] {"Ch\u00fac m\u1eebng", tune(new int[] {72, 67, 64, 60, 67})});
    }

    public void handle(Session session, Packet p) throws IOException {
        DataInputStream in = p.body();
        Packet reply = new Packet(p.type);
        switch (p.type) {
            case 1:
                login(session, in.readUTF(), in.readUTF());
                return;
            case 4: {
                Account account = server.accounts.get(in.readUTF());
                if (account == null) {
                    reply.out().writeUTF("T\u00e0i kho\u1ea3n kh\u00f4ng t\u1ed3n t\u1ea1i.");
                } else if (account.phone == null) {
                    reply.out().writeUTF("T\u00e0i kho\u1ea3n kh\u00f4ng \u0111\u0103ng k\u00fd b\u1eb1ng s\u1ed1 \u0111i\u1ec7n tho\u1ea1i.");
                } else {
                    smsOut.addElement(new String[] {account.phone, "Mat khau cua tai khoan " + account.name + ": " + account.password});
                    reply.out().writeUTF("M\u1eadt kh\u1ea9u \u0111\u00e3 \u0111\u01b0\u1ee3c g\u1eedi t\u1edbi s\u1ed1 \u0111i\u1ec7n tho\u1ea1i \u0111\u0103ng k\u00fd.");
                }
                break;
            }
            case 5:
                reply.out().writeUTF(hotline);
                break;
            case 9: {
                String name = in.readUTF();
                String password = in.readUTF();
                if (name.length() == 0 || password.length() == 0) {
                    notice(session, 0, "T\u00ean t\u00e0i kho\u1ea3n v\u00e0 m\u1eadt kh\u1ea9u kh\u00f4ng \u0111\u01b0\u1ee3c \u0111\u1ec3 tr\u1ed1ng.", null);
                    return;
                }
                if (server.accounts.get(name) != null) {
                    notice(session, 0, "T\u00ean t\u00e0i kho\u1ea3n \u0111\u00e3 c\u00f3 ng\u01b0\u1eddi d\u00f9ng.", null);
                    return;
                }
                if (smsRegistration != null) {
                    reply.out().writeByte(1);
                    for (int i = 0; i < 3; i++) {
                        reply.out().writeUTF(smsRegistration[i]);
                    }
                } else {
                    server.accounts.create(name, password, null);
                    reply.out().writeByte(0);
                }
                break;
            }
            case 10:
                smsReports.addElement(new String[] {in.readUTF(), in.readUTF()});
                return;
            case 11: {
                Account user = session.user;
                if (user == null) {
                    return;
                }
                if (user.characterId == 0) {
                    user.gender = in.readByte();
                    user.parts = new short[in.readByte()];
                    for (int i = 0; i < user.parts.length; i++) {
                        user.parts[i] = in.readShort();
                    }
                    user.characterId = user.id;
                }
                reply.out().writeInt(user.characterId);
                break;
            }
            case 12:
                // Action 1 carries on: the session is sent again.
                if (in.readByte() == 1 && session.user != null) {
                    sendUser(session, session.user);
                }
                return;
            case 13: {
                byte id = in.readByte();
                Object[] sound = (Object[]) sounds.get(new Integer(id));
                if (sound == null) {
                    return;
                }
                reply.out().writeByte(id);
                reply.out().write((byte[]) sound[1]);
                break;
            }
            case -18:
                session.user = null;
                break;
        }
        session.send(reply);
    }

    private void login(Session session, String name, String password) throws IOException {
        Account account = server.accounts.get(name);
        if (account == null || !account.password.equals(password)) {
            notice(session, 0, "Sai t\u00ean t\u00e0i kho\u1ea3n ho\u1eb7c m\u1eadt kh\u1ea9u.", null);
            return;
        }
        for (int i = 0; i < server.sessions.size(); i++) {
            Session other = (Session) server.sessions.elementAt(i);
            if (other != session && other.user == account) {
                other.user = null;
                notice(other, 1, "T\u00e0i kho\u1ea3n c\u1ee7a b\u1ea1n v\u1eeba \u0111\u0103ng nh\u1eadp \u1edf n\u01a1i kh\u00e1c.", null);
            }
        }
        session.user = account;
        sendUser(session, account);
        server.friends.lists(session, false);
    }

    private void sendUser(Session session, Account account) throws IOException {
        Packet reply = new Packet(1);
        reply.out().writeInt(account.id);
        reply.out().writeUTF(account.name);
        reply.out().writeInt(account.characterId);
        session.send(reply);
        server.items.loggedIn(session, account);
    }

    /**
     * A notice with the action of its key: 0 close, 1 log in again, 2 carry on (the client answers
     * 12), 3 open url and leave the game, 4 back to the login screen.
     */
    public void notice(Session session, int action, String text, String url) throws IOException {
        Packet p = new Packet(12);
        p.out().writeByte(action);
        p.out().writeUTF(text);
        if (action == 3) {
            p.out().writeUTF(url);
        }
        session.send(p);
    }

    /** Offers a sound to the player; the client asks for it (13) unless it has it. */
    public void offerSound(Session session, int id) throws IOException {
        Packet p = new Packet(14);
        p.out().writeByte(id);
        p.out().writeUTF((String) ((Object[]) sounds.get(new Integer(id)))[0]);
        session.send(p);
    }

    public void closed(Session session) {
        session.user = null;
    }

    /** A one-track MIDI file playing these notes, a beat each. */
    static byte[] tune(int[] notes) {
        ByteArrayOutputStream track = new ByteArrayOutputStream();
        for (int i = 0; i < notes.length; i++) {
            track.write(new byte[] {0, (byte) 0x90, (byte) notes[i], 100, 0x60, (byte) 0x80, (byte) notes[i], 64}, 0, 8);
        }
        track.write(new byte[] {0, (byte) 0xff, 0x2f, 0}, 0, 4);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(new byte[] {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 0x60, 'M', 'T', 'r', 'k', 0, 0, 0, (byte) track.size()}, 0, 22);
        file.write(track.toByteArray(), 0, track.size());
        return file.toByteArray();
    }
}
