/*
 * Keeps a list of ScrollableTextBox tabs and a parallel list of peer ids, with peer 0 for the chat
 * tab at index 0, which closeTab never removes. push and showOverCurrent remember the screen
 * underneath, show this screen and open the MenuPanel over it. update changes or scrolls the tab
 * only while the panel has no input, and paint draws the screen underneath before the frame, the
 * tab titles and the current tab. submit sends text to the world chat or to the tab's peer, and
 * addMessage files incoming text into that peer's tab.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

/**
 * The messages, in tabs over the screen they were opened from (current): tab 0 is the world's
 * chat, every other tab the private talk with one player (ScrollableTextBox, at most 100 lines).
 * Left and right change the tab, up and down scroll, typing writes to the tab's player ("Gửi").
 * A message that comes while the tabs are not shown is counted on the screens' coin counter.
 * "Menu" offers "Đóng tab" (not for tab 0) and "Đóng".
 */
public final class ScreenManager extends GameScreen {
    /**
     * Created lazily by getInstance and cleared by staticSuperCleaningRoutine.
     */
    private static ScreenManager instance;
    public static int marginX = 8;
    public static int marginY = 16;
    /** The screen under the tabs. */
    public GameScreen current;
    public int currentTab;
    public MenuItem cmdDong;
    /**
     * tabs and peers are always added to and removed from together, so one index names the same
     * tab in both.
     */
    private Vector tabs = new Vector();
    /** The player of each tab (0 for the chat). */
    private Vector peers = new Vector();

    static {
        CalraRel.classLoaded("com.fc");
    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public ScreenManager() {
        cmdDong = new MenuItem("\u0110\u00f3ng", new ClearTask(this));
        leftSoftKey = new MenuItem("Menu", new CloseTabAction(this));
        tabs.addElement(new ScrollableTextBox("Chat", 0, null, null, false));
        peers.addElement(new Integer(0));
    }

    public final ScrollableTextBox getTab(int index) {
        return index < tabs.size() ? (ScrollableTextBox) tabs.elementAt(index) : null;
    }

    public final ScrollableTextBox get(int index) {
        return getTab(index);
    }

    /** The tab of this player, made if there is none; it becomes the current tab. */
    public final int openTab(int peer, String name) {
        // Integer.equals compares values, so a new Integer finds an existing tab. A peer not yet
        // listed gets a new tab at the end.
        int index = peers.indexOf(new Integer(peer));
        if (index < 0) {
            tabs.addElement(new ScrollableTextBox(name, 0, null, null, true));
            peers.addElement(new Integer(peer));
            index = tabs.size() - 1;
        }
        currentTab = index;
        return index;
    }

    public final void addText(int tab, String text) {
        getTab(tab).addText(text);
    }

    /** A private message (AppConfig). */
    public final void addMessage(int from, String name, String text) {
        // openTab makes the sender's tab current. When the tabs are on screen, the previous tab is
        // restored so an incoming message does not switch the view.
        int keep = currentTab;
        getTab(openTab(from, name)).addText(name + ": " + text);
        if (Game.currentScreen == this) {
            currentTab = keep;
        } else {
            GameScreen.coinCount++;
        }
    }

    /** Shows the tabs over the current screen. */
    public final void showOverCurrent() {
        if (Game.currentScreen != this) {
            push(Game.currentScreen);
        }
    }

    public final void push(GameScreen screen) {
        current = screen;
        // Showing the tabs clears the unread count that addMessage raises.
        GameScreen.coinCount = 0;
        super.show();
        MenuPanel.getInstance().open(this);
        getTab(currentTab).reset();
    }

    /** Makes this tab the current one again (AddFriendAction, RemoveFriendAction). */
    public final void show(ScrollableTextBox tab) {
        // The tab must still be listed, because indexOf returns -1 for a tab that is not.
        currentTab = tabs.indexOf(tab);
    }

    /** Closes this tab (never the chat's) and shows the one before it. */
    public final void closeTab(int tab) {
        // Example: with tabs [chat, A, B], closing tab 2 removes B and makes A (index 1) current.
        // Tab 0 and indexes out of range are ignored.
        if (tab > 0 && tab < tabs.size()) {
            tabs.removeElementAt(tab);
            peers.removeElementAt(tab);
            currentTab = tab - 1;
            getTab(currentTab).reset();
        }
    }

    /** A row without an action of the menu: back to the screen underneath. */
    public final void onIndexChanged(int index) {
        current.show();
    }

    /** Written in the current tab: said in the world, or sent to the tab's player. */
    public final void submit(String text) {
        // Reads the current tab's peer id through the shared index. A value of 0 means the chat
        // tab.
        int peer = ((Integer) peers.elementAt(currentTab)).intValue();
        if (peer == 0) {
            FishingPacketSender.getInstance().sendChat(text);
        } else {
            FishingPacketSender.getInstance().sendMessage(peer, text);
            // Private messages the player sends are echoed into the tab here, prefixed with the
            // player's own name. World chat is not echoed.
            getTab(currentTab).addText(main.GameMidlet.gameData.name + ": " + text);
        }
    }

    public final void update() {
        MenuPanel.getInstance().update();
        // While the menu panel takes input, the tab and scroll keys are ignored. Only the first
        // key found, in this order, acts on each update.
        if (!MenuPanel.getInstance().hasInput) {
            if (Game.keyPressed[4] && currentTab > 0) {
                currentTab--;
                getTab(currentTab).reset();
            } else if (Game.keyPressed[6] && currentTab < tabs.size() - 1) {
                currentTab++;
                getTab(currentTab).reset();
            } else if (Game.keyPressed[2]) {
                getTab(currentTab).scroll(-1);
            } else if (Game.keyPressed[8]) {
                getTab(currentTab).scroll(1);
            }
        }
        super.update();
    }

    public final void initContent() {
        current.initContent();
        getTab(currentTab).scroll(0);
    }

    public final void paint(Graphics g) {
        current.paint(g);
        // Removes any translation left by the screen underneath, so the frame is drawn in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        Notifier.drawBox(g, marginX, marginY, Game.screenWidth - (marginX << 1), Game.screenHeight - (marginY << 1) - 10);
        // The inner width (screen width minus both margins and 8 px) is split evenly by integer
        // division. Example: a 240 px screen with 3 tabs gives (240 - 16 - 8) / 3 = 72 px per tab.
        int tabWidth = (Game.screenWidth - (marginX << 1) - 8) / tabs.size();
        for (int i = 0; i < tabs.size(); i++) {
            // Each title is clipped to its own 18 px cell so that a long title cannot spill into
            // the next tab.
            g.setClip(marginX + 4 + i * tabWidth, marginY + 4, tabWidth, 18);
            if (i == currentTab) {
                Notifier.drawHighlight(g, marginX + 4 + i * tabWidth, marginY + 4, tabWidth, 18);
            }
            TextStyle.label.drawString(g, getTab(i).title, marginX + 4 + i * tabWidth + tabWidth / 2, marginY + 5, 2);
        }
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        // The current tab and the menu panel are drawn offset by the margins, with 26 px more
        // below the tab row. The translation is still in place for super.paint.
        g.translate(marginX, marginY + 26);
        getTab(currentTab).paint(g);
        MenuPanel.getInstance().paint(g);
        super.paint(g);
    }

    /**
     * Repeats the static initialiser, and also restores the margin defaults that
     * staticSuperCleaningRoutine sets to zero.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fc");
        marginX = 8;
        marginY = 16;
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        marginX = marginY = 0;
    }
}
