/*
 * Runs the client on one loop thread. The platform key and pointer callbacks only queue events.
 * tick, holding the shared lock, turns them into the static key and pointer flags, drains
 * messageQueue to the connection's listener, updates whichever of dialog, menu or screen is on
 * top, then clears the flags. paint takes the same lock, so drawing never overlaps a tick. Other
 * classes reach everything through static fields and alias helpers for dialogs, menus and
 * formatting. initialize must run once before any of those widgets is touched.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import com.CommandBar;
import com.ExitGameAction2;
import com.GameScreen;
import com.MathUtil;
import com.Menu;
import com.MenuItem;
import com.MessageDialog;
import com.Notifier;
import com.Rc4Cipher;
import com.RegisterCodeAction;
import com.MapScreen;
import com.CloseDialogAction;
import com.ResourceLoader;
import com.Scene;
import com.Screen;
import com.ShowRegisterAlertAction;

import calrarel.CalraRel;
import calrarel.misc.PublicKeys;

/**
 * The game's canvas and the hub its screens share. A thread ticks about 20 times a second: the
 * keys and taps that came in since the last tick go to the open dialog, else to the open menu,
 * else to the current screen (its update), the screen's initContent runs, and the canvas repaints
 * (screen, menu, dialog on top). Key flags are indexed like a phone keypad: 0-9 the digits, 2/4/6/8
 * also the arrows, 5 also select, 10 '*', 11 '#', 12 and 13 the left and right soft keys; they
 * hold for one tick. While a dialog is open or a text box has the focus, the digit keys type.
 */
public class Game extends Canvas implements Runnable, PublicKeys {
    static {
        CalraRel.classLoaded("main.f");
    }

    /**
     * The target length of one tick; run sleeps whatever remains of it, never less than 5 ms.
     */
    private static final int TICK_MS = 50;
    /**
     * A whole tick and the whole of paint each hold this lock.
     */
    private static final Object lock = new Object();

    /**
     * The constructor sets both instance and canvas to the one Game.
     */
    public static Game instance;
    public static Game canvas;
    /**
     * All of these come from the canvas size in initialize; the half and center values are the
     * same two numbers under several names.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static int frameWidth;
    public static int frameHeight;
    public static int halfWidth;
    public static int halfHeight;
    public static int halfScreenWidth;
    public static int halfScreenHeight;
    /** How far left of the camera a bus arriving is first seen. */
    public static int viewOffsetX;
    /** The game area, which the touch keypad shortens. */
    public static int width;
    public static int height;
    /** The centre of the small boxes (zones). */
    public static int panelX;
    public static int panelY;
    /** The ticks since the start. */
    public static int tick;
    /**
     * tickCount and frameCounter go up together with tick, once per tick.
     */
    public static int tickCount;
    public static int frameCounter;
    /** The canvas is shown. */
    public static boolean active;
    /** Resignations asked this run (ResignTableAction allows six). */
    public static int surrenderCount;

    /**
     * keyStates and keys alias this same array, so a write through one name shows through all
     * three; staticClinitSuperClone links all three again.
     */
    public static boolean[] keyPressed = new boolean[14];
    public static boolean[] keyStates = keyPressed;
    public static boolean[] keys = keyPressed;
    /**
     * These follow the latest press, drag or release.
     */
    public static int pointerX;
    public static int pointerY;
    /** A tap ended (pointer released) in this tick; pointerReleased is the same event for dialogs. */
    public static boolean pointerTapped;
    public static boolean pointerReleased;
    /** The pointer went down this tick, and where; it is held; it came up this tick (after a drag or not). */
    public static boolean pointerPressed;
    public static int pointerStartX;
    public static int pointerStartY;
    /**
     * isPointerDown holds from press to release. isPointerDragged is set by a release and lasts
     * one tick.
     */
    public static boolean isPointerDown;
    public static boolean isPointerDragged;

    /**
     * Updated only when no dialog or menu is on top, but its initContent runs every tick
     * regardless.
     */
    public static GameScreen currentScreen;
    /**
     * While set, it alone gets soft-key handling, and all typed keys go to it first.
     */
    public static CommandBar currentDialog;
    /** The text box that gets the typed keys while no dialog or menu is open. */
    public static Screen focusedField;
    /**
     * popupMenu and optionMenu below are this same Menu object.
     */
    public static Menu menu;
    public static Menu popupMenu;
    /** The grid a screen picks from (zones). */
    public static Menu gridView;
    /** The world as it is drawn (tiles, objects, players, effects). */
    public static Scene scene;
    /** The notice box (messages, questions, waits, the registration alert). */
    public static Notifier overlay;
    /**
     * notice and popup name the same Notifier singleton as overlay.
     */
    public static Notifier notice;
    public static Notifier popup;
    /** The table games' background (lists, lobby). */
    public static com.Backdrop background;
    /**
     * The same Backdrop object as background.
     */
    public static com.Backdrop hud;
    public static Menu optionMenu;
    /** The farm (screen 26), under both names its callers use. */
    public static com.FarmScreen screens;
    public static com.FarmScreen mainScreen;
    /** The packets the connection's reader got, handed to its listener on the next tick, and the connection when it ended; the end of a session drops them. */
    public static Vector messageQueue = new Vector();
    /**
     * Shown by showLoadingDialog; showLoading with a text replaces it for later calls too.
     */
    private static String loadingText = "";
    /**
     * inputScreen and inputForm alias this one dialog; TransferMoneyAction reads the typed amount
     * from it.
     */
    public static MessageDialog inputDialog;
    public static MessageDialog inputScreen;
    public static MessageDialog inputForm;
    /** The numbers and labels rising over the screen (FloatingText), each gone after 40 ticks. */
    public static Vector floatingTexts = new Vector();
    /** The overlays shown (Overlay.show). */
    public static Vector overlays = new Vector();
    /** What the completion actions ClearTargetAction, ClearTargetAction2 and ClearTargetAction3 clear; nothing in the code sets it. */
    public static Object target;

    /** Key codes and pointer events since the last tick: int[]{kind, a, b}. */
    private static Vector events = new Vector();
    /**
     * run keeps looping only while this refers to the running thread.
     */
    private Thread loop;

    public Game() {
        // Full-screen mode is set here, before initialize reads getWidth and getHeight.
        instance = this;
        canvas = this;
        setFullScreenMode(true);
    }

    /** Takes the screen size, builds the shared widgets and starts the loop. */
    public final void initialize() {
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        frameWidth = screenWidth;
        frameHeight = screenHeight;
        halfWidth = halfScreenWidth = viewOffsetX = panelX = centerX;
        halfHeight = halfScreenHeight = panelY = centerY;
        width = screenWidth;
        height = screenHeight;
        GameScreen.initButtons();
        // The resource file stays open only long enough to load the coin image.
        ResourceLoader.open("/main.av");
        GameScreen.coinIcon = ResourceLoader.loadImage("coin");
        ResourceLoader.close();
        MathUtil.initTables();
        menu = new Menu();
        popupMenu = menu;
        optionMenu = menu;
        screens = mainScreen = new com.FarmScreen();
        background = new com.Backdrop();
        hud = background;
        gridView = new Menu();
        scene = new Scene();
        overlay = Notifier.getInstance();
        notice = overlay;
        popup = overlay;
        inputDialog = new MessageDialog();
        inputScreen = inputDialog;
        inputForm = inputDialog;
        // The loop starts last, so the first tick finds every widget built.
        loop = new Thread(this);
        loop.start();
    }

    public final void run() {
        while (loop == Thread.currentThread()) {
            long start = System.currentTimeMillis();
            synchronized (lock) {
                // An exception in tick is printed and the loop goes on. If it comes before
                // resetKeys, the flags already set carry into the next tick.
                try {
                    tick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // serviceRepaints waits for the paint to finish, so each tick is drawn before the
            // sleep.
            repaint();
            serviceRepaints();
            // A tick plus paint of 35 ms sleeps 15 ms; 45 ms or more sleeps the 5 ms floor, so the
            // loop always yields.
            long wait = TICK_MS - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 5 ? wait : 5);
            } catch (InterruptedException e) {
            }
        }
    }

    private static void tick() {
        Vector pending;
        // The queue is swapped for a new Vector under its own lock, so events posted during this
        // tick wait for the next one.
        synchronized (events) {
            pending = events;
            events = new Vector();
        }
        for (int i = 0; i < pending.size(); i++) {
            int[] e = (int[]) pending.elementAt(i);
            // Kinds follow the callbacks below: 0 key, 1 release, 2 press, 3 drag.
            if (e[0] == 1) {
                pointerX = e[1];
                pointerY = e[2];
                pointerTapped = true;
                pointerReleased = true;
                isPointerDragged = true;
                isPointerDown = false;
            } else if (e[0] == 2) {
                pointerX = pointerStartX = e[1];
                pointerY = pointerStartY = e[2];
                pointerPressed = true;
                isPointerDown = true;
            } else if (e[0] == 3) {
                pointerX = e[1];
                pointerY = e[2];
            } else if (e[0] == 0) {
                int code = e[1];
                // A digit taken by a dialog or focused field counts as typing and sets no key
                // flag; with neither, it acts as a keypad key. '5' in a text box types 5, but
                // otherwise sets keyPressed[5].
                boolean digit = code >= '0' && code <= '9';
                if (currentDialog != null) {
                    currentDialog.handleKey(code);
                } else if (focusedField != null && !menu.visible) {
                    focusedField.handleKey(code);
                } else {
                    digit = false;
                }
                // Non-digit keys set their flag even when the dialog or field also got them.
                int index = keyIndex(code);
                if (index >= 0 && !digit) {
                    keyPressed[index] = true;
                }
            }
        }
        // Every queued message is handled this tick, in arrival order.
        while (messageQueue.size() > 0) {
            Object message = messageQueue.elementAt(0);
            messageQueue.removeElementAt(0);
            if (message instanceof com.ServerConnection) {
                ((com.ServerConnection) message).lost();
            } else {
                // The listener is read for each message, so a change of listener by one message
                // applies to the ones after it.
                com.ServerConnection.getInstance().listener.onMessage((com.NetPacket) message);
            }
        }
        // Only the topmost of dialog, menu and screen updates; with a dialog open, the menu and
        // screen stand still.
        if (currentDialog != null) {
            currentDialog.handleSoftKeys();
        } else if (menu.visible) {
            menu.update();
        } else if (currentScreen != null) {
            // The grid view updates before the screen, and only while its gridScreen is the
            // current screen.
            if (gridView.gridScreen == currentScreen) {
                gridView.updateGrid();
            }
            currentScreen.update();
        }
        if (currentScreen != null) {
            currentScreen.initContent();
        }
        tick++;
        tickCount++;
        frameCounter++;
        // Clearing at the end makes each flag last exactly one tick.
        resetKeys();
    }

    private static int keyIndex(int code) {
        // Maps the negative device codes onto keypad slots: -1 to 2, -2 to 8, -3 to 4, -4 to 6, -5
        // to 5, -6 and -7 to the soft keys 12 and 13. Unmapped codes give -1 and set no flag.
        switch (code) {
            case -1:
                return 2;
            case -2:
                return 8;
            case -3:
                return 4;
            case -4:
                return 6;
            case -5:
                return 5;
            case -6:
                return 12;
            case -7:
                return 13;
            case '*':
                return 10;
            case '#':
                return 11;
            default:
                return code >= '0' && code <= '9' ? code - '0' : -1;
        }
    }

    public static void resetKeys() {
        // isPointerDown is not touched, so a held pointer stays held across ticks.
        for (int i = 0; i < keyPressed.length; i++) {
            keyPressed[i] = false;
        }
        pointerTapped = false;
        pointerReleased = false;
        pointerPressed = false;
        isPointerDragged = false;
    }

    /** Forgets pending presses and the focused text box: a screen being shown starts clean. */
    public static void resetInput() {
        resetKeys();
        focusedField = null;
    }

    public static boolean isPointerInRect(int x, int y, int w, int h) {
        // Half-open: a rect 10 wide at x 20 takes x 20 to 29 but not 30.
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    /**
     * isPointerIn and inRect are the same test under other names.
     */
    public static boolean isPointerIn(int x, int y, int w, int h) {
        return isPointerInRect(x, y, w, h);
    }

    public static boolean inRect(int x, int y, int w, int h) {
        return isPointerInRect(x, y, w, h);
    }

    /** The cells of a grid that show: posX the first, posY one past the last. */
    public static com.Point3 getVisibleRange(int scrollTop, int cellSize, int count, int columns, int viewHeight) {
        // The extra row covers a partly shown bottom row, and min keeps posY within count. For
        // example, scrollTop 30, cells of 12, 5 columns, height 61 and 23 cells give posX 10 and
        // posY min(23, 40) = 23.
        return new com.Point3(scrollTop / cellSize * columns, Math.min(count, ((scrollTop + viewHeight) / cellSize + 1) * columns));
    }

    protected final void paint(Graphics g) {
        // Layers are painted in order screen, menu, dialog soft keys, each covering the one
        // before.
        synchronized (lock) {
            if (currentScreen != null) {
                currentScreen.paint(g);
            }
            if (menu != null && menu.visible) {
                menu.paint(g);
            }
            if (currentDialog != null) {
                currentDialog.paintSoftKeys(g);
            }
        }
    }

    private static void post(int kind, int a, int b) {
        // The lock on events keeps this apart from tick's swap of the queue.
        synchronized (events) {
            events.addElement(new int[] {kind, a, b});
        }
    }

    public void keyPressed(int keyCode) {
        // Key callbacks are handed to CalraRel with this canvas. Only __keyPressed queues
        // anything; the repeat and release variants do nothing.
        CalraRel.globalKeyPressed(this, keyCode);
    }

    public void __keyPressed(int k) {
        post(0, k, 0);
    }

    public void keyRepeated(int keyCode) {
        CalraRel.globalKeyRepeated(this, keyCode);
    }

    public void __keyRepeated(int k) {
    }

    public void keyReleased(int keyCode) {
        CalraRel.globalKeyReleased(this, keyCode);
    }

    public void __keyReleased(int k) {
    }

    protected void pointerPressed(int x, int y) {
        // Pointer callbacks queue directly, with no CalraRel step.
        post(2, x, y);
    }

    protected void pointerDragged(int x, int y) {
        post(3, x, y);
    }

    protected void pointerReleased(int x, int y) {
        post(1, x, y);
    }

    // Dialogs and notices. Each shows in the one dialog slot and replaces what was there.

    public static void closeDialog() {
        // The Notifier is hidden only when it is the open dialog; any other dialog is merely
        // unset.
        if (currentDialog == overlay) {
            overlay.visible = false;
        }
        currentDialog = null;
    }

    /** A message with OK, which closes it. */
    public static void showMessage(String text) {
        // showNotice, showError, showAlert and the flagged overload all come here, so they look
        // the same.
        overlay.show(text, null, new MenuItem("OK", new CloseDialogAction(overlay)), null);
    }

    /** The same message; the flag changes nothing. */
    public static void showMessage(String text, boolean flag) {
        showMessage(text);
    }

    public static void showNotice(String text) {
        showMessage(text);
    }

    public static void showError(String text) {
        showMessage(text);
    }

    /** A question: "Có" runs the action, "Không" closes. */
    public static void showConfirm(String text, com.Action yes) {
        overlay.show(text, new MenuItem("C\u00f3", yes), null, new MenuItem("Kh\u00f4ng", new CloseDialogAction(overlay)));
    }

    /** A wait: the text without soft keys, until closeDialog or the next dialog. */
    public static void showWaiting(String text) {
        overlay.show(text, null, null, null);
    }

    public static void showWait(String text) {
        showWaiting(text);
    }

    public static void showWaitDialog() {
        showWaiting("Xin ch\u1edd...");
    }

    public static void showWaiting() {
        showWaitDialog();
    }

    public static void showProgress(String text) {
        showWaiting(text);
    }

    public static void showLoading(String text) {
        // The text is stored first, so a later showLoading() without text shows it again.
        setLoadingText(text);
        showLoadingDialog();
    }

    public static void showLoading() {
        showLoadingDialog();
    }

    /** Closes the open dialog and the menu. */
    public static void closeMenu() {
        closeDialog();
        menu.visible = false;
    }

    public static void closePopup() {
        closeMenu();
    }

    public static void closeScreen() {
        closeMenu();
    }

    /** Closes the wait, if one is shown. */
    public static void hideWaiting() {
        // Messages and questions stay open; only a dialog that isWaiting reports as a wait is
        // closed.
        if (currentDialog == overlay && overlay.isWaiting()) {
            closeDialog();
        }
    }

    public static void hideLoading() {
        hideWaiting();
    }

    /** An amount of xu: "12.500 xu". */
    public static String formatMoney(int amount) {
        // -12500 gives digits "12500". A dot goes before each position whose remaining length is a
        // multiple of 3 (index 2 here), giving "-12.500 xu"; 999 gets no dot.
        String digits = String.valueOf(Math.abs(amount));
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                text.append('.');
            }
            text.append(digits.charAt(i));
        }
        return (amount < 0 ? "-" : "") + text + " xu";
    }

    /** A price in xu and in lượng. */
    public static String formatPrice(int xu, int luong) {
        // Only the xu part is grouped with dots; luong is printed as a plain number.
        return formatMoney(xu) + " - " + luong + " l\u01b0\u1ee3ng";
    }

    protected void showNotify() {
        // Set and cleared as the canvas gains and loses the display; the loop keeps ticking either
        // way.
        active = true;
    }

    protected void hideNotify() {
        active = false;
    }

    public static void showAlert(String text) {
        showMessage(text);
    }

    /** Repaints at once (after the world has changed). */
    public static void refresh() {
        // This only asks for a repaint, which the platform performs later.
        instance.repaint();
    }

    /** The world's scene (ConfirmTurnAction, from the city map). */
    public static void showMainScreen() {
        com.ParkScreen.getInstance().show();
    }

    /** The bus has left the park: back on the city map. */
    public static void onBusDeparted() {
        // The park is reset before the city map is shown.
        com.ParkScreen.getInstance().reset();
        MapScreen.getInstance().show();
    }

    /** The text of the next showLoadingDialog. */
    public static void setLoadingText(String text) {
        loadingText = text;
    }

    public static void showLoadingDialog() {
        showWaiting(loadingText);
    }

    /** Drops the keys and taps not handled yet. */
    public static void lockInput() {
        // Events still queued and flags already set are both dropped.
        synchronized (events) {
            events.removeAllElements();
        }
        resetKeys();
    }

    /** The text over a list of choices (MenuItems). */
    public static void showOptions(String text, Vector items) {
        // The dialog is closed first, because tick gives an open dialog the input before the menu.
        closeDialog();
        menu.show(items, 0);
        menu.title = text;
    }

    public static void showMenu(String title, Vector items) {
        showOptions(title, items);
    }

    /** Closes the open dialog. */
    public static void dismissDialog() {
        closeDialog();
    }

    /** The page that the home-page link opens. */
    public static String getURL() {
        return "http://wap.gamehost.example/";
    }

    // The registration (licence) check.

    /** Makes this install's account number, keeps it in "avNumAcc" and shows the alert. */
    public static void createNumAcc() {
        // Any stored number is overwritten. If randomBelow gives 0 to 89999999, the number always
        // has eight digits.
        MathUtil.saveText("avNumAcc", String.valueOf(10000000 + MathUtil.randomBelow(90000000)));
        instance.alertReg();
    }

    /** The alert: the account number, "Nhập mã" to enter the code (xa), "Thoát" to exit (xb). */
    public final void alertReg() {
        overlay.show("Phi\u00ean b\u1ea3n ch\u01b0a \u0111\u0103ng k\u00fd. S\u1ed1 t\u00e0i kho\u1ea3n c\u1ee7a b\u1ea1n: "
                + MathUtil.loadText("avNumAcc") + ". H\u00e3y nh\u1eadp m\u00e3 \u0111\u0103ng k\u00fd \u0111\u1ec3 ch\u01a1i.",
                new MenuItem("Nh\u1eadp m\u00e3", new RegisterCodeAction(this)), null,
                new MenuItem("Tho\u00e1t", new ExitGameAction2(this)));
    }

    public final void a_alertReg() {
        alertReg();
    }

    /** A message whose OK shows the alert again. */
    public static void a_alertOK1(String text) {
        overlay.show(text, null, new MenuItem("OK", new ShowRegisterAlertAction()), null);
    }

    /**
     * True only for a code that the issuer paired with this install's account number: the pair's
     * keystream must open with 20 zero bits. The check is one-way; nothing here derives a code.
     */
    public static boolean checkReg(int code) {
        // With no stored account number, no code passes.
        String account = MathUtil.loadText("avNumAcc");
        if (account == null) {
            return false;
        }
        // Account 12345678 and code 42 key the cipher with the bytes of "12345678:42"; a negative
        // code keeps its minus sign in the text.
        return (new Rc4Cipher((account + ":" + code).getBytes()).nextInt() & 0xfffff) == 0;
    }

    public static void staticClinitSuperClone() {
        // Rebuilds the collections and the three key-array aliases that staticSuperCleaningRoutine
        // nulls. The widgets still need initialize.
        CalraRel.classLoaded("main.f");
        keyPressed = new boolean[14];
        keyStates = keyPressed;
        keys = keyPressed;
        events = new Vector();
        messageQueue = new Vector();
        floatingTexts = new Vector();
        overlays = new Vector();
        loadingText = "";
    }

    public static void staticSuperCleaningRoutine() {
        // Drops every static reference and zeroes the counters. Until staticClinitSuperClone runs,
        // post and tick would find null collections.
        instance = null;
        canvas = null;
        currentScreen = null;
        currentDialog = null;
        focusedField = null;
        menu = null;
        popupMenu = null;
        gridView = null;
        scene = null;
        overlay = null;
        notice = null;
        popup = null;
        messageQueue = null;
        inputDialog = null;
        inputScreen = null;
        inputForm = null;
        keyPressed = null;
        keyStates = null;
        keys = null;
        background = null;
        hud = null;
        optionMenu = null;
        screens = null;
        mainScreen = null;
        events = null;
        floatingTexts = null;
        overlays = null;
        target = null;
        loadingText = null;
        screenWidth = screenHeight = centerX = centerY = frameWidth = frameHeight = halfWidth = halfHeight = 0;
        halfScreenWidth = halfScreenHeight = viewOffsetX = width = height = panelX = panelY = 0;
        tick = tickCount = frameCounter = surrenderCount = pointerX = pointerY = pointerStartX = pointerStartY = 0;
        active = pointerTapped = pointerReleased = pointerPressed = isPointerDown = isPointerDragged = false;
    }
}
