/*
 * Stand-in for the social site's server that unnamed.FBMidlet talks to: plain HTTP on 127.0.0.1,
 * answering in the format unnamed.Browser reads (lines of tab-separated fields; a paged answer
 * starts with "first, last, total", 10 rows a page). Users, friends, walls, albums and photos
 * (PNG), pokes, inbox threads, statuses and search live in memory, seeded at start.
 * Start: java -cp target/classes social.SocialSite [port]; the client is pointed at it with
 * -Dsocial.base=http://127.0.0.1:PORT/
 */
package social;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves an in-memory social network over HTTP on the loopback interface: seed fills users,
 * friendships, wall posts, statuses, albums, photos, pokes and message threads, then the
 * constructor starts an HttpServer whose one context sends every request to handle. handle decodes
 * the query, then either runs login or, for any other path, finds the user from the JSESSIONID
 * cookie and calls answer, all under a lock on this object so the shared maps and lists change one
 * request at a time. answer returns tab-separated text lines, a byte array of PNG data for
 * pictures, or null; handle turns null into 403 when there is no session and 404 for an unknown
 * path or id, and any RuntimeException, such as a missing or non-numeric parameter or an unknown
 * thread, gives 400. Walls, the feed, the status log and thread messages stay newest first because
 * entries are inserted at index 0. page cuts a list into 10-row pages headed by first, last and
 * total, and a page number past the end gives the last page.
 */
public final class SocialSite {
	public static final class User {
		final int id;
		final String name, email, pass, nets;
		public String status = "";
		final Set<Integer> friends = new HashSet<Integer>();
		public final List<String[]> wall = new ArrayList<String[]>();
		public final List<Integer> pokes = new ArrayList<Integer>();
		public final Set<Integer> requests = new HashSet<Integer>();
		User(int id, String name, String email, String pass, String nets) {
			this.id = id;
			this.name = name;
			this.email = email;
			this.pass = pass;
			this.nets = nets;
		}
	}
	static final class Talk {
		final int id;
		final String subject;
		final int[] members;
		final List<String[]> messages = new ArrayList<String[]>();
		final Set<Integer> deletedFor = new HashSet<Integer>();
		Talk(int id, String subject, int a, int b) {
			this.id = id;
			this.subject = subject;
			members = new int[] {a, b};
		}
	}

	public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	public final Map<String, String> networks = new LinkedHashMap<String, String>();
	final Map<String, Integer> sessions = new HashMap<String, Integer>();
	/** Albums: id, owner, name, description, location, created, modified. */
	final List<String[]> albums = new ArrayList<String[]>();
	/** Photos: id, album, caption, tagged uids (comma list). */
	final List<String[]> photos = new ArrayList<String[]>();
	final List<Talk> threads = new ArrayList<Talk>();
	/** News feed stories and friends' status lines (owner uid, text), newest first. */
	final List<String[]> feed = new ArrayList<String[]>();
	final List<String[]> statusLog = new ArrayList<String[]>();
	private int clock;
	private final HttpServer server;

	public SocialSite(int port) throws IOException {
		seed();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		SocialSite s = new SocialSite(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("social site at http://127.0.0.1:" + s.port() + "/ (user alice@example.com, password secret)");
	}

	private void seed() {
		networks.put("1", "Springfield");
		networks.put("2", "State University");
		user(1, "Alice Smith", "1");
		user(2, "Bob Jones", "1,2");
		user(3, "Carol White", "2");
		user(4, "Dave Brown", "1");
		user(5, "Erin Green", "");
		user(6, "Frank Moore", "2");
		befriend(1, 2);
		befriend(1, 3);
		befriend(2, 4);
		for (int i = 1; i <= 24; i++) post(i % 3 == 0 ? 3 : 2, 1, "Hello Alice, note " + i);
		wall(1).add(0, new String[] {"-1", "Former member", "Happy birthday!", now()});
		post(4, 1, "Nice to meet you");
		post(1, 2, "See you soon, Bob");
		for (int i = 1; i <= 12; i++) setStatus(i % 2 == 0 ? 2 : 3, "busy with task " + i);
		albums.add(new String[] {"10", "1", "Holidays", "Summer by the sea", "Seaside", "2009-06-01", "2009-06-20"});
		albums.add(new String[] {"11", "1", "Pets", "Our cat", "Home", "2009-03-02", "2009-03-02"});
		albums.add(new String[] {"12", "2", "Trip", "Mountains", "Alps", "2009-02-10", "2009-02-12"});
		photos.add(new String[] {"100", "10", "Beach", "1"});
		photos.add(new String[] {"101", "10", "Sunset", ""});
		photos.add(new String[] {"102", "10", "Boat", "1,2"});
		photos.add(new String[] {"103", "11", "Cat asleep", ""});
		photos.add(new String[] {"104", "12", "Summit", "1,2"});
		users.get(1).pokes.add(2);
		users.get(1).pokes.add(4);
		users.get(1).pokes.add(6);
		Talk t = new Talk(1, "Lunch?", 1, 2);
		threads.add(t);
		t.messages.add(0, new String[] {"2", "Lunch tomorrow?", now()});
		t.messages.add(0, new String[] {"1", "Sure, where?", now()});
		t.messages.add(0, new String[] {"2", "The usual place.", now()});
		t = new Talk(2, "Party", 3, 1);
		threads.add(t);
		t.messages.add(0, new String[] {"3", "Party on Friday!", now()});
	}

	private void user(int id, String name, String nets) {
		String first = name.substring(0, name.indexOf(' ')).toLowerCase();
		users.put(id, new User(id, name, first + "@example.com", "secret", nets));
	}

	private void befriend(int a, int b) {
		users.get(a).friends.add(b);
		users.get(b).friends.add(a);
	}

	private List<String[]> wall(int uid) {
		return users.get(uid).wall;
	}

	private void post(int from, int to, String text) {
		wall(to).add(0, new String[] {"" + from, users.get(from).name, text, now()});
		feed.add(0, new String[] {"" + from, users.get(from).name + " wrote on " + users.get(to).name + "'s Wall"});
	}

	private void setStatus(int uid, String text) {
		User u = users.get(uid);
		u.status = text.equals("__Clear") ? "" : text;
		if (u.status.length() > 0) {
			statusLog.add(0, new String[] {"" + uid, u.name + " is " + text});
			feed.add(0, new String[] {"" + uid, u.name + " is " + text});
		}
	}

	private String now() {
		return "2009-07-01 " + (10 + clock / 60 % 14) + ":" + (clock % 60 < 10 ? "0" : "") + clock++ % 60;
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		}
		int code = 200;
		Object body;
		synchronized (this) {
			try {
				if (path.equals("login")) {
					body = login(ex, q.get("email"), q.get("pass"));
					if (body == null) code = 403;
				} else {
					Integer me = session(ex);
					body = me == null ? null : answer(users.get(me), path, q);
					if (me == null) code = 403;
					else if (body == null) code = 404;
				}
			} catch (RuntimeException e) {
				code = 400;
				body = null;
			}
		}
		byte[] out = body == null ? new byte[0] : body instanceof byte[] ? (byte[]) body : body.toString().getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/png" : "text/plain; charset=utf-8");
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private Integer session(HttpExchange ex) {
		String c = ex.getRequestHeaders().getFirst("Cookie");
		if (c == null) return null;
		for (String part : c.split(";")) {
			part = part.trim();
			if (part.startsWith("JSESSIONID=")) return sessions.get(part.substring(11));
		}
		return null;
	}

	private String login(HttpExchange ex, String email, String pass) {
		for (User u : users.values()) {
			if (u.email.equals(email) && u.pass.equals(pass)) {
				String id = Long.toHexString(Double.doubleToLongBits(Math.random())) + Integer.toHexString(u.id);
				sessions.put(id, u.id);
				ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
				StringBuilder sb = new StringBuilder();
				sb.append(u.id).append('\n').append(u.name).append('\n').append(u.nets).append('\n');
				sb.append(u.status.length() > 0 ? u.name + " is " + u.status : "").append('\n');
				for (Map.Entry<String, String> n : networks.entrySet()) sb.append(n.getKey()).append('\t').append(n.getValue()).append('\n');
				return sb.toString();
			}
		}
		return null;
	}

	/** The answer to one request of the signed-in user me; null when what it names is unknown. */
	private Object answer(User me, String path, Map<String, String> q) throws IOException {
		User u = q.containsKey("uid") ? users.get(Integer.valueOf(q.get("uid"))) : null;
		if (q.containsKey("uid") && u == null) return null;
		StringBuilder sb = new StringBuilder();
		switch (path) {
			case "logout":
				sessions.values().remove(me.id);
				return "ok";
			case "wall":
				return page(u.wall, Integer.parseInt(q.get("page")));
			case "post":
				post(me.id, u.id, q.get("text"));
				return "ok";
			case "feed":
				return page(feed, Integer.parseInt(q.get("page")), 1);
			case "statuses":
				List<String[]> ofFriends = new ArrayList<String[]>();
				for (String[] s : statusLog) if (me.friends.contains(Integer.valueOf(s[0]))) ofFriends.add(s);
				return page(ofFriends, Integer.parseInt(q.get("page")), 1);
			case "friends":
				for (int f : me.friends) sb.append(f).append('\t').append(users.get(f).name).append('\n');
				return sb;
			case "profile":
				return u.id + "\t" + u.name + "\t" + (me.friends.contains(u.id) ? 1 : 0) + "\n";
			case "info":
				sb.append("Name\t").append(u.name).append('\n');
				sb.append("Networks\t").append(netNames(u.nets)).append('\n');
				sb.append("Status\t").append(u.status).append('\n');
				sb.append("Friends\t").append(u.friends.size()).append('\n');
				return sb;
			case "picture":
				return png(48, 48, new Color(40 * u.id % 256, 90, 160), u.name.substring(0, 1));
			case "albums":
				for (String[] a : albums) {
					if (a[1].equals("" + u.id)) {
						int n = 0;
						for (String[] p : photos) if (p[1].equals(a[0])) n++;
						sb.append(a[0]).append('\t').append(a[2]).append('\t').append(n);
						for (int i = 3; i < 7; i++) sb.append('\t').append(a[i]);
						sb.append('\n');
					}
				}
				return sb;
			case "photos":
				for (String[] p : photos) {
					if (u == null ? p[1].equals(q.get("aid")) : ("," + p[3] + ",").indexOf("," + u.id + ",") >= 0) sb.append(p[0]).append('\t').append(p[2]).append('\n');
				}
				return sb;
			case "photo":
				for (String[] p : photos) if (p[0].equals(q.get("pid"))) return png(120, 90, new Color(Integer.parseInt(p[0]) * 47 % 256, 150, 100), p[2]);
				return null;
			case "pokes":
				for (int p : me.pokes) sb.append(p).append('\t').append(users.get(p).name).append('\n');
				return sb;
			case "poke":
				if (!u.pokes.contains(me.id)) u.pokes.add(me.id);
				return "ok";
			case "pokeback":
				me.pokes.remove(Integer.valueOf(u.id));
				if (!u.pokes.contains(me.id)) u.pokes.add(me.id);
				return "ok";
			case "unpoke":
				me.pokes.remove(Integer.valueOf(u.id));
				return "ok";
			case "addfriend":
				u.requests.add(me.id);
				return "ok";
			case "inbox":
				if (q.containsKey("delete")) thread(me, q.get("delete")).deletedFor.add(me.id);
				for (Talk t : threads) {
					if (t.deletedFor.contains(me.id) || (t.members[0] != me.id && t.members[1] != me.id)) continue;
					User other = users.get(t.members[0] == me.id ? t.members[1] : t.members[0]);
					String[] last = t.messages.get(0);
					sb.append(t.id).append('\t').append(other.id).append('\t').append(other.name).append('\t').append(t.subject).append('\t')
						.append(last[1]).append('\t').append(last[2]).append("\tdelete\t").append(t.id).append('\n');
				}
				return sb;
			case "thread":
				for (String[] m : thread(me, q.get("tid")).messages) {
					sb.append(m[0]).append('\t').append(users.get(Integer.valueOf(m[0])).name).append('\t').append(m[1]).append('\t').append(m[2]).append('\n');
				}
				return sb;
			case "reply":
				Talk t = thread(me, q.get("tid"));
				t.messages.add(0, new String[] {"" + me.id, q.get("text"), now()});
				t.deletedFor.clear();
				return "ok";
			case "send":
				t = new Talk(threads.size() + 1, q.get("subject"), me.id, Integer.parseInt(q.get("to")));
				t.messages.add(new String[] {"" + me.id, q.get("body"), now()});
				threads.add(0, t);
				return "ok";
			case "status":
				setStatus(me.id, q.get("text"));
				return "ok";
			case "search":
				String s = q.get("q").toLowerCase();
				for (User o : users.values()) {
					if (o != me && o.name.toLowerCase().indexOf(s) >= 0) {
						sb.append(o.id).append('\t').append(o.name).append('\t').append(o.nets).append('\t').append(me.friends.contains(o.id) ? 1 : 0).append('\n');
					}
				}
				return sb;
			default:
				return null;
		}
	}

	private Talk thread(User me, String tid) {
		for (Talk t : threads) if (("" + t.id).equals(tid) && (t.members[0] == me.id || t.members[1] == me.id)) return t;
		throw new IllegalArgumentException("no thread " + tid);
	}

	private String netNames(String nets) {
		StringBuilder sb = new StringBuilder();
		for (String n : nets.split(",")) if (networks.containsKey(n)) sb.append(sb.length() > 0 ? ", " : "").append(networks.get(n));
		return sb.toString();
	}

	/** Page p (from 1) of rows, 10 a page, with the header line; column from keeps the rows' tail. */
	private static String page(List<String[]> rows, int p) {
		return page(rows, p, 0);
	}

	private static String page(List<String[]> rows, int p, int from) {
		int first = Math.max(0, Math.min((p - 1) * 10, (rows.size() - 1) / 10 * 10));
		int last = Math.min(first + 10, rows.size());
		StringBuilder sb = new StringBuilder();
		sb.append(first + 1).append('\t').append(last).append('\t').append(rows.size()).append('\n');
		for (int i = first; i < last; i++) {
			String[] r = rows.get(i);
			for (int j = from; j < r.length; j++) sb.append(j > from ? "\t" : "").append(r[j]);
			sb.append('\n');
		}
		return sb.toString();
	}

	private static byte[] png(int w, int h, Color c, String label) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.WHITE);
		g.fillRect(w / 4, h / 4, label.length() * w / 40 + 4, h / 2);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
