/*
 * Holds one shared chat input line for the screen set by open, which also clears the text and
 * makes inputBox Game.focusedField. update latches hasInput once any text appears; it is cleared
 * only by the next open, so the line stays drawn after the text is erased. paint draws nothing
 * until then, and the keypad is built and driven only on pointer-capable canvases.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

/**
 * The chat and input panel. A screen that takes talk (the world, the messages) opens it: keys
 * then type into its line, and while the line has text its three items stand in for the screen's
 * soft keys: "Xóa hết" clears it, "Gửi" hands it to the screen (submit, at most once in 2 s),
 * "Xóa" takes back a letter. On a touch screen the keypad (TextInputPad) shows under the line.
 */
public final class MenuPanel {
    /**
     * staticSuperCleaningRoutine nulls this, so the next getInstance builds a fresh panel with new
     * items.
     */
    private static MenuPanel instance;
    /**
     * Only open sets this false; update sets it true, and emptying the text does not reset it.
     */
    public boolean hasInput;
    public MenuItem leftSoftkeyItem;
    public MenuItem chatItem;
    public MenuItem thirdItem;
    public Screen inputBox = new Screen();
    /** The screen that takes what is sent. */
    public GameScreen callback;
    /** When the last text was sent. */
    public long timestamp;
    private TextInputPad pad;

    static {
        CalraRel.classLoaded("com.na");
    }

    public static MenuPanel getInstance() {
        if (instance == null) {
            instance = new MenuPanel();
        }
        return instance;
    }

    public MenuPanel() {
        // Each item's action gets this panel, so the actions can reach inputBox and callback.
        leftSoftkeyItem = new MenuItem("X\u00f3a h\u1ebft", new ClearTextCommand(this));
        chatItem = new MenuItem("G\u1eedi", new SendMessageAction(this));
        thirdItem = new MenuItem("X\u00f3a", new ClearInputAction(this));
    }

    /** The keys now type for this screen. */
    public final void open(GameScreen screen) {
        callback = screen;
        inputBox.setText("");
        hasInput = false;
        Game.focusedField = inputBox;
        // The pad is built at most once per panel and only when the canvas reports pointer events;
        // otherwise pad stays null and paint uses the no-pad layout.
        if (pad == null && Game.canvas.hasPointerEvents()) {
            pad = new TextInputPad();
        }
    }

    public final void update() {
        if (inputBox.getText().length() > 0) {
            hasInput = true;
        }
        // The pad is driven only after text has appeared.
        if (hasInput && pad != null) {
            pad.update();
        }
    }

    public final void paint(Graphics g) {
        if (!hasInput) {
            return;
        }
        // Without a pad the line sits 28 px above the screen bottom; with a pad it sits 4 px above
        // Game.height.
        int bottom = pad == null ? Game.screenHeight - 28 : Game.height - 4;
        int h = TextStyle.normal.getHeight() + 4;
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        g.setColor(0xffffff);
        g.fillRect(4, bottom - h, Game.screenWidth - 8, h);
        g.setColor(0);
        g.drawRect(4, bottom - h, Game.screenWidth - 9, h - 1);
        // The appended bar acts as the caret after the last character.
        g.drawString(inputBox.getText() + "|", 8, bottom - h + 2, Graphics.TOP | Graphics.LEFT);
        if (pad != null) {
            pad.paint(g);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.na");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
