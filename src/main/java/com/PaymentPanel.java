/*
 * Shows the money panel on top of the screen it came from and moves through its three tabs and
 * their rows. Which rows there are is worked out again on each update and paint from mode: the
 * pack labels, two fixed transfer directions, or the current money lines. The parent keeps
 * updating and drawing underneath, and the box, tabs and rows are painted over it.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * The money panel, over the screen it was opened from (parent), in the tabs of
 * MenuStrings.paymentMenuLabels: the top-up packs the server offers (mode 0; PaymentChooseAction sends a pack's SMS
 * or opens its page), the transfers between xu and the farm account (mode 1; PaymentChooseAction asks the amount,
 * TransferMoneyAction sends it) and one's own money (mode 2). Left and right change the tab, up and down the row;
 * "Chọn" (PaymentChooseAction), "Đóng" (ClosePaymentPanelAction).
 */
public final class PaymentPanel extends GameScreen {
    /**
     * The screen drawn and updated under the panel; it must be set, since initContent and paint
     * call it directly.
     */
    public GameScreen parent;
    public int mode;
    public int selectedIndex;
    /** The packs (StringTriple): label, hint (the SMS text, or a page with @username), detail (the SMS number). */
    public Vector packs;
    /**
     * Kept so the centre key can be taken away on the money tab and put back on the others.
     */
    private MenuItem chooseKey;

    static {
        CalraRel.classLoaded("com.PaymentPanel");
    }

    public PaymentPanel(GameScreen parent, Vector packs) {
        this.parent = parent;
        this.packs = packs;
        chooseKey = new MenuItem("Ch\u1ecdn", new PaymentChooseAction(this));
        centerSoftKey = chooseKey;
        rightSoftKey = new MenuItem("\u0110\u00f3ng", new ClosePaymentPanelAction(this));
    }

    /**
     * Built new on every call, so the money tab always shows current values; the other tabs do not
     * use the player data.
     */
    private String[] rows() {
        if (mode == 0) {
            String[] rows = new String[packs.size()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = ((StringTriple) packs.elementAt(i)).label;
            }
            return rows;
        }
        PlayerAvatar self = GameMidlet.gameData;
        if (mode == 1) {
            return new String[] {"Xu sang TK n\u00f4ng tr\u1ea1i", "TK n\u00f4ng tr\u1ea1i sang xu"};
        }
        return new String[] {"Xu: " + Game.formatMoney(self.money), "L\u01b0\u1ee3ng: " + self.accounts[2],
                "TK n\u00f4ng tr\u1ea1i: " + Game.formatMoney(self.accounts[1])};
    }

    public final void update() {
        // The row count comes from the tab open before any key in this tick is handled.
        int n = rows().length;
        if (Game.keyPressed[4] || Game.keyPressed[6]) {
            // Adding 2 modulo 3 steps back one tab and adding 1 steps forward, so from tab 0 left
            // goes to 2 and right goes to 1; the row goes back to 0 and the choose key is hidden
            // on tab 2.
            mode = (mode + (Game.keyPressed[4] ? 2 : 1)) % 3;
            selectedIndex = 0;
            centerSoftKey = mode == 2 ? null : chooseKey;
        } else if (Game.keyPressed[2] && n > 0) {
            // Wraps around: with 3 rows, up from row 0 goes to row 2. The n > 0 check avoids a
            // modulo by zero when there are no packs.
            selectedIndex = (selectedIndex + n - 1) % n;
        } else if (Game.keyPressed[8] && n > 0) {
            selectedIndex = (selectedIndex + 1) % n;
        }
        super.update();
    }

    public final void initContent() {
        // Passes the tick to the parent, so the screen underneath keeps running while the panel is
        // open.
        parent.initContent();
    }

    public final void paint(Graphics g) {
        parent.paint(g);
        // The parent may leave a translation or a clip behind, so both are reset to the whole
        // screen before the panel is drawn.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        Notifier.drawBox(g, 5, 20, Game.screenWidth - 10, Game.screenHeight - 50);
        // The three tabs split the box's inner width equally: for example, a 240-pixel screen
        // gives tabs 73 pixels wide, each label centred.
        int tabWidth = (Game.screenWidth - 20) / 3;
        for (int i = 0; i < 3; i++) {
            if (i == mode) {
                Notifier.drawHighlight(g, 10 + i * tabWidth, 24, tabWidth, TextStyle.label.getHeight() + 2);
            }
            TextStyle.body.drawString(g, MenuStrings.paymentMenuLabels[i], 10 + i * tabWidth + tabWidth / 2, 25, 2);
        }
        String[] rows = rows();
        int height = TextStyle.normal.getHeight() + 4;
        for (int i = 0; i < rows.length; i++) {
            // No row is highlighted on the money tab, since it only shows values and has no choose
            // key.
            if (i == selectedIndex && mode != 2) {
                Notifier.drawHighlight(g, 10, 50 + i * height, Game.screenWidth - 20, height);
            }
            TextStyle.normal.drawString(g, rows[i], 15, 52 + i * height, 0);
        }
        super.paint(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.PaymentPanel");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
