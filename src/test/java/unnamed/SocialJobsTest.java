/*
 * Drives FBMidlet in the emulator, screen by screen, against a SocialSite started in the same
 * process. The server, the MIDlet and the logged-in session are shared by the whole class. The
 * tests run in name order (NAME_ASCENDING), and each one starts from the Home screen where the one
 * before it left off, so renaming or reordering them breaks the chain. The helpers wait for
 * screens by title, fill fields, pick list rows and read the current commands.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import host.Emulator;
import social.SocialSite;

/** The social client's jobs, each from FBMidlet's start against the site's stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocialJobsTest {
	/**
	 * Replaced by s29b, which stops this server and starts a new one on the same port.
	 */
	static SocialSite site;

	@BeforeClass
	public static void start() throws Exception {
		site = new SocialSite(0);
		// Set before Emulator.start, so the MIDlet finds the server's URL when it starts.
		System.setProperty("social.base", "http://127.0.0.1:" + site.port() + "/");
		Emulator.start("unnamed.FBMidlet");
	}

	/** Waits for the screen with this title. */
	static Displayable screen(final String title) throws Exception {
		// Screen.class matches the high-level screens, never a canvas such as the splash or
		// loading screen.
		return screen(title, Screen.class);
	}

	static Displayable screen(final String title, final Class kind) throws Exception {
		// The title alone is not enough, because "Bob Jones" titles both a List and a Form. The
		// assertion after the wait reports the title that was actually shown if the 5 s wait ran
		// out.
		Emulator.waitFor(() -> title.equals(Emulator.current().getTitle()) && kind.isInstance(Emulator.current()), 5000);
		assertEquals(title, Emulator.current().getTitle());
		return Emulator.current();
	}

	static Alert alert() throws Exception {
		Emulator.waitFor(() -> Emulator.current() instanceof Alert, 5000);
		return (Alert) Emulator.current();
	}

	static void dismiss() throws Exception {
		// The alert is dismissed through Emulator.display(), and the wait lets the next screen()
		// call see the screen underneath instead of the alert.
		Emulator.display().commandAction(Alert.DISMISS_COMMAND, Emulator.current());
		Emulator.waitFor(() -> !(Emulator.current() instanceof Alert), 5000);
	}

	static void type(int item, String text) {
		Displayable d = Emulator.current();
		// On a TextBox the item index is ignored; on a Form the item must be a TextField, or the
		// cast fails.
		if (d instanceof TextBox) ((TextBox) d).setString(text);
		else ((TextField) ((Form) d).get(item)).setString(text);
	}

	static void select(int row) throws Exception {
		((List) Emulator.current()).setSelectedIndex(row, true);
		// The row is marked first and the command is sent with null; the tests then expect the
		// screen for that row.
		Emulator.command(null);
	}

	static String row(int i) {
		Displayable d = Emulator.current();
		// Gives "" instead of failing while a load is in progress or the list is short, so it can
		// be polled inside waitFor.
		return d instanceof List && ((List) d).size() > i ? ((List) d).getString(i) : "";
	}

	static boolean has(String label) throws Exception {
		for (Object c : Emulator.commands()) if (((Command) c).getLabel().equals(label)) return true;
		return false;
	}

	static void home() throws Exception {
		screen("Home");
	}

	@Test
	public void s01to03_startOptionsAndLogin() throws Exception {
		// The first test must see the splash before the login form replaces it; pixel (2,2) of the
		// shot is expected to be 0x3b597a.
		assertTrue(Emulator.current() instanceof SplashCanvas);
		assertEquals(0x3b597a, Emulator.pixel(Emulator.shot("s01-splash"), 2, 2));
		screen("Login");
		type(0, "alice@example.com");
		type(1, "wrong");
		// ticking auto alone ticks save too, and the login is kept
		ChoiceGroup options = (ChoiceGroup) ((Form) Emulator.current()).get(2);
		options.setSelectedIndex(1, true);
		// setSelectedIndex does not call the form's ItemStateListener, so the change is passed on
		// by hand.
		options.notifyStateChanged();
		assertTrue(options.isSelected(0));
		// The stored settings are expected in the order email, password, save, auto, and they are
		// saved before any login is attempted.
		assertEquals(Arrays.asList("alice@example.com", "wrong", true, true), Arrays.asList(SettingsStore.load()));
		// a wrong password shows the error over the login form
		Emulator.command("Login");
		assertEquals("Wrong email or password.", alert().getString());
		Emulator.shot("s03-refused");
		dismiss();
		screen("Login");
		type(1, "secret");
		Emulator.command("Login");
		home();
		assertEquals("secret", SettingsStore.load()[1]);
		assertEquals("Alice Smith", Browser.currentUser().name);
		Emulator.shot("s05-home");
	}

	@Test
	public void s05_helpAndAbout() throws Exception {
		Emulator.command("Help");
		assertEquals("Help", alert().getTitle());
		dismiss();
		home();
		Emulator.command("About");
		assertTrue(alert().getString().startsWith("Sample Social Client 1.0"));
		dismiss();
		home();
	}

	@Test
	public void s06to08_wallPagingAuthorsAndWriting() throws Exception {
		select(0);
		screen("Alice Smith's Wall");
		assertEquals("Dave Brown: Nice to meet you", row(0));
		// On the first page of the wall only Next is offered.
		assertTrue(has("Next") && !has("Prev"));
		Emulator.command("Next");
		// Paging reloads in the background, so the test waits for the second page, whose first row
		// is note 16.
		Emulator.waitFor(() -> row(0).endsWith("note 16"), 5000);
		assertEquals("Bob Jones: Hello Alice, note 16", row(0));
		Emulator.command("Next");
		// The third page is the last: it has rows 0 to 5 and no row 6.
		Emulator.waitFor(() -> row(5).length() > 0 && row(6).length() == 0, 5000);
		assertTrue(has("Prev") && !has("Next"));
		Emulator.command("Prev");
		Emulator.waitFor(() -> row(0).endsWith("note 16"), 5000);
		Emulator.command("Prev");
		Emulator.waitFor(() -> row(0).startsWith("Dave"), 5000);
		Emulator.shot("s06-wall");
		// an author who is not a friend, one unknown, a friend
		select(0);
		screen("Dave Brown");
		assertTrue(has("Add To Friends"));
		Emulator.command("Back");
		screen("Alice Smith's Wall");
		select(1);
		// Row 1's author is one the site has no details for, so an alert appears instead of a
		// profile.
		assertEquals("No details for this user.", alert().getString());
		dismiss();
		select(3);
		screen("Bob Jones");
		assertEquals("Wall", row(0));
		Emulator.command("Back");
		home();
		// writing on one's own wall
		select(0);
		screen("Alice Smith's Wall");
		Emulator.command("Write");
		screen("Write on Alice Smith's Wall");
		type(0, "Hi from the phone");
		Emulator.command("Post");
		home();
		// User 1 is Alice; the newest post is first in her wall, and the text is at index 2 of
		// each entry.
		assertEquals("Hi from the phone", site.users.get(1).wall.get(0)[2]);
	}

	@Test
	public void s09to10_pagedLists() throws Exception {
		select(1);
		screen("News Feed");
		// The feed shows 10 rows per page, and Carol's item opens the second page.
		assertEquals(10, ((List) Emulator.current()).size());
		Emulator.command("Next");
		Emulator.waitFor(() -> row(0).startsWith("Carol"), 5000);
		assertEquals("Carol White is busy with task 3", row(0));
		Emulator.command("Back");
		home();
		select(2);
		screen("Friends' Status");
		assertEquals("Bob Jones is busy with task 12", row(0));
		Emulator.command("Next");
		// The second page of friends' status has exactly two rows, and it is the last page.
		Emulator.waitFor(() -> row(1).length() > 0 && row(2).length() == 0, 5000);
		assertTrue(has("Prev") && !has("Next"));
		Emulator.command("Back");
		home();
	}

	@Test
	public void s11to17_friendProfileInfoAlbumsPhotosPokeAndMessage() throws Exception {
		select(3);
		screen("Friends");
		select(0);
		screen("Bob Jones");
		select(2);
		// Form.class separates the info form from Bob's List, which has the same title.
		Form info = (Form) screen("Bob Jones", Form.class);
		assertEquals("Networks: Springfield, State University\n", ((StringItem) info.get(2)).getText());
		Emulator.shot("s13-info");
		Emulator.command("Back");
		screen("Bob Jones", List.class);
		select(1);
		screen("Bob Jones's Albums");
		Emulator.command("Detail");
		assertTrue(alert().getString().startsWith("desciption: Mountains\nlocation: Alps"));
		dismiss();
		screen("Bob Jones's Albums");
		select(0);
		screen("Trip");
		assertEquals("Summit", row(0));
		select(0);
		Form photo = (Form) screen("Summit");
		assertEquals(120, ((ImageItem) photo.get(0)).getImage().getWidth());
		Emulator.shot("s17-photo");
		Emulator.command("Back");
		screen("Trip");
		Emulator.command("Back");
		screen("Bob Jones's Albums");
		Emulator.command("Back");
		screen("Bob Jones");
		select(3);
		screen("Photos of Bob Jones");
		assertEquals("Boat", row(0));
		Emulator.command("Back");
		screen("Bob Jones");
		Emulator.command("Poke");
		// The poke is stored with Bob (user 2) as Alice's id, 1.
		assertTrue(site.users.get(2).pokes.contains(1));
		Emulator.command("Send a msg");
		screen("To: Bob Jones");
		type(0, "Hello");
		type(1, "How are you?");
		Emulator.command("Send");
		screen("Bob Jones");
		Emulator.command("Back");
		home();
		select(4);
		screen("Alice Smith's Albums");
		assertEquals("Pets", row(1));
		Emulator.command("Back");
		home();
	}

	@Test
	public void s18to20_pokes() throws Exception {
		select(5);
		screen("Pokes");
		assertEquals("Bob Jones poked you", row(0));
		select(0);
		Emulator.command("Poke back");
		// After Poke back, Bob's row is gone and Dave moves up to row 0.
		assertEquals("Dave Brown poked you", row(0));
		// the ids follow the rows: row 0 is now Dave
		Emulator.command("Remove poke");
		// Of Alice's pokes, only id 6 remains once Dave's is removed.
		assertEquals(Arrays.asList(6), site.users.get(1).pokes);
		Emulator.command("Search");
		screen("Search");
		type(0, "dave");
		Emulator.command("Search");
		screen("Search: dave");
		select(0);
		Form person = (Form) screen("Dave Brown");
		assertEquals("Name: Dave Brown\nNetwork:\nSpringfield", ((StringItem) person.get(1)).getText());
		Emulator.command("Poke");
		Emulator.command("Add To Friends");
		assertEquals("A friend request will now be sent for approval.", alert().getString());
		// User 4 is Dave; both the poke and the friend request carry Alice's id.
		assertTrue(site.users.get(4).pokes.contains(1) && site.users.get(4).requests.contains(1));
		dismiss();
		Emulator.command("Back");
		screen("Search: dave");
		Emulator.command("Back");
		screen("Pokes");
		Emulator.command("Back");
		home();
	}

	@Test
	public void s21to25_inboxThreadReplyDelete() throws Exception {
		select(6);
		screen("Inbox");
		assertEquals("Bob Jones: Hello", row(0));
		select(1);
		screen("Lunch?");
		assertEquals("Bob Jones: The usual place.", row(0));
		select(2);
		assertEquals("Lunch tomorrow?", alert().getString());
		dismiss();
		Emulator.command("Reply");
		screen("Reply");
		type(0, "See you there");
		Emulator.command("Send");
		screen("Lunch?");
		// Alice's reply is shown first, with a trailing newline.
		assertEquals("You: See you there\n", row(0));
		select(3);
		assertEquals("after a reply the rows still find their messages", "Lunch tomorrow?", alert().getString());
		dismiss();
		screen("Lunch?");
		Emulator.command("Delete");
		screen("Confirm");
		Emulator.command("Yes");
		home();
		select(6);
		screen("Inbox");
		// The deleted thread is gone from the inbox, which leaves two rows.
		assertEquals(2, ((List) Emulator.current()).size());
		Emulator.command("Back");
		home();
	}

	@Test
	public void s26_statusUpdateAndClear() throws Exception {
		select(7);
		screen("Update Your Status");
		type(1, "testing");
		Emulator.command("Update");
		home();
		// Element 3 of the status fields holds the full status line with the name.
		assertEquals("Alice Smith is testing", Browser.getStatusFields().elementAt(3));
		assertEquals("testing", site.users.get(1).status);
		select(7);
		screen("Update Your Status");
		Emulator.command("Clear");
		home();
		// Clear sets the status on the server to an empty string.
		assertEquals("", site.users.get(1).status);
	}

	@Test
	public void s27to28_searchHits() throws Exception {
		Emulator.command("Search");
		screen("Search");
		type(0, "o");
		Emulator.command("Search");
		screen("Search: o");
		assertEquals("Bob Jones", row(0));
		select(0);
		screen("Bob Jones");
		Emulator.command("Back");
		home();
	}

	@Test
	public void s29_cancelALoad() throws Exception {
		// The load is started and cancelled while this test holds the site's lock, so any handler
		// that synchronizes on the site cannot answer before Cancel.
		synchronized (site) {
			select(3);
			Emulator.waitFor(() -> Emulator.current() instanceof LoadingCanvas, 5000);
			Emulator.command("Cancel");
			home();
		}
		// Once the lock is released, a late answer can arrive; the second home() checks that it
		// did not take Home's place.
		Thread.sleep(500);
		home();
	}

	@Test
	public void s29b_aLoadThatFailsShowsTheErrorOverTheListItCameFrom() throws Exception {
		select(6);
		screen("Inbox");
		int port = site.port();
		// Stopping the server makes the next request fail, so the error alert is shown over the
		// Inbox.
		site.stop();
		select(0);
		assertEquals("The request failed. Please try again.", alert().getString());
		dismiss();
		screen("Inbox");
		Emulator.command("Back");
		home();
		// The new server reuses the old port because social.base still names it, and s30 needs it
		// running.
		site = new SocialSite(port);
	}

	@Test
	public void s30_logoutAutoLoginAndExit() throws Exception {
		Emulator.command("Logout");
		screen("Login");
		assertNull(Browser.currentUser());
		// with auto login kept, the start signs in by itself
		((FBMidlet) MIDletBridge.getCurrentMIDlet()).run();
		// Home appears only because auto login and the password "secret" were saved in the first
		// test.
		home();
		Emulator.command("Exit");
		screen("Confirm");
		Emulator.command("Yes");
		assertTrue(Emulator.current() instanceof AboutCanvas);
		Emulator.shot("s30-about");
		// After the exit is confirmed, the about canvas is shown, and the MIDlet must end within 8
		// s.
		assertTrue(Emulator.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof FBMidlet), 8000));
	}
}
