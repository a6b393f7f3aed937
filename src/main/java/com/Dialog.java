/*
 * Runs the login screen as a GameScreen singleton built from two Panels of text fields. focus
 * keeps the soft keys and Game.focusedField matched to the selected row; it runs on show and
 * around each update. update moves the selection by key or tap and opens the city list when the
 * city row is tapped. showRegisterPanel sets registering and restarts the slide timer. initContent
 * copies registering into mode and counts the timer up, and paint uses mode and timer to shift
 * both panels. The city index lives in the inherited state field, set by onIndexChanged and read
 * by reload and paint.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * The login screen: the login panel (city, account, password) on the left and the register panel
 * (account, password) on the right, one in view at a time, sliding over when they switch. The
 * city row opens the city list; "Menu" opens the options (register, clear cache, guide, terms,
 * home page, forgotten password, support, city list update, exit). state is the chosen city.
 */
public final class Dialog extends GameScreen {
    public static Dialog instance;
    /** The version shown at the top right. */
    public static String Vs = "v1.0";
    /**
     * Slide length in frames. timer starts at this value, so no slide plays before the first
     * switch.
     */
    private static final int SLIDE_FRAMES = 8;

    public Screen accountField;
    public Screen loginPasswordField;
    public Screen usernameField;
    public Screen passwordField;
    public Panel leftPanel;
    public Panel rightPanel;
    /** The panel in view: 0 login, 1 register; lastMode was in view before the last switch. */
    public int mode;
    public int lastMode;
    /** Frames since the last switch. */
    public int timer = SLIDE_FRAMES;
    /** The selected row of the active panel. */
    public int selection;
    /**
     * Chooses which panel takes input. mode copies it only in initContent, so drawing follows a
     * switch after the next initContent call.
     */
    private boolean registering;
    /** The password the register panel kept for the new account. */
    public String password = "";
    /** The account and password that a registration SMS carries. */
    public String inputText = "";
    /** The support hotline, once the server gave it. */
    public String phoneNumber = "";
    /**
     * The soft keys are built once; focus picks among them every time it runs.
     */
    private final MenuItem menuKey = new MenuItem("Menu", new LoginMenuAction(this));
    private final MenuItem backKey = new MenuItem("Tr\u1edf v\u1ec1", new ToggleAction(this));
    private final MenuItem chooseKey = new MenuItem("Ch\u1ecdn", new ReloadAction(this));
    private final MenuItem exitKey = new MenuItem("Tho\u00e1t", new LoginScreenQuitAction(this));
    private final MenuItem deleteKey = new MenuItem("X\u00f3a", new LoginDeleteCharAction(this));
    private final MenuItem loginKey = new MenuItem("\u0110\u0103ng nh\u1eadp", new StartAction(this));
    private final MenuItem registerKey = new MenuItem("\u0110\u0103ng k\u00fd", new RegisterAction(this));

    static {
        CalraRel.classLoaded("com.f");
    }

    public static Dialog getInstance() {
        if (instance == null) {
            instance = new Dialog();
        }
        return instance;
    }

    private Dialog() {
        accountField = new Screen();
        loginPasswordField = new Screen();
        // Only the two password fields are masked; the account fields are not.
        loginPasswordField.password = true;
        usernameField = new Screen();
        passwordField = new Screen();
        passwordField.password = true;
        // Row 0 of the login panel has a null field. It is the city row, whose label paint
        // rewrites every frame.
        leftPanel = new Panel("\u0110\u0103ng nh\u1eadp", new String[] {"", "T\u00e0i kho\u1ea3n", "M\u1eadt kh\u1ea9u"},
                new Screen[] {null, accountField, loginPasswordField});
        rightPanel = new Panel("\u0110\u0103ng k\u00fd", new String[] {"T\u00e0i kho\u1ea3n", "M\u1eadt kh\u1ea9u"},
                new Screen[] {usernameField, passwordField});
        // Only the login panel starts active, matching registering starting as false.
        leftPanel.isActive = true;
    }

    /** Makes the register panel (true) or the login panel (false) the one in view. */
    static void setActive(Dialog dialog, boolean registering) {
        // Only the flag changes here. Called with false, it leaves the panels' isActive flags, the
        // timer and lastMode as they were.
        dialog.registering = registering;
    }

    static void dismiss(Dialog dialog, boolean registering) {
        setActive(dialog, registering);
    }

    /** Logs in with the login panel's account and password, to the chosen city's server. */
    final void start() {
        Game.showWaiting("\u0110ang \u0111\u0103ng nh\u1eadp...");
        // Navigator.login receives only the two field texts, and the waiting message is shown
        // before the request goes out.
        Navigator.getInstance().login(accountField.getText(), loginPasswordField.getText());
    }

    /** Shows the login screen again, its password cleared. */
    public final void clear() {
        loginPasswordField.setText("");
        show();
    }

    public final void show() {
        super.show();
        // focus runs after every show, so the soft keys and the focused field match the current
        // row when the screen appears.
        focus();
    }

    private Panel activePanel() {
        return registering ? rightPanel : leftPanel;
    }

    /** Soft keys and the typing field follow the selected row. */
    private void focus() {
        Panel panel = activePanel();
        // The panel's state mirrors selection. showRegisterPanel reads it back to restore the
        // register panel's last row.
        panel.state = selection;
        // selection must stay below the active panel's row count: 3 on the login panel and 2 on
        // the register panel.
        Screen field = panel.fields[selection];
        Game.focusedField = field;
        leftSoftKey = registering ? backKey : menuKey;
        // A row without a field gets the choose key and the exit key. A field row gets the login
        // or register key and the delete key.
        centerSoftKey = field == null ? chooseKey : registering ? registerKey : loginKey;
        rightSoftKey = field == null ? exitKey : deleteKey;
    }

    /** Opens the options. */
    final void refresh() {
        // The list is built anew each time the options open. Items appear in the order added,
        // starting with item 0 selected.
        Vector items = new Vector();
        items.addElement(new MenuItem("\u0110\u0103ng k\u00fd", new ShowRegisterPanelAction(this)));
        items.addElement(new MenuItem("X\u00f3a b\u1ed9 nh\u1edb t\u1ea1m", new ClearCacheConfirm(this)));
        items.addElement(new MenuItem("H\u01b0\u1edbng d\u1eabn", new OpenFaqAction(this)));
        items.addElement(new MenuItem("\u0110i\u1ec1u kho\u1ea3n", new OpenTermsAction(this)));
        items.addElement(new MenuItem("Trang ch\u1ee7", new OpenHomePageAction(this)));
        items.addElement(new MenuItem("Qu\u00ean m\u1eadt kh\u1ea9u", new AccountNameStep(this)));
        items.addElement(new MenuItem("H\u1ed7 tr\u1ee3", new CallSupportAction(this)));
        items.addElement(new MenuItem("C\u1eadp nh\u1eadt th\u00e0nh ph\u1ed1", new ServerListAction(this)));
        items.addElement(new MenuItem("Tho\u00e1t", new LoginScreenQuitAction(this)));
        Game.menu.show(items, 0);
    }

    /** Opens the city list; the row chosen comes back through onIndexChanged. */
    final void reload() {
        Vector items = new Vector();
        for (int i = 0; i < GameMidlet.cityNames.length; i++) {
            items.addElement(new MenuItem(GameMidlet.cityNames[i], null));
        }
        // Opens on the saved city. If state is outside the list it falls back to row 0; for
        // example, state 5 with 3 cities opens on row 0.
        Game.menu.show(items, state < items.size() ? state : 0);
    }

    public final void onIndexChanged(int index) {
        state = index;
    }

    /** Switches to the register panel. */
    final void showRegisterPanel() {
        setActive(this, true);
        // lastMode is taken before initContent updates mode, so paint can tell which way to slide.
        lastMode = mode;
        // Setting timer to 0 starts an 8-frame slide, which initContent counts back up to
        // SLIDE_FRAMES.
        timer = 0;
        rightPanel.isActive = true;
        leftPanel.isActive = false;
        // Restores the row last selected on the register panel, which focus kept in that panel's
        // state.
        selection = rightPanel.state;
    }

    /** Deletes the last character of the selected field. */
    final void deleteLastChar() {
        Screen field = activePanel().fields[selection];
        if (field != null) {
            field.deleteLastChar();
        }
    }

    public final void initContent() {
        // timer stops at SLIDE_FRAMES, so it never grows past the slide length.
        mode = registering ? 1 : 0;
        if (timer < SLIDE_FRAMES) {
            timer++;
        }
    }

    private int panelY() {
        return GameScreen.barHeight + 20;
    }

    public final void update() {
        Panel panel = activePanel();
        if (Game.keyPressed[2]) {
            // Key 2 moves up with wraparound. Adding length - 1 before the modulo keeps the result
            // non-negative: row 0 of 3 becomes (0 + 2) % 3 = 2.
            selection = (selection + panel.labels.length - 1) % panel.labels.length;
        }
        if (Game.keyPressed[8]) {
            selection = (selection + 1) % panel.labels.length;
        }
        if (Game.pointerTapped) {
            int row = panel.rowAt(panelY(), Game.pointerY);
            // Taps in the bottom 24 pixels are left for super.update. A handled tap is consumed by
            // clearing pointerTapped.
            if (row >= 0 && Game.pointerY < Game.screenHeight - 24) {
                Game.pointerTapped = false;
                selection = row;
                if (panel.fields[row] == null) {
                    // Tapping the city row opens the city list at once.
                    reload();
                }
            }
        }
        // focus runs before super.update so the soft keys match the new row. It runs again
        // afterwards so that any change super.update made is picked up.
        focus();
        super.update();
        focus();
    }

    public final void paint(Graphics g) {
        GameScreen.drawBackground(g);
        // Falls back to an empty name when state is past the end of the city list.
        String city = state < GameMidlet.cityNames.length ? GameMidlet.cityNames[state] : "";
        leftPanel.labels[0] = "Th\u00e0nh ph\u1ed1: " + city;
        int w = Game.screenWidth - 30;
        int shift = 0;
        if (timer < SLIDE_FRAMES && mode != lastMode) {
            // Slide offset. With mode 1, lastMode 0, timer 2 and width 240, shift = 1 * 6 * 240 /
            // 8 = 180, and it shrinks to 0 as timer reaches 8.
            shift = (mode - lastMode) * (SLIDE_FRAMES - timer) * Game.screenWidth / SLIDE_FRAMES;
        }
        // When mode is 1 the login panel sits one screen width to the left, and when mode is 0 the
        // register panel sits one width to the right. Both start 15 pixels in and are 30 pixels
        // narrower than the screen.
        leftPanel.paint(g, 15 - mode * Game.screenWidth + shift, panelY(), w);
        rightPanel.paint(g, 15 + (1 - mode) * Game.screenWidth + shift, panelY(), w);
        super.paint(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.f");
        // Restores the version text that staticSuperCleaningRoutine clears.
        Vs = "v1.0";
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        Vs = null;
    }
}
