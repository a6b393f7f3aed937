/*
 * Drives the whole client: it builds the login form and home menu, keeps the session cookie and
 * signed-in user in static fields, and turns each site request into a screen. Every request goes
 * through get, which sends the cookie, keeps any new session cookie and leaves the open connection
 * on the SmsSender that the loading screen also holds. rows splits the UTF-8 answer into lines of
 * tab-separated fields, and its paged form moves the header line into a three-short array. Screen
 * builders attach listener objects that call back into these static methods. showLoading records
 * the screen to return to, and showError later puts the error alert over that screen.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import calrarel.CalraRel;
import calrarel.FakeDisplay;

/**
 * The client's controller: the screens, the session and every request to the site. The site
 * answers in lines of tab-separated fields; a paged answer starts with "first, last, total".
 */
public final class Browser {
	static {
		CalraRel.classLoaded("r");
	}
	/** The site; the system property social.base replaces it. */
	private static final String BASE = "http://m.sample.example/";
	private static final String VERSION = "1.0";
	/**
	 * Every request URL is base followed directly by a path such as "feed?page=2", so a value
	 * given in social.base needs its own trailing slash.
	 */
	private static String base;
	/**
	 * Null before login and after logout; login clears it before signing in, and get replaces it
	 * whenever an answer carries a session cookie.
	 */
	private static String cookie;
	private static FeedItem self;
	private static Alert errorScreen;
	/** From the login: uid, name, network ids, status line. */
	private static Vector statusFields;
	/**
	 * Kept as Boolean objects because setSavedLogin takes them straight from the saved array; init
	 * starts both at FALSE.
	 */
	private static Boolean saveLogin;
	private static Boolean autoLogin;
	/** Network id to name, from the login. */
	private static Hashtable networks;
	/** Friends seen so far, uid to name. */
	private static Hashtable known;
	static {
		init();
	}
	/**
	 * Resets base, the error alert, both login flags and the two lookup tables, but leaves cookie,
	 * self and statusFields as they are.
	 */
	private static void init() {
		base = System.getProperty("social.base");
		if (base == null) base = BASE;
		errorScreen = new Alert("Error", "The request failed. Please try again.", null, AlertType.ERROR);
		// With FOREVER the alert stays up until the user dismisses it instead of timing out.
		errorScreen.setTimeout(Alert.FOREVER);
		saveLogin = Boolean.FALSE;
		autoLogin = Boolean.FALSE;
		networks = new Hashtable();
		known = new Hashtable();
	}

	private final FBMidlet midlet;
	private final FakeDisplay display;
	/**
	 * Shared with the loading screen: it carries the cancelled flag and the connection of the
	 * request in flight.
	 */
	private final SmsSender sender = new SmsSender();
	private final LoadingCanvas loading;
	private final Form loginForm = new Form("Login");
	private final TextField userField = new TextField("Email", "", 64, TextField.EMAILADDR);
	private final TextField passField = new TextField("Password", "", 32, TextField.PASSWORD);
	/**
	 * Entry 0 is Save login and entry 1 is Auto login; setSavedLogin sets the flags in this same
	 * order.
	 */
	private final ChoiceGroup options = new ChoiceGroup("Options", ChoiceGroup.MULTIPLE, new String[] {"Save login", "Auto login"}, null);
	private final List mainList = new List("Home", List.IMPLICIT, MenuDispatcher.ROWS, null);
	private FeedItem wallUser;
	private Vector wall;
	private Vector albums;
	private List albumList;

	public Browser(FBMidlet midlet) {
		this.midlet = midlet;
		display = FakeDisplay.getDisplay(midlet);
		loading = new LoadingCanvas(display, sender);
		loginForm.append(userField);
		loginForm.append(passField);
		loginForm.append(options);
		loginForm.addCommand(new Command("Login", Command.OK, 1));
		loginForm.addCommand(new Command("Exit", Command.EXIT, 2));
		loginForm.setCommandListener(new SearchOwner(this, userField, passField));
		loginForm.setItemStateListener(new LoginOptionsListener(this, options, userField, passField));
		mainList.addCommand(new Command("Exit", Command.BACK, 1));
		mainList.addCommand(new Command("Search", Command.SCREEN, 2));
		mainList.addCommand(new Command("Logout", Command.SCREEN, 3));
		mainList.addCommand(new Command("Help", Command.SCREEN, 4));
		mainList.addCommand(new Command("About", Command.SCREEN, 5));
		mainList.setCommandListener(new MenuOwner(this, mainList));
	}

	// ---- state ----

	public static FakeDisplay getDisplay(Browser b) {
		return b.display;
	}
	public static FBMidlet getMidlet(Browser b) {
		return b.midlet;
	}
	public static String getVersion(Browser b) {
		return VERSION;
	}
	public static SmsSender getSender(Browser b) {
		return b.sender;
	}
	public static FeedItem currentUser() {
		return self;
	}
	public static Alert getErrorScreen() {
		return errorScreen;
	}
	/** A load behind the loading screen failed: the error, over the screen it came from; none after Cancel. */
	public static void showError(Browser b) {
		// When the wait was cancelled no error is shown; showLoading clears the flag for every new
		// request.
		if (b.sender.cancelled) return;
		// nextScreen is made current first so the alert appears over the screen the request
		// started from.
		b.display.setCurrent(b.loading.nextScreen);
		b.display.setCurrent(errorScreen);
	}
	public static Vector getStatusFields() {
		return statusFields;
	}
	public static boolean isSaveLogin() {
		return saveLogin.booleanValue();
	}
	public static void setSaveLogin(Boolean save) {
		saveLogin = save;
	}
	public static boolean isAutoLogin() {
		return autoLogin.booleanValue();
	}
	public static void setAutoLogin(Boolean auto) {
		autoLogin = auto;
	}
	/** Fills the login form from SettingsStore.load. */
	public static void setSavedLogin(Browser b, Object[] saved) {
		// saved must hold the email, the password and then two Booleans for save and auto login,
		// in that order, or the casts fail.
		b.userField.setString((String) saved[0]);
		b.passField.setString((String) saved[1]);
		setSaveLogin((Boolean) saved[2]);
		setAutoLogin((Boolean) saved[3]);
		b.options.setSelectedFlags(new boolean[] {isSaveLogin(), isAutoLogin()});
	}
	public static boolean isCached(Browser b, int uid) {
		// True only for uids that friendsScreen or profileScreen have put into known; logout
		// empties it.
		return known.containsKey(new Integer(uid));
	}
	public static Vector getNetworkNames(Browser b, String netIds) {
		Vector v = new Vector();
		// netIds is comma-separated; ids missing from networks are skipped, so "3,9" with only "3"
		// known gives one name.
		String[] ids = Utils.fields(netIds, ',');
		for (int i = 0; i < ids.length; i++) {
			if (networks.get(ids[i]) != null) v.addElement(networks.get(ids[i]));
		}
		return v;
	}

	// ---- screens ----

	/** Shows the wait screen for a new request; its Cancel returns to back. */
	public static void showLoading(Browser b, Displayable back) {
		// The return screen and the cleared flag are set before the wait screen shows, and each
		// call starts a fresh thread running the loading canvas.
		b.loading.nextScreen = back;
		b.sender.cancelled = false;
		b.display.setCurrent(b.loading);
		new Thread(b.loading).start();
	}
	public static Form getLoginForm(Browser b) {
		return b.loginForm;
	}
	public static List getMainList(Browser b) {
		return b.mainList;
	}
	public static List getUserPage(Browser b, FeedItem user) {
		// A new list is built on every call; its four fixed rows are selection indexes 0 to 3.
		List l = new List(user.name, List.IMPLICIT, new String[] {"Wall", "Albums", "Info & Pic", "Photos of " + user.name}, null);
		l.addCommand(new Command("Back", Command.BACK, 1));
		l.addCommand(new Command("Search", Command.SCREEN, 2));
		l.addCommand(new Command("Poke", Command.SCREEN, 3));
		l.addCommand(new Command("Send a msg", Command.SCREEN, 4));
		l.setCommandListener(new WallLoadContext(b, user, l));
		return l;
	}
	private static Form confirmForm(String text) {
		Form f = new Form("Confirm");
		f.append(text);
		f.addCommand(new Command("Yes", Command.OK, 1));
		f.addCommand(new Command("No", Command.CANCEL, 2));
		return f;
	}
	/** A null yes screen means exit. */
	public static Form createConfirm(Browser b, Displayable yes, Displayable no, String text) {
		Form f = confirmForm(text);
		f.setCommandListener(new ConfirmDialogListener(b, yes, no));
		return f;
	}
	public static Form createDeleteConfirm(Browser b, Displayable next, Displayable cancel, String text, String key, String value) {
		Form f = confirmForm(text);
		f.setCommandListener(new ConfirmListener(b, key, value, next, cancel));
		return f;
	}
	public static Form createSearchForm(Browser b, Displayable back) {
		Form f = new Form("Search");
		TextField field = new TextField("Name", "", 64, TextField.ANY);
		ChoiceGroup filter = new ChoiceGroup("Find", ChoiceGroup.EXCLUSIVE, new String[] {"People"}, null);
		f.append(field);
		f.append(filter);
		f.addCommand(new Command("Search", Command.OK, 1));
		f.addCommand(new Command("Cancel", Command.CANCEL, 2));
		f.setCommandListener(new StringListOwner(b, back, field, filter));
		return f;
	}
	public static Form createStatusBox(Browser b) {
		Form f = new Form("Update Your Status");
		// Element 3 is the status line from the login, so statusFields must already be filled by a
		// successful login.
		f.append((String) statusFields.elementAt(3));
		TextField field = new TextField("What are you doing?", "", 160, TextField.ANY);
		f.append(field);
		f.addCommand(new Command("Update", Command.OK, 1));
		f.addCommand(new Command("Clear", Command.SCREEN, 2));
		f.addCommand(new Command("Back", Command.BACK, 3));
		f.setCommandListener(new TextUpdateListener(b, field));
		return f;
	}
	public static Form createMessageForm(Browser b, FeedItem user) {
		Form f = new Form("To: " + user.name);
		TextField subject = new TextField("Subject", "", 64, TextField.ANY);
		TextField body = new TextField("Message", "", 1000, TextField.ANY);
		f.append(subject);
		f.append(body);
		f.addCommand(new Command("Send", Command.OK, 1));
		f.addCommand(new Command("Cancel", Command.CANCEL, 2));
		f.setCommandListener(new MessageComposeListener(b, user, subject, body));
		return f;
	}
	public static TextBox createReplyBox(Browser b, List thread, String[] row) {
		TextBox t = new TextBox("Reply", "", 1000, TextField.ANY);
		t.addCommand(new Command("Send", Command.OK, 1));
		t.addCommand(new Command("Cancel", Command.CANCEL, 2));
		t.setCommandListener(new ReplyListener(b, thread, row, t));
		return t;
	}
	public static TextBox getWriteForm(Browser b, FeedItem user) {
		TextBox t = new TextBox("Write on " + user.name + "'s Wall", "", 1000, TextField.ANY);
		t.addCommand(new Command("Post", Command.OK, 1));
		t.addCommand(new Command("Cancel", Command.CANCEL, 2));
		t.setCommandListener(new WallPostListener(b, user, t));
		return t;
	}
	public static void removeListItem(Browser b, List list, int index) {
		list.delete(index);
	}
	/**
	 * Each row is a String[]; column picks the field shown and after is appended to it, and a row
	 * with too few fields throws ArrayIndexOutOfBoundsException.
	 */
	private static List list(String title, Vector rows, int column, String after) {
		List l = new List(title, List.IMPLICIT);
		for (int i = 0; i < rows.size(); i++) l.append(((String[]) rows.elementAt(i))[column] + after, null);
		return l;
	}
	/** A page of rows; Next and Prev only where there are more. */
	private static List paged(String title, Vector rows, int column, short[] paging) {
		List l = list(title, rows, column, "");
		l.addCommand(new Command("Back", Command.BACK, 1));
		if (paging[1] < paging[2]) l.addCommand(new Command("Next", Command.SCREEN, 2));
		if (paging[0] > 1) l.addCommand(new Command("Prev", Command.SCREEN, 3));
		return l;
	}

	// ---- requests ----

	/** One request; the answer's bytes. A refusal (403) is a ServiceException. */
	private static byte[] get(Browser b, String path) throws IOException {
		// path is used as it is, so callers pass user text through Utils.encode before it reaches
		// here.
		HttpConnection c = (HttpConnection) Connector.open(base + path);
		// Leaving the connection on the sender lets any code holding the sender reach the request
		// in flight.
		b.sender.connection = c;
		try {
			if (cookie != null) c.setRequestProperty("Cookie", cookie);
			// getResponseCode sends the request, so the Cookie header has to be set before this
			// call.
			int code = c.getResponseCode();
			// The cookie is read before the status is checked, so a session cookie on a refused
			// answer is kept as well.
			String s = SessionCookieParser.findSessionCookie(c);
			if (s != null) cookie = s;
			// A 403 is kept apart from other failures so login can tell wrong credentials from a
			// network error.
			if (code == HttpConnection.HTTP_FORBIDDEN) throw new ServiceException(path);
			if (code != HttpConnection.HTTP_OK) throw new IOException("HTTP " + code + " " + path);
			InputStream in = c.openInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			// Copies 1024 bytes at a time until read stops returning data; the whole answer is
			// held in memory.
			for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		} finally {
			// The connection is closed on every path, including the thrown ones.
			c.close();
		}
	}
	/** The answer's lines, each split at its tabs. */
	private static Vector rows(Browser b, String path) throws IOException {
		Vector v = new Vector();
		// p[1] holds the text not yet consumed and p[0] the line just taken off it; the loop ends
		// when the rest is null or empty, so an empty answer gives an empty Vector and a trailing
		// newline adds no row.
		for (String[] p = {null, new String(get(b, path), "UTF-8")}; p[1] != null && p[1].length() > 0;) {
			p = Utils.split(p[1], '\n');
			v.addElement(Utils.fields(p[0], '\t'));
		}
		return v;
	}
	/** The rows of a paged answer; its first line goes into paging. */
	private static Vector rows(Browser b, String path, short[] paging) throws IOException {
		// An empty answer throws at elementAt(0), and the header must hold three numbers that fit
		// a short, as in "21\t40\t55".
		Vector v = rows(b, path);
		String[] head = (String[]) v.elementAt(0);
		for (int i = 0; i < 3; i++) paging[i] = Short.parseShort(head[i]);
		// With the header removed, index 0 is the first real row.
		v.removeElementAt(0);
		return v;
	}
	private static Image picture(Browser b, String path) throws IOException {
		byte[] png = get(b, path);
		// An answer that is not a decodable image makes createImage throw.
		return Image.createImage(png, 0, png.length);
	}

	/** Signs in and shows the main menu. A refusal shows the error over the login form first. */
	public static void login(Browser b, String user, String pw) throws ServiceException, IOException {
		Vector v;
		try {
			// Clearing the cookie keeps an earlier session from being sent with the new sign-in.
			cookie = null;
			v = rows(b, "login?email=" + Utils.encode(user) + "&pass=" + Utils.encode(pw));
		} catch (ServiceException e) {
			Alert a = new Alert("Login failed", "Wrong email or password.", null, AlertType.ERROR);
			a.setTimeout(Alert.FOREVER);
			// The form is made current before the alert so dismissing the alert returns to the
			// form; the exception is then rethrown so the caller stops.
			b.display.setCurrent(b.loginForm);
			b.display.setCurrent(a);
			throw e;
		}
		statusFields = new Vector();
		// The first four rows give the uid, name, network ids and status line from their first
		// field; every later row maps a network id to its name, so "12\tCampus" stores "12" to
		// "Campus".
		for (int i = 0; i < 4; i++) statusFields.addElement(((String[]) v.elementAt(i))[0]);
		for (int i = 4; i < v.size(); i++) networks.put(((String[]) v.elementAt(i))[0], ((String[]) v.elementAt(i))[1]);
		self = new FeedItem(Integer.parseInt((String) statusFields.elementAt(0)), (String) statusFields.elementAt(1));
		// The main menu is not shown if the user cancelled the wait meanwhile.
		if (!b.sender.cancelled) b.display.setCurrent(b.mainList);
	}
	public static void logout(Browser b) throws IOException {
		// The session is cleared in finally, so a failed logout request still signs out locally;
		// networks and statusFields are kept.
		try {
			get(b, "logout");
		} finally {
			cookie = null;
			self = null;
			known.clear();
		}
	}
	public static Vector fetchWall(Browser b, FeedItem user, short page) throws IOException {
		short[] paging = new short[3];
		// Element 0 becomes {user, paging}, so the wall's entries start at index 1; attachWall and
		// wallScreen depend on this layout.
		Vector v = rows(b, "wall?uid=" + user.id + "&page=" + page, paging);
		v.insertElementAt(new Object[] {user, paging}, 0);
		return v;
	}
	public static void attachWall(Browser b, Vector entries) {
		// entries must come from fetchWall; only one wall is kept per Browser.
		b.wallUser = (FeedItem) ((Object[]) entries.elementAt(0))[0];
		b.wall = entries;
	}
	public static Displayable wallScreen(Browser b) {
		// Needs attachWall to have run first; each entry shows its second and third fields.
		short[] paging = (short[]) ((Object[]) b.wall.elementAt(0))[1];
		List l = new List(b.wallUser.name + "'s Wall", List.IMPLICIT);
		for (int i = 1; i < b.wall.size(); i++) {
			String[] row = (String[]) b.wall.elementAt(i);
			l.append(row[1] + ": " + row[2], null);
		}
		l.addCommand(new Command("Back", Command.EXIT, 1));
		l.addCommand(new Command("Write", Command.SCREEN, 2));
		if (paging[1] < paging[2]) l.addCommand(new Command("Next", Command.SCREEN, 3));
		if (paging[0] > 1) l.addCommand(new Command("Prev", Command.SCREEN, 4));
		l.setCommandListener(new UserListListener(b, b.wallUser, l, b.wall, paging));
		return l;
	}
	public static void postOnWall(Browser b, int uid, String text) throws IOException {
		get(b, "post?uid=" + uid + "&text=" + Utils.encode(text));
	}
	/** News feed, a page at a time. */
	public static List feedScreen(Browser b, short page) throws IOException {
		// Same paging as paged lists; only column 0 of each row is shown.
		short[] paging = new short[3];
		List l = paged("News Feed", rows(b, "feed?page=" + page, paging), 0, paging);
		l.setCommandListener(new ListLoadContext(b, paging));
		return l;
	}
	/** Friends' status lines, a page at a time. */
	public static List statusScreen(Browser b, short page) throws IOException {
		short[] paging = new short[3];
		List l = paged("Friends' Status", rows(b, "statuses?page=" + page, paging), 0, paging);
		l.setCommandListener(new PageNavListener(b, paging));
		return l;
	}
	/**
	 * Each row is uid and name; the list shows the name and every pair goes into known, where a
	 * repeated uid just overwrites its name.
	 */
	public static List friendsScreen(Browser b) throws IOException {
		Vector v = rows(b, "friends");
		List l = list("Friends", v, 1, "");
		int[] ids = new int[v.size()];
		String[] names = new String[v.size()];
		for (int i = 0; i < ids.length; i++) {
			// A non-numeric uid makes parseInt throw and no screen is returned.
			ids[i] = Integer.parseInt(((String[]) v.elementAt(i))[0]);
			names[i] = ((String[]) v.elementAt(i))[1];
			known.put(new Integer(ids[i]), names[i]);
		}
		l.addCommand(new Command("Back", Command.EXIT, 1));
		l.setCommandListener(new FriendListListener(b, l, ids, names));
		return l;
	}
	/** A wall author: a friend's profile menu, else the person screen. */
	public static Displayable profileScreen(Browser b, int uid, String name, Displayable back) throws IOException {
		String[] p = (String[]) rows(b, "profile?uid=" + uid).elementAt(0);
		// The third field is "1" for a friend; anything else, such as "0", leads to the person
		// screen without caching the name.
		if (!"1".equals(p[2])) return personScreen(b, back, name, "Name: " + name + "\n", uid);
		known.put(new Integer(uid), name);
		return getUserPage(b, new FeedItem(uid, name));
	}
	/** Someone who is not a friend: picture and text, with Poke and Add To Friends. */
	public static Form personScreen(Browser b, Displayable back, String name, String text, int uid) throws IOException {
		Form f = new Form(name);
		// A second request fetches the picture, and its failure propagates like the profile
		// request's.
		f.append(new ImageItem(null, picture(b, "picture?uid=" + uid), ImageItem.LAYOUT_CENTER, name));
		f.append(text);
		f.addCommand(new Command("Back", Command.BACK, 1));
		f.addCommand(new Command("Poke", Command.SCREEN, 2));
		f.addCommand(new Command("Add To Friends", Command.SCREEN, 3));
		f.setCommandListener(new PokeListener(b, back, uid));
		return f;
	}
	public static Form infoScreen(Browser b, FeedItem user) throws IOException {
		// Two requests in turn, the info rows and then the picture; each row is shown as "label:
		// value".
		Vector v = rows(b, "info?uid=" + user.id);
		Form f = new Form(user.name);
		f.append(new ImageItem(null, picture(b, "picture?uid=" + user.id), ImageItem.LAYOUT_CENTER, user.name));
		for (int i = 0; i < v.size(); i++) {
			String[] row = (String[]) v.elementAt(i);
			f.append(row[0] + ": " + row[1] + "\n");
		}
		f.addCommand(new Command("Back", Command.EXIT, 1));
		f.setCommandListener(new BackToListListener(b, user));
		return f;
	}
	/** Rows: id, name, photo count, description, location, created, modified. */
	public static List albumsScreen(Browser b, FeedItem user) throws IOException {
		// The rows and list are kept on the Browser so albumPhotosScreen can map a selected index
		// back to its album; opening another album list replaces both.
		b.albums = rows(b, "albums?uid=" + user.id);
		b.albumList = list(user.name + "'s Albums", b.albums, 1, "");
		b.albumList.addCommand(new Command("Back", Command.BACK, 1));
		b.albumList.addCommand(new Command("Detail", Command.ITEM, 2));
		b.albumList.setCommandListener(new ListDetailListener(b, b.albumList, user, b.albums));
		return b.albumList;
	}
	public static List albumPhotosScreen(Browser b, FeedItem user, int index) throws IOException {
		// index refers to the kept albumList; field 0 is the album id and field 1 its name, used
		// as the title, with Back leading to albumList.
		String[] album = (String[]) b.albums.elementAt(index);
		return photosScreen(b, b.albumList, album[1], rows(b, "photos?aid=" + album[0]));
	}
	/** The photos a user is in: rows of id and caption. */
	public static Vector photosOf(Browser b, int uid) throws IOException {
		return rows(b, "photos?uid=" + uid);
	}
	public static List photosScreen(Browser b, Displayable back, String title, Vector photos) {
		List l = list(title, photos, 1, "");
		long[] ids = new long[photos.size()];
		// Photo ids are parsed as long, unlike the int user ids elsewhere.
		for (int i = 0; i < ids.length; i++) ids[i] = Long.parseLong(((String[]) photos.elementAt(i))[0]);
		l.addCommand(new Command("Back", Command.BACK, 1));
		l.setCommandListener(new FriendsListListener(b, back, l, ids));
		return l;
	}
	public static Form photoScreen(Browser b, long pid, String caption, Displayable back) throws IOException {
		Form f = new Form(caption);
		f.append(new ImageItem(null, picture(b, "photo?pid=" + pid), ImageItem.LAYOUT_CENTER, caption));
		f.addCommand(new Command("Back", Command.BACK, 1));
		// The same screen is given as both targets, so either outcome leads back.
		f.setCommandListener(new ConfirmDialogListener(b, back, back));
		return f;
	}
	public static List pokesScreen(Browser b) throws IOException {
		Vector v = rows(b, "pokes");
		// The name field gets " poked you" appended for display.
		List l = list("Pokes", v, 1, " poked you");
		int[] ids = new int[v.size()];
		for (int i = 0; i < ids.length; i++) ids[i] = Integer.parseInt(((String[]) v.elementAt(i))[0]);
		l.addCommand(new Command("Back", Command.BACK, 1));
		l.addCommand(new Command("Poke back", Command.SCREEN, 2));
		l.addCommand(new Command("Remove poke", Command.SCREEN, 3));
		l.addCommand(new Command("Search", Command.SCREEN, 4));
		l.setCommandListener(new PokeListListener(b, l, ids));
		return l;
	}
	/**
	 * This and the following one-line requests ignore the answer's body; any failure arrives as an
	 * exception.
	 */
	public static void poke(Browser b, int uid) throws IOException {
		get(b, "poke?uid=" + uid);
	}
	public static void pokeBack(Browser b, int uid) throws IOException {
		get(b, "pokeback?uid=" + uid);
	}
	public static void removePoke(Browser b, int uid) throws IOException {
		get(b, "unpoke?uid=" + uid);
	}
	public static void addFriend(Browser b, int uid) throws IOException {
		get(b, "addfriend?uid=" + uid);
	}
	/** Rows: thread id, uid, name, subject, snippet, time, delete parameter and its value. */
	public static List inboxScreen(Browser b) throws IOException {
		// Rows are shown as "name: subject"; the full rows go to the listener.
		Vector v = rows(b, "inbox");
		List l = new List("Inbox", List.IMPLICIT);
		for (int i = 0; i < v.size(); i++) {
			String[] row = (String[]) v.elementAt(i);
			l.append(row[2] + ": " + row[3], null);
		}
		l.addCommand(new Command("Back", Command.BACK, 1));
		l.setCommandListener(new ListSelectListener(b, v, l));
		return l;
	}
	/**
	 * A thread, newest message first. Items 0-4: thread id, subject, then the newest message's
	 * text, author and time; item 4 + n: {uid, name, text} of row n.
	 */
	public static List threadScreen(Browser b, Displayable inbox, String[] row) throws IOException {
		// row is an inbox row whose field 0 is the thread id; an empty answer throws at
		// elementAt(0).
		Vector v = rows(b, "thread?tid=" + row[0]);
		Vector items = new Vector();
		String[] first = (String[]) v.elementAt(0);
		items.addElement(row[0]);
		items.addElement(row[3]);
		// The first answer line is the newest message: field 2 is its text, field 1 its author and
		// field 3 its time, stored in that order as items 2 to 4.
		items.addElement(first[2]);
		items.addElement(first[1]);
		items.addElement(first[3]);
		List l = new List(row[3], List.IMPLICIT);
		l.append(first[1] + ": " + first[2], null);
		for (int i = 1; i < v.size(); i++) {
			String[] m = (String[]) v.elementAt(i);
			// Line n of the answer lands at items index 4 + n, so the second line (n = 1) is
			// items[5], matching list row 1.
			items.addElement(new Object[] {m[0], m[1], m[2]});
			l.append(m[1] + ": " + m[2], null);
		}
		l.addCommand(new Command("Back", Command.BACK, 1));
		l.addCommand(new Command("Reply", Command.SCREEN, 2));
		l.addCommand(new Command("Delete", Command.SCREEN, 3));
		l.setCommandListener(new ThreadViewListener(b, inbox, l, row, items));
		return l;
	}
	public static void sendReply(Browser b, String[] row, String text) throws IOException {
		get(b, "reply?tid=" + row[0] + "&text=" + Utils.encode(text));
	}
	/** One parameter from the site (the inbox's delete). */
	public static void submitField(Browser b, String key, String value) throws IOException {
		get(b, "inbox?" + Utils.encode(key) + "=" + Utils.encode(value));
	}
	/**
	 * Subject and body are encoded separately, so each may hold any text.
	 */
	public static void sendMessage(Browser b, int uid, String subject, String body) throws IOException {
		get(b, "send?to=" + uid + "&subject=" + Utils.encode(subject) + "&body=" + Utils.encode(body));
	}
	public static void setStatus(Browser b, String text) throws IOException {
		get(b, "status?text=" + Utils.encode(text));
	}
	/** Hits: {Integer uid, name, network ids, Boolean friend}. */
	public static List searchScreen(Browser b, Displayable origin, String query) throws IOException {
		// Each hit row is uid, name, network ids and a friend flag that is true only for "1".
		Vector v = rows(b, "search?q=" + Utils.encode(query));
		Vector items = new Vector();
		List l = list("Search: " + query, v, 1, "");
		int[] ids = new int[v.size()];
		for (int i = 0; i < ids.length; i++) {
			String[] row = (String[]) v.elementAt(i);
			ids[i] = Integer.parseInt(row[0]);
			items.addElement(new Object[] {new Integer(ids[i]), row[1], row[2], new Boolean("1".equals(row[3]))});
		}
		l.addCommand(new Command("Back", Command.BACK, 1));
		l.setCommandListener(new FormOwner(b, origin, l, items, ids));
		return l;
	}

	/**
	 * Besides the class-loaded notice, this repeats init, replacing the maps and the alert with
	 * new ones.
	 */
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("r");
		init();
	}
	/**
	 * After this every static field is null, so calls that use them fail until init runs again.
	 */
	public static void staticSuperCleaningRoutine() {
		base = null;
		cookie = null;
		self = null;
		errorScreen = null;
		statusFields = null;
		saveLogin = null;
		autoLogin = null;
		networks = null;
		known = null;
	}
}
