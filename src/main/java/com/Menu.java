/*
 * Shows a centred, scrolling list of MenuItem rows over the screen, or runs a grid whose chosen
 * cell is the current screen's state. show lays the box out from the font height and screen size,
 * and it resets the scroll offset. Each frame update reads Game's key and pointer flags, moves the
 * selection and keeps it in view; updateGrid does the same in grid mode. paint draws the box, the
 * rows and a soft-key bar. scrollTop is static, so every Menu shares one scroll offset.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

/**
 * A pop-up list of MenuItems in the middle of the screen. Up and down (keys 2, 8) move, 5 or the
 * left soft key chooses, the right soft key closes; a tap on a row chooses it. Choosing closes
 * the list and runs the row's action; a row without one hands its index to the current screen's
 * onIndexChanged.
 */
public final class Menu {
    /** How far the rows are scrolled up. */
    public static int scrollTop;
    /**
     * show sets this; choose, the right soft key (13) and a tap outside the box clear it. A tap
     * inside the bottom 24-pixel strip does not clear it.
     */
    public boolean visible;
    /** The text over the rows, or null. */
    public String title;
    /**
     * update wraps it with modulo, so keys keep it within 0..size-1; show and a tap take the value
     * as given.
     */
    public int selected;
    /**
     * Holds MenuItem objects only, since choose and paint cast each element.
     */
    private Vector items;
    private int x;
    private int y;
    private int width;
    private int rowHeight;
    /**
     * The visible height of the rows; past it the rows scroll under the clip.
     */
    private int viewHeight;
    /** Set off as the box of tabs (ChatBox) closes (ResetAction). */
    public boolean enabled = true;
    /** The screen picking from this grid (setGrid), its columns and cells; the screen's state is the cell. */
    public GameScreen gridScreen;
    /**
     * Used only by updateGrid and set only by setGrid.
     */
    private int columns;
    private int count;

    static {
        CalraRel.classLoaded("com.mq");
    }

    public final void open(Vector items, int selected) {
        show(items, selected);
    }

    public final void setItems(Vector items, int selected) {
        show(items, selected);
    }

    public final void showOptions(Vector items, int selected) {
        show(items, selected);
    }

    public final void show(Vector items, int selected) {
        this.items = items;
        this.selected = selected;
        this.title = null;
        // Six pixels of padding per row, and paint draws the text 3 px down, so it sits centred.
        this.rowHeight = TextStyle.normal.getHeight() + 6;
        this.width = Game.screenWidth - 60;
        // Capped at screenHeight - 80. For example, 20 rows of 18 px need 360, but on a 320-px
        // screen the view is 240 and the rest scrolls.
        this.viewHeight = Math.min(items.size() * rowHeight, Game.screenHeight - 80);
        this.x = Game.centerX - width / 2;
        this.y = Game.centerY - viewHeight / 2;
        // Reset first so keepSelectedInView starts from the top. With selected 15, rowHeight 18
        // and viewHeight 240, (15+1)*18 = 288 > 240 gives scrollTop 48.
        scrollTop = 0;
        keepSelectedInView();
        this.visible = true;
    }

    /**
     * Places the list: left, top, width, row height, (item width), height, scroll, (text width,
     * row count). show lays it out again from its rows.
     */
    public final void setBounds(int x, int y, int width, int rowHeight, int itemWidth, int height, int scroll,
            int textWidth, int count) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.rowHeight = rowHeight;
        this.viewHeight = height;
        scrollTop = scroll;
    }

    /**
     * Makes this a grid for the current screen: left, top, cell width and height, content width
     * and height, view width and height, cell count. Arrows and taps then choose its cells.
     */
    public final void setGrid(int x, int y, int cellWidth, int cellHeight, int contentWidth, int contentHeight,
            int viewWidth, int viewHeight, int count) {
        // viewWidth becomes the tap width and cellHeight the row height; setBounds ignores
        // itemWidth, textWidth and count, so count is kept below.
        setBounds(x, y, viewWidth, cellHeight, cellWidth, viewHeight, 0, contentWidth, count);
        // Integer division; for example, 200 / 48 gives 4 columns, and the spare 8 px hold no
        // cell.
        this.columns = contentWidth / cellWidth;
        this.count = count;
        // The screen is captured now; a later screen change does not retarget the grid until
        // setGrid runs again.
        this.gridScreen = Game.currentScreen;
    }

    /**
     * Cells are numbered row by row, so left from a row's first cell lands on the previous row's
     * last cell. Only one arrow is taken per frame, in the order 4, 6, 2, 8.
     */
    public final void updateGrid() {
        int cell = gridScreen.state;
        if (Game.keyPressed[4]) {
            cell--;
        } else if (Game.keyPressed[6]) {
            cell++;
        } else if (Game.keyPressed[2]) {
            cell -= columns;
        } else if (Game.keyPressed[8]) {
            cell += columns;
        }
        // A move that would leave 0..count-1 is dropped and the state stays put.
        if (cell != gridScreen.state && cell >= 0 && cell < count) {
            gridScreen.setState(cell);
        }
        if (Game.pointerTapped && Game.isPointerInRect(x, y, width, viewHeight)) {
            // Row from y, column from x. With y 40, scrollTop 0, rowHeight 50 and a tap at y 145:
            // 105/50 = 2 rows, times 4 columns = 8. With x offset 130 and cells 200/4 = 50 wide,
            // the column is 2, so the cell is 10.
            cell = (Game.pointerY - y + scrollTop) / rowHeight * columns + (Game.pointerX - x) / (width / columns);
            // Only the upper bound is checked, because a tap inside the rectangle gives
            // non-negative terms.
            if (cell < count) {
                gridScreen.setState(cell);
            }
        }
        // The row is state / columns. Scroll moves just enough to bring that row's top or bottom
        // into view.
        if (gridScreen.state / columns * rowHeight < scrollTop) {
            scrollTop = gridScreen.state / columns * rowHeight;
        } else if ((gridScreen.state / columns + 1) * rowHeight > scrollTop + viewHeight) {
            scrollTop = (gridScreen.state / columns + 1) * rowHeight - viewHeight;
        }
    }

    /**
     * Moves scrollTop the least distance: up to the row's top if it lies above the view, or so
     * that its bottom meets the view's bottom.
     */
    private void keepSelectedInView() {
        if (selected * rowHeight < scrollTop) {
            scrollTop = selected * rowHeight;
        } else if ((selected + 1) * rowHeight > scrollTop + viewHeight) {
            scrollTop = (selected + 1) * rowHeight - viewHeight;
        }
    }

    public final void update() {
        // The modulo steps below need at least one item.
        int count = items.size();
        if (Game.keyPressed[2]) {
            // Adding count before subtracting keeps the value non-negative; with 5 items, 0 goes
            // to 4.
            selected = (selected + count - 1) % count;
        }
        if (Game.keyPressed[8]) {
            selected = (selected + 1) % count;
        }
        keepSelectedInView();
        if (Game.pointerTapped) {
            // The flag is cleared so that later code reading it this frame does not act on the
            // same tap.
            Game.pointerTapped = false;
            if (Game.isPointerInRect(x, y, width, viewHeight)) {
                // For example, y 100, scrollTop 36, rowHeight 18 and a tap at y 130: (30 + 36) /
                // 18 = row 3.
                selected = (Game.pointerY - y + scrollTop) / rowHeight;
                choose();
            } else if (!Game.isPointerInRect(0, Game.screenHeight - 24, Game.screenWidth, 24)) {
                visible = false;
            }
        }
        if (Game.keyPressed[5] || Game.keyPressed[12]) {
            choose();
        } else if (Game.keyPressed[13]) {
            visible = false;
        }
    }

    private void choose() {
        // Hidden before the action runs, so an action that calls show again leaves the list open.
        visible = false;
        MenuItem item = (MenuItem) items.elementAt(selected);
        if (item.action != null) {
            item.action.execute();
        } else {
            Game.currentScreen.onIndexChanged(selected);
        }
    }

    public final void paint(Graphics g) {
        // Drops any translation and clip left by the caller, so the coordinates below are screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        if (title != null) {
            // The title is wrapped to the list width and boxed just above the list box, h pixels
            // tall.
            String[] lines = TextStyle.body.wrap(title, width);
            int h = lines.length * TextStyle.body.getHeight() + 8;
            Notifier.drawBox(g, x - 4, y - 8 - h, width + 8, h);
            for (int i = 0; i < lines.length; i++) {
                TextStyle.body.drawString(g, lines[i], Game.centerX, y - 4 - h + i * TextStyle.body.getHeight(), 2);
            }
        }
        Notifier.drawBox(g, x - 4, y - 4, width + 8, viewHeight + 8);
        // Clipping to the view cuts off rows scrolled partly out; rows are still drawn for every
        // item.
        g.setClip(x, y, width, viewHeight);
        for (int i = 0; i < items.size(); i++) {
            int rowY = y + i * rowHeight - scrollTop;
            if (i == selected) {
                Notifier.drawHighlight(g, x, rowY, width, rowHeight);
            }
            ((MenuItem) items.elementAt(i)).paint(g, Game.centerX, rowY + 3);
        }
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        // The bar covers the screen's own soft keys.
        g.setColor(0x1a3550);
        // The bar is the main font's height plus 8, flush with the screen bottom.
        g.fillRect(0, Game.screenHeight - TextStyle.mainFont.getHeight() - 8, Game.screenWidth, TextStyle.mainFont.getHeight() + 8);
        TextStyle.softKeyFont.drawString(g, "Ch\u1ecdn", 5, Game.screenHeight - TextStyle.mainFont.getHeight() - 5, 0);
        TextStyle.softKeyFont.drawString(g, "\u0110\u00f3ng", Game.screenWidth - 5, Game.screenHeight - TextStyle.mainFont.getHeight() - 5, 1);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.mq");
    }

    public static void staticSuperCleaningRoutine() {
        // Puts the shared scroll offset back to the top.
        scrollTop = 0;
    }
}
