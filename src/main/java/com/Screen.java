/*
 * Holds one line of typed text and paints it in a bordered box. handleKey appends characters: in
 * mode 1 it takes digits as typed, and in other modes it cycles letters from KEY_LETTERS, using
 * lastKey, tapIndex and lastTap to track the character being cycled. handleSoftKeys ends a pending
 * tap once TAP_MS has passed, and setText and deleteLastChar also end it. activate routes keys
 * here through Game.focusedField, and the close item's execute removes the last character. paint
 * masks the text when password is set and shifts long text left when scrollable is set.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * One-line text box. Keys 0-9 type digits in mode 1; in the other modes they type letters by
 * multi-tap (a key pressed again within a second steps through its letters), and any other
 * printable key code types its character. Its close item ("Xóa") deletes the last character.
 */
public final class Screen implements Action {
    /**
     * Indexed by key - '0'. Each string lists the characters one key cycles through, with the
     * digit itself last.
     */
    private static final String[] KEY_LETTERS = {" 0", ".,?!1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};
    /**
     * A repeat of the same key within this many milliseconds replaces the last character instead
     * of adding one.
     */
    private static final long TAP_MS = 1000L;

    public int x;
    public int y;
    public int width;
    /** The box height. */
    public int top;
    /** Long text scrolls so that its end stays in view. */
    public boolean scrollable;
    /** Shows '*' for each character. */
    public boolean password;
    public boolean focused = true;
    public final MenuItem closeItem;
    private String text = "";
    private int mode;
    /**
     * -1 means no tap is pending, so the next digit always appends a new character.
     */
    private int lastKey = -1;
    private int tapIndex;
    private long lastTap;

    static {
        CalraRel.classLoaded("com.e");
    }

    public Screen() {
        this.closeItem = new MenuItem("X\u00f3a", this);
    }

    public final String getText() {
        return text;
    }

    public final void setText(String s) {
        text = s;
        lastKey = -1;
    }

    /** Sets the input mode: 1 digits only, otherwise text. */
    public final void setWidth(int mode) {
        this.mode = mode;
    }

    public final void deleteLastChar() {
        if (text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        }
        lastKey = -1;
    }

    /** Gives this box the typed keys (ForwardingAction). */
    public final void activate() {
        main.Game.focusedField = this;
    }

    /** The close item's action. */
    public final void execute() {
        deleteLastChar();
    }

    public final void handleKey(int key) {
        if (key >= '0' && key <= '9') {
            if (mode == 1) {
                text += (char) key;
                return;
            }
            String letters = KEY_LETTERS[key - '0'];
            long now = System.currentTimeMillis();
            // Cycling needs a last character to replace. For example, pressing 2 three times
            // within a second shows a, then b, then c, and a fourth press shows 2.
            if (key == lastKey && now - lastTap < TAP_MS && text.length() > 0) {
                // Wraps by the length of the key's string: for "abc2" the index runs 0, 1, 2, 3
                // and then back to 0.
                tapIndex = (tapIndex + 1) % letters.length();
                text = text.substring(0, text.length() - 1) + letters.charAt(tapIndex);
            } else {
                tapIndex = 0;
                text += letters.charAt(0);
            }
            lastKey = key;
            lastTap = now;
        } else if (key >= 32 && key < 127 && mode != 1) {
            text += (char) key;
            lastKey = -1;
        }
    }

    /** Ends a multi-tap once its second has passed, so the same key starts a new character. */
    public final void handleSoftKeys() {
        if (lastKey != -1 && System.currentTimeMillis() - lastTap >= TAP_MS) {
            lastKey = -1;
        }
    }

    public final void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(x, y, width, top);
        g.setColor(focused ? 0xff9900 : 0x808080);
        g.drawRect(x, y, width - 1, top - 1);
        String shown = text;
        if (password) {
            StringBuffer stars = new StringBuffer();
            for (int i = 0; i < text.length(); i++) {
                stars.append('*');
            }
            shown = stars.toString();
        }
        g.setFont(javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM, javax.microedition.lcdui.Font.STYLE_PLAIN, javax.microedition.lcdui.Font.SIZE_SMALL));
        int textX = x + 3;
        // Text wider than the box minus 3 px padding on each side is pinned 3 px inside the right
        // edge, so its end stays visible. Example: x 10, width 100 and a 150 px text give textX 10
        // + 100 - 3 - 150 = -43.
        if (scrollable && g.getFont().stringWidth(shown) > width - 6) {
            textX = x + width - 3 - g.getFont().stringWidth(shown);
        }
        // Clips to the inside of the border so scrolled text cannot draw over it. The clip is
        // reset to the whole screen after drawing.
        g.setClip(x + 1, y + 1, width - 2, top - 2);
        g.setColor(0);
        // The cursor bar is added only while focused. The text is centred vertically within the
        // box height held in top.
        g.drawString(focused ? shown + "|" : shown, textX, y + (top - g.getFont().getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.e");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
