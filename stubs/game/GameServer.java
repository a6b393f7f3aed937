/* Stand-in for the game's server, on 127.0.0.1 only: the wire format of the client's
 * ServerConnection, SocketConnector and MessageReader (packets [type][len:2][payload]; the client
 * opens with -27, the answer -27 carries the key, and every later byte both ways is XORed with
 * it), and the city list over HTTP on the same port ("GET /srvips/avatar.txt", lines
 * name:host:port), listing this machine. Each request goes to the area that answers its type
 * (Area): the session's own area first, then the areas added to the server (SessionArea: log in,
 * register, character, notices, sounds). The accounts (Accounts) are the state they share.
 * Start: java -cp target/classes game.GameServer [port]; it then reads commands on standard input (main). */
package game;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;
import java.util.Vector;

public class GameServer {
    private final ServerSocket server;
    private final Random random = new Random();
    /** The sessions of the clients now connected. */
    public final Vector sessions = new Vector();
    /** The city names the list serves; each city is this server. */
    public String[] cities = {"Thanh Pho Dieu Ky", "Thanh Pho Hoan My", "Thanh Pho Mong Mo", "Thanh Pho Tam Giao"};
    /** The accounts, their characters and money. */
    public final Accounts accounts = new Accounts();
    /** The areas that answer in every session. */
    private final Vector areas = new Vector();
    public final SessionArea sessionArea;
    /** The houses of the table games, their rooms and tables. */
    public final TableArea tables;
    public final WorldArea world;
    public final FarmArea farm;
    /** Money, items, the salon, fishing: asked before the world, which hears what it leaves said. */
    public final ItemArea items;
    public final FriendArea friends;

    public GameServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        sessionArea = new SessionArea(this);
        add(sessionArea);
        farm = new FarmArea(this);
        add(farm);
        items = new ItemArea(this);
        add(items);
        world = new WorldArea(this);
        add(world);
        add(new AssetArea(this));
        tables = new TableArea(this);
        add(tables);
        friends = new FriendArea(this);
        add(friends);
        Thread accept = new Thread() {
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket socket = server.accept();
                        new Thread() {
                            public void run() {
                                serve(socket);
                            }
                        }.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        };
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    private void serve(Socket socket) {
        Session session = null;
        try {
            PushbackInputStream in = new PushbackInputStream(socket.getInputStream(), 4);
            byte[] head = new byte[4];
            int n = in.read(head);
            if (n <= 0) return;
            in.unread(head, 0, n);
            if (n == 4 && new String(head, "ISO-8859-1").equals("GET ")) {
                serveCityList(in, socket.getOutputStream());
                return;
            }
            session = new Session(socket, in);
            sessions.addElement(session);
            while (true) {
                Packet p = session.read();
                if (p.type == -27) {
                    session.sendKey(random);
                } else {
                    handle(session, p);
                }
            }
        } catch (IOException e) {
            // the client closed the connection
        } finally {
            if (session != null) {
                sessions.removeElement(session);
                closed(session);
            }
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    private void serveCityList(InputStream in, OutputStream out) throws IOException {
        StringBuffer request = new StringBuffer();
        int c;
        while (request.toString().indexOf("\r\n\r\n") < 0 && (c = in.read()) != -1) {
            request.append((char) c);
        }
        boolean found = request.toString().startsWith("GET /srvips/avatar.txt ");
        StringBuffer body = new StringBuffer();
        for (int i = 0; found && i < cities.length; i++) {
            body.append(cities[i]).append(":127.0.0.1:").append(getPort()).append("\r\n");
        }
        byte[] bytes = body.toString().getBytes("UTF-8");
        out.write(((found ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found") + "\r\nContent-Type: text/plain\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
        out.write(bytes);
        out.flush();
    }

    /** Adds an area that answers in every session. */
    public void add(Area area) {
        areas.addElement(area);
    }

    /** Answers one request of a client after the key exchange; a type no area answers is dropped. */
    protected void handle(Session session, Packet p) throws IOException {
        if (session.area != null && session.area.answers(p.type)) {
            session.area.handle(session, p);
            return;
        }
        for (int i = 0; i < areas.size(); i++) {
            Area area = (Area) areas.elementAt(i);
            if (area.answers(p.type)) {
                area.handle(session, p);
                return;
            }
        }
    }

    /** Hands a request an area leaves (its type's other case) to the areas after it, read from the start. */
    public void pass(Area from, Session session, Packet p) throws IOException {
        p.rewind();
        for (int i = areas.indexOf(from) + 1; i < areas.size(); i++) {
            Area area = (Area) areas.elementAt(i);
            if (area.answers(p.type)) {
                area.handle(session, p);
                return;
            }
        }
    }

    /** A client has gone. */
    protected void closed(Session session) {
        if (session.area != null) {
            session.area.closed(session);
        }
        for (int i = 0; i < areas.size(); i++) {
            ((Area) areas.elementAt(i)).closed(session);
        }
    }

    /** One packet; body() reads an incoming one, out() writes an outgoing one. */
    public static final class Packet {
        public final byte type;
        private final byte[] data;
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private DataInputStream input;

        public Packet(int type) {
            this(type, null);
        }

        Packet(int type, byte[] data) {
            this.type = (byte) type;
            this.data = data;
        }

        public DataInputStream body() {
            if (input == null) input = new DataInputStream(new ByteArrayInputStream(data));
            return input;
        }

        void rewind() {
            input = null;
        }

        public DataOutputStream out() {
            return new DataOutputStream(buffer);
        }
    }

    /** One connected client, with its key and the two rolling key indexes. */
    public static final class Session {
        private final Socket socket;
        private final DataInputStream in;
        private final DataOutputStream out;
        private byte[] key;
        private int readIndex;
        private int writeIndex;
        /** The account once logged in. */
        public Account user;
        /** The area the client is in, which answers its types before the server's areas. */
        public Area area;

        Session(Socket socket, InputStream in) throws IOException {
            this.socket = socket;
            this.in = new DataInputStream(in);
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        private int read(int b) {
            if (key == null) return b;
            b ^= key[readIndex];
            readIndex = (readIndex + 1) % key.length;
            return b;
        }

        private int write(int b) {
            if (key == null) return b;
            b ^= key[writeIndex];
            writeIndex = (writeIndex + 1) % key.length;
            return b;
        }

        Packet read() throws IOException {
            int type = read(in.readByte());
            int length = ((read(in.readByte()) & 255) << 8) | (read(in.readByte()) & 255);
            byte[] data = new byte[length];
            in.readFully(data);
            for (int i = 0; i < length; i++) data[i] = (byte) read(data[i]);
            return new Packet(type, data);
        }

        /** The answer to -27, in the clear: a length byte and the key as the client chains it. */
        void sendKey(Random random) throws IOException {
            byte[] chosen = new byte[8 + random.nextInt(8)];
            random.nextBytes(chosen);
            byte[] raw = new byte[chosen.length];
            raw[0] = chosen[0];
            for (int i = 1; i < raw.length; i++) raw[i] = (byte) (chosen[i] ^ chosen[i - 1]);
            synchronized (out) {
                out.writeByte(-27);
                out.writeShort(raw.length + 1);
                out.writeByte(raw.length);
                out.write(raw);
                out.flush();
                key = chosen;
            }
        }

        public void send(Packet p) throws IOException {
            byte[] data = p.buffer.toByteArray();
            synchronized (out) {
                out.writeByte(write(p.type));
                out.writeByte(write(data.length >> 8));
                out.writeByte(write(data.length));
                for (int i = 0; i < data.length; i++) out.writeByte(write(data[i]));
                out.flush();
            }
        }

        public void close() throws IOException {
            socket.close();
        }
    }

    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 19128);
        System.out.println("game server on 127.0.0.1:" + server.getPort());
        // Commands on standard input: smsreg on|off, sound ACCOUNT ID, notice ACCOUNT ACTION TEXT.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split(" +", 4);
            try {
                Session session = null;
                for (int i = 0; i < server.sessions.size(); i++) {
                    Session s = (Session) server.sessions.elementAt(i);
                    if (s.user != null && s.user.name.equalsIgnoreCase(words[1])) {
                        session = s;
                    }
                }
                if (words[0].equals("smsreg")) {
                    server.sessionArea.smsRegistration = words[1].equals("on") ? new String[] {"AV", " DK", "8075"} : null;
                    System.out.println(words[1].equals("on") ? "registering asks for the SMS \"AV DK name password\" to 8075"
                            : "registering makes the account at once");
                } else if (!words[0].equals("sound") && !words[0].equals("notice")) {
                    throw new IllegalArgumentException();
                } else if (session == null) {
                    System.out.println("no account " + words[1] + " is logged in");
                } else if (words[0].equals("sound")) {
                    server.sessionArea.offerSound(session, Integer.parseInt(words[2]));
                    System.out.println("sound " + words[2] + " offered to " + words[1]);
                } else {
                    server.sessionArea.notice(session, Integer.parseInt(words[2]), words[3], words[3]);
                    System.out.println("notice " + words[2] + " sent to " + words[1]);
                }
            } catch (Exception e) {
                System.out.println("not done: " + line + " (commands: smsreg on|off, sound ACCOUNT 1|2, notice ACCOUNT ACTION TEXT)");
            }
        }
        Thread.currentThread().join();
    }
}
