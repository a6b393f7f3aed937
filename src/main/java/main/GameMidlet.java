/*
 * The MIDlet entry point. Its constructor registers the instance in the static `midlet` field and
 * optionally points every server slot at the `game.server` setting. It then builds and initializes
 * the `Game`, loads the card registry and sets a splash screen, and `startApp` later puts that
 * `Game` on the display. The static fields are shared state for the whole program.
 * `staticClinitSuperClone` restores the declared starting values and `staticSuperCleaningRoutine`
 * clears them.
 */
package main;

import com.PlayerAvatar;
import com.Action;
import com.AppConfig;
import com.PlayerStats;
import com.CardRegistry;
import com.ServerConnection;
import com.SplashScreen;

import java.util.Vector;

import calrarel.FakeDisplay;
import calrarel.FakeMIDlet;
import calrarel.CalraRel;

public class GameMidlet extends FakeMIDlet {
    static {
        CalraRel.classLoaded("main.GameMidlet");
    }

    public static String[] serverAddresses = new String[]{"203.0.113.1", "203.0.113.2", "203.0.113.3", "203.0.113.4"};
    public static int[] serverPorts = new int[]{19128, 19128, 19128, 19128};
    public static String[] cityNames = new String[]{"Thanh Pho Dieu Ky", "Thanh Pho Hoan My", "Thanh Pho Mong Mo", "Thanh Pho Tam Giao"};
    public static int cityCount = 8;
    public static Game game;
    public static GameMidlet midlet;
    public static PlayerAvatar gameData = new PlayerAvatar();
    public static PlayerStats resources = new PlayerStats();
    public static Vector pendingTasks;
    /**
     * The start command's setting "game.server" (host:port): every city, and the city list, are
     * then that server's. Without it the addresses above stay.
     */
    public static String server = System.getProperty("game.server");

    public GameMidlet() {
        // Set first so that the static `exitApp` has an instance to act on; before any constructor
        // runs, `midlet` is null and `exitApp` would throw.
        midlet = this;
        if (server != null) {
            for (int i = 0; i < serverAddresses.length; i++) {
                serverAddresses[i] = server.substring(0, server.indexOf(':'));
                serverPorts[i] = Integer.parseInt(server.substring(server.indexOf(':') + 1));
            }
        }
        game = new Game();
        game.initialize();
        CardRegistry.load();
        ServerConnection.getInstance().setListener(AppConfig.getInstance());
        Game.currentScreen = new SplashScreen();
    }

    public void destroyApp(boolean unconditional) {
        midlet.notifyDestroyed();
    }

    public static void exitApp() {
        midlet.destroyApp(true);
    }

    protected void pauseApp() {
    }

    protected void startApp() {
        // Relies on the constructor having created `game`.
        FakeDisplay.getDisplay(this).setCurrent(game);
    }

    /**
     * The send runs on its own thread, so the caller returns at once. Note that the runnable takes
     * the phone number before the message text.
     */
    public static void sendSms(String messageText, String phoneNumber, Action onSuccess, Action onFailure) {
        (new Thread(new SmsSendRunnable(phoneNumber, messageText, onSuccess, onFailure))).start();
    }

    // Re-runs the static initialization for CalraRel
    public static void staticClinitSuperClone() {
        // Recreates gameData and resources only; game, midlet and pendingTasks keep their values.
        CalraRel.classLoaded("main.GameMidlet");
        serverAddresses = new String[]{"203.0.113.1", "203.0.113.2", "203.0.113.3", "203.0.113.4"};
        serverPorts = new int[]{19128, 19128, 19128, 19128};
        cityNames = new String[]{"Thanh Pho Dieu Ky", "Thanh Pho Hoan My", "Thanh Pho Mong Mo", "Thanh Pho Tam Giao"};
        cityCount = 8;
        gameData = new PlayerAvatar();
        resources = new PlayerStats();
        server = System.getProperty("game.server");
    }

    /**
     * Afterwards `exitApp` would throw on the null `midlet`. `staticClinitSuperClone` does not
     * restore `game`, `midlet` or `pendingTasks`.
     */
    public static void staticSuperCleaningRoutine() {
        serverAddresses = null;
        serverPorts = null;
        cityNames = null;
        cityCount = 0;
        game = null;
        midlet = null;
        gameData = null;
        resources = null;
        pendingTasks = null;
        server = null;
    }
}
