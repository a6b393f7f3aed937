/*
 * Shows a modal box of tabs drawn over the screen it was opened from, which it keeps updating and
 * drawing through previousScreen. getInstance keeps one box, but the tab, item, focus, info player
 * and detail lines live in static fields that every box reads. update acts on one key or tap per
 * frame, checking the focus first, then the tabs, then the items, then a tap on a row. Each choice
 * goes through select, which clears the detail lines before the new item's onSelect writes its
 * own. setTabs must run before show, because show opens the first tab straight away.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

/**
 * The box of tabs over the screen it was opened from: each tab is a list of items (MenuItem) or,
 * without a list, an info page (the lines of ParkScreen.createInfo) beside the player it tells of
 * (setDialog). Left and right change the tab, up and down the item; the item chosen writes its
 * details under the list (onSelect, addLine) and "Chọn" runs it. "Đóng" (ResetAction) goes back.
 * An item may put a choice of parts in focus (focus): left and right then move the focus, each
 * tried on the player, "Chọn" runs the item again and "Đóng" drops the focus.
 */
public final class ChatBox extends GameScreen {
    private static ChatBox instance;
    public static GameScreen previousScreen;
    public static int selectedTab;
    public static int selectedIndex;
    /** The item that has the focus, -1 for none; closing then only drops the focus. */
    public static int focusIndex = -1;
    /** The parts that the focus moves over (left and right), beside the player they are tried on (dialog). */
    public static Vector focusItems = new Vector();
    /** The next close is ignored. */
    public static boolean skipNext;
    /** The details of the chosen item are shown (items write them on onSelect). */
    public static boolean visible;
    /** The player an info page tells of. */
    public static PlayerAvatar dialog;
    private static Vector lines = new Vector();
    public String[] titles = new String[0];
    public Vector[] lists = new Vector[0];
    public Vector infos;
    public MenuItem selectedItem;
    public boolean active;

    static {
        CalraRel.classLoaded("com.r");
    }

    public static ChatBox getInstance() {
        if (instance == null) {
            instance = new ChatBox();
        }
        return instance;
    }

    public ChatBox() {
        centerSoftKey = new MenuItem("Ch\u1ecdn", new ChatBoxSelectAction(this));
        rightSoftKey = new MenuItem("\u0110\u00f3ng", new ResetAction(this));
    }

    /** The tabs' titles, their lists (null for an info page) and the info pages (by tab, or null). */
    public final void setTabs(String[] titles, Vector[] lists, Vector infos) {
        this.titles = titles;
        this.lists = lists;
        this.infos = infos;
    }

    public final void show() {
        // previousScreen is not replaced when the box is already current: paint draws
        // previousScreen first, so storing the box itself would make it paint itself without end.
        if (Game.currentScreen != this) {
            previousScreen = Game.currentScreen;
        }
        active = true;
        visible = true;
        selectTab(0);
        super.show();
    }

    private void selectTab(int tab) {
        selectedTab = tab;
        select(0);
    }

    private void select(int index) {
        selectedIndex = index;
        clearLines();
        Vector list = selectedTab < lists.length ? lists[selectedTab] : null;
        // An index past the end of the list, or a tab with no list, leaves no item chosen.
        selectedItem = list != null && index < list.size() ? (MenuItem) list.elementAt(index) : null;
        if (selectedItem != null) {
            selectedItem.onSelect();
        }
    }

    /** The choice of one of these parts, tried on the player: the focus on the first. */
    public static void focus(Vector parts, PlayerAvatar player) {
        // parts must not be empty and player must not be null, because tryOn uses both at once.
        focusItems = parts;
        focusIndex = 0;
        setDialog(player);
        tryOn();
    }

    /** Puts the focused part on the player, in place of the part of its kind. */
    private static void tryOn() {
        SpriteDrawer part = (SpriteDrawer) focusItems.elementAt(focusIndex);
        // A worn part of the same kind has its id swapped in place; otherwise the part is added
        // and the sprites are rebuilt.
        ItemRef worn = CardRegistry.findWorn(part.width2, dialog.items);
        if (worn != null) {
            worn.id = part.frame;
        } else {
            dialog.addItem(new ItemRef(part.frame));
            dialog.refreshSprites();
        }
    }

    /** Chooses the chosen item again (its list has changed). */
    public final void refresh() {
        Vector list = selectedTab < lists.length ? lists[selectedTab] : null;
        // Clamps to the last item when the list has shrunk: index 4 in a list that now holds 3
        // chooses index 2.
        select(list == null || selectedIndex < list.size() ? selectedIndex : list.size() - 1);
    }

    public static void setDialog(PlayerAvatar player) {
        dialog = player;
    }

    /** Gives the box these tabs' titles; null empties it. */
    public static void setCurrent(ChatBox box, String[] titles) {
        if (titles == null) {
            // With empty tabs, update and paint treat the box as having no list.
            box.setTabs(new String[0], new Vector[0], null);
        } else {
            // Only the titles change; the lists and info pages stay as they were.
            box.titles = titles;
        }
    }

    /** Runs the chosen item. */
    public static void submit(ChatBox box) {
        if (box.selectedItem != null && box.selectedItem.action != null) {
            box.selectedItem.action.execute();
        }
    }

    /** Closes the box, as "Đóng" does. */
    public final void close() {
        // Runs the same action as the right soft key.
        new ResetAction(this).execute();
    }

    public static void addLine(String line) {
        lines.addElement(line);
    }

    public static void clearLines() {
        lines.removeAllElements();
    }

    public static void clear() {
        clearLines();
    }

    public final void update() {
        int tabs = titles.length;
        // With no tabs there is no list, so only the focus keys and super.update act.
        Vector list = tabs == 0 ? null : lists[selectedTab];
        // The focus is checked first, so while a choice is open keys 4 and 6 move the focus and
        // never change the tab.
        if (focusIndex != -1 && (Game.keyPressed[4] || Game.keyPressed[6])) {
            // Adding size - 1 steps back without going negative: with 3 parts and focus 0, key 4
            // gives 2.
            focusIndex = (focusIndex + (Game.keyPressed[4] ? focusItems.size() - 1 : 1)) % focusItems.size();
            tryOn();
        } else if (Game.keyPressed[4] && tabs > 1) {
            // With 3 tabs, key 4 on tab 0 goes to tab 2, and key 6 on tab 2 goes back to tab 0.
            selectTab((selectedTab + tabs - 1) % tabs);
        } else if (Game.keyPressed[6] && tabs > 1) {
            selectTab((selectedTab + 1) % tabs);
        } else if (Game.keyPressed[2] && list != null && list.size() > 0) {
            select((selectedIndex + list.size() - 1) % list.size());
        } else if (Game.keyPressed[8] && list != null && list.size() > 0) {
            select((selectedIndex + 1) % list.size());
        } else if (Game.pointerTapped && list != null) {
            // Rows start at y 50 and are rowHeight tall, as paint lays them out.
            int row = (Game.pointerY - 50) / rowHeight();
            // The y check is needed because integer division rounds toward zero: with rows 18 px
            // high, a tap at y 40 gives (40 - 50) / 18 = 0 and would hit the first row.
            if (Game.pointerY >= 50 && row < list.size()) {
                // A tap on the chosen row runs it; a tap on any other row only chooses it.
                if (row == selectedIndex) {
                    submit(this);
                } else {
                    select(row);
                }
            }
        }
        super.update();
    }

    private static int rowHeight() {
        // paint and the tap handling share this row height, so taps land on the rows that are
        // drawn.
        return TextStyle.normal.getHeight() + 4;
    }

    public final void initContent() {
        // The screen behind keeps its content up to date while the box is open, and the info
        // player keeps animating.
        previousScreen.initContent();
        if (dialog != null) {
            dialog.animate();
        }
    }

    public final void paint(Graphics g) {
        previousScreen.paint(g);
        // Returns to screen coordinates and the full clip, whatever the screen behind left set.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        Notifier.drawBox(g, 5, 20, Game.screenWidth - 10, Game.screenHeight - 50);
        // Tabs share the width evenly: on a 240-px screen, 3 tabs are 73 px each, with each title
        // centred 36 px into its tab.
        int tabWidth = titles.length == 0 ? 0 : (Game.screenWidth - 20) / titles.length;
        for (int i = 0; i < titles.length; i++) {
            if (i == selectedTab) {
                Notifier.drawHighlight(g, 10 + i * tabWidth, 24, tabWidth, TextStyle.label.getHeight() + 2);
            }
            TextStyle.label.drawString(g, titles[i], 10 + i * tabWidth + tabWidth / 2, 25, 2);
        }
        int y = 50;
        Vector list = titles.length == 0 ? null : lists[selectedTab];
        if (list != null) {
            // Each item is drawn from its centre, 2 px below the top of its row.
            for (int i = 0; i < list.size(); i++, y += rowHeight()) {
                if (i == selectedIndex) {
                    Notifier.drawHighlight(g, 10, y, Game.screenWidth - 20, rowHeight());
                }
                ((MenuItem) list.elementAt(i)).paint(g, Game.centerX, y + 2);
            }
        } else if (infos != null && selectedTab < infos.size() && infos.elementAt(selectedTab) != null) {
            // An info page shows only on a tab whose list is null and whose entry in infos is set.
            String[] info = (String[]) infos.elementAt(selectedTab);
            for (int i = 0; i < info.length; i++, y += rowHeight()) {
                TextStyle.normal.drawString(g, info[i], 15, y, 0);
            }
            if (dialog != null) {
                // The player is drawn to the right of the info lines.
                dialog.draw(g, Game.screenWidth - 50, 110, false);
            }
        }
        if (focusIndex != -1) {
            // The parts to choose from in a row, the focused one marked and worn by the player.
            Notifier.drawBox(g, 20, 60, Game.screenWidth - 40, 110);
            // Parts sit 30 px apart starting at x 30; the focused part's name shows at the top of
            // the choice box.
            for (int i = 0; i < focusItems.size(); i++) {
                BaseSprite part = (BaseSprite) focusItems.elementAt(i);
                if (i == focusIndex) {
                    Notifier.drawHighlight(g, 28 + i * 30, 130, 28, 28);
                    TextStyle.normal.drawString(g, part.name, Game.centerX, 66, 2);
                }
                part.drawFrame(g, 30 + i * 30, 132, 0);
            }
            if (dialog != null) {
                dialog.draw(g, Game.centerX, 125, false);
            }
        }
        // Detail lines show only while visible, each one body-font line below the last, starting
        // 110 px above the bottom of the screen.
        for (int i = 0; visible && i < lines.size(); i++) {
            TextStyle.body.drawString(g, (String) lines.elementAt(i), 15, Game.screenHeight - 110 + i * TextStyle.body.getHeight(), 0);
        }
        super.paint(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.r");
        // Restores the starting values that the cleaning routine overwrote, such as focusIndex -1
        // for no focus.
        focusIndex = -1;
        focusItems = new Vector();
        lines = new Vector();
    }

    public static void staticSuperCleaningRoutine() {
        // Besides clearing the references, this sets focusIndex to 0 and nulls lines and
        // focusItems, so staticClinitSuperClone must run before the box is used again.
        instance = null;
        previousScreen = null;
        dialog = null;
        focusItems = null;
        lines = null;
        selectedTab = selectedIndex = focusIndex = 0;
        skipNext = visible = false;
    }
}
