/*
 * Keeps one fishing screen whose state is the spots table. place fills it, and update, setValue,
 * release, apply and remove change it as server messages arrive; paint reads back the own fisher's
 * bait and line. Each frame, update turns key flags into button focus moves and into cast or
 * reel-in requests through FishingPacketSender, whose answers return through those same methods.
 * isAuto and isUseKey are static, so they outlive the screen until staticSuperCleaningRoutine
 * resets them.
 */
package com;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * The fishing screen, over the park. What the server says of the fishers at the lake (PacketHandler 82-88)
 * is kept by id as {level, percent to the next, fish caught, badge, bait, seconds, line}: a fisher
 * seated (88, the own one shown in the InfoPanel), its line cast (83 {bait left, seconds, 1}), a
 * fish biting (87, line 2), a fish caught (84, its weight; line 0), one that got away or a line
 * pulled out empty (85, line -1), a fisher gone (82), and what is said over the lake (86).
 * "Câu" (select; with isUseKey any number key but 4 and 6) casts the line, or reels it in; in
 * auto mode a bite is reeled in and the line cast again by itself. Left and right choose a button
 * of the row (auto, by hand, leave the lake), which the left soft key runs; "Đóng" goes back.
 */
public class Table extends GameScreen {
    /**
     * Built lazily by getInstance; staticSuperCleaningRoutine nulls it, so the next getInstance
     * makes a fresh screen with an empty spots table.
     */
    private static Table instance;
    /** Auto mode (AutoAction, ManualAction). */
    public static boolean isAuto;
    /** The number keys reel in too (EnableKeyFishingAction, DisableKeyFishingAction). */
    public static boolean isUseKey;
    /**
     * Integer user id to an int[7]: slot 4 bait, slot 5 seconds, slot 6 line state, which runs
     * from -1 to 2 and picks the LINE text.
     */
    public Hashtable spots = new Hashtable();
    public boolean captionShown;
    public String caption = "";
    /** What was said over the lake, shown once no dialog is open. */
    public String pendingDialog;
    /** The own fisher's panel. */
    public InfoPanel info;
    private ButtonPainter buttons;
    /**
     * Indexed by line state + 1, so -1 gives entry 0, 0 gives 1, 1 gives 2 and 2 gives 3.
     */
    private static final String[] LINE = {"C\u00e1 \u0111\u00e3 tho\u00e1t.", "B\u1ea5m C\u00e2u \u0111\u1ec3 th\u1ea3 c\u00e2u.",
            "\u0110ang ch\u1edd c\u00e1 c\u1eafn c\u00e2u...", "C\u00e1 c\u1eafn c\u00e2u! B\u1ea5m C\u00e2u \u0111\u1ec3 k\u00e9o."};

    static {
        CalraRel.classLoaded("com.dk");
    }

    public static Table getInstance() {
        if (instance == null) {
            instance = new Table();
        }
        return instance;
    }

    public Table() {
        buttons = new ButtonPainter(new String[] {"T\u1ef1 \u0111\u1ed9ng", "B\u1eb1ng tay", "R\u1eddi h\u1ed3"},
                new Action[] {new AutoAction(this), new ManualAction(this), new ChargeAction(this)});
        // No action of its own; casting and reeling are done in update from the key flags.
        centerSoftKey = new MenuItem("C\u00e2u", null);
        rightSoftKey = new MenuItem("\u0110\u00f3ng", new FishingCloseAction(this));
        // Must come after buttons is built, since it reads the focused button.
        refresh();
    }

    /** The focused button on the left key again, and the caption gone. */
    public final void refresh() {
        leftSoftKey = buttons.focused();
        captionShown = false;
        caption = "";
    }

    private int[] spot(int id) {
        return (int[]) spots.get(new Integer(id));
    }

    private static boolean own(int id) {
        return id == GameMidlet.gameData.userId;
    }

    /** A fisher seated, or its panel again (after a catch): the own one opens this screen. */
    public final void place(int id, byte level, byte percent, int count, short badge) {
        int[] old = spot(id);
        // Only the bait is carried over from an earlier entry; seconds and line start at 0. For
        // example, a fisher re-seated with 5 bait keeps 5, and a new one gets 0.
        spots.put(new Integer(id), new int[] {level, percent, count, badge, old == null ? 0 : old[4], 0, 0});
        if (own(id)) {
            info = new InfoPanel(this, GameMidlet.gameData.name, new NoOpAction(this), GameMidlet.gameData, level, percent, count, badge);
            // If this screen is already showing, only the panel is replaced; otherwise any open
            // dialog is closed first and the screen is shown.
            if (Game.currentScreen != this) {
                Game.closeDialog();
                show();
            }
        }
    }

    public final void remove(int id) {
        // Removing an id that isn't seated leaves the table unchanged.
        spots.remove(new Integer(id));
    }

    public final void release(int id) {
        if (spot(id) != null) {
            // State -1 shows the first LINE text; recast may then cast again in auto mode.
            spot(id)[6] = -1;
            recast(id);
        }
    }

    public final void update(int id, short value, byte time, byte state) {
        if (spot(id) != null) {
            // The whole line state comes from the message, overwriting whatever the screen held.
            spot(id)[4] = value;
            spot(id)[5] = time;
            spot(id)[6] = state;
        }
    }

    public final void setValue(int id, short value) {
        if (spot(id) != null) {
            // The value goes into slot 5 and the line returns to 0 before recast looks at the
            // bait.
            spot(id)[5] = value;
            spot(id)[6] = 0;
            recast(id);
        }
    }

    /** In auto mode the own line goes out again while there is bait. */
    private void recast(int id) {
        // Sends the same request that update uses to cast. When the bait in slot 4 reaches 0, auto
        // mode stops recasting.
        if (own(id) && isAuto && spot(id)[4] > 0) {
            FishingPacketSender.getInstance().sendFishCaught();
        }
    }

    public final void setCaption(boolean shown, String text) {
        // captionShown is the opposite of shown. setCaption(false, t) draws t under the line text
        // and also queues it as a dialog; setCaption(true, t) hides the caption and drops any
        // queued dialog.
        captionShown = !shown;
        caption = text;
        pendingDialog = shown ? null : text;
    }

    /** A fish bites; in auto mode the own line is reeled in at once. */
    public static void apply(int id, byte type) {
        if (getInstance().spot(id) != null) {
            getInstance().spot(id)[6] = 2;
            if (own(id) && isAuto) {
                FishingPacketSender.getInstance().sendReelIn();
            }
        }
    }

    public final void update() {
        // Waits until no other dialog is open, then shows the text once and clears it.
        if (pendingDialog != null && Game.currentDialog == null) {
            Game.overlay.show(pendingDialog, null, new MenuItem("OK", new ResumeAction(this)), null);
            pendingDialog = null;
        }
        // Key 4 moves focus one button left and key 6 one button right; the left soft key then
        // runs the newly focused button.
        if (Game.keyPressed[4] || Game.keyPressed[6]) {
            buttons.move(Game.keyPressed[4] ? -1 : 1);
            leftSoftKey = buttons.focused();
        }
        boolean pull = Game.keyPressed[5];
        // Runs only when isUseKey is set; for example, key 2 pressed then counts as a pull, but 4
        // and 6 never do.
        for (int k = 0; isUseKey && k <= 9; k++) {
            pull |= Game.keyPressed[k] && k != 4 && k != 6;
        }
        if (pull) {
            // Only key 5's flag is cleared here.
            Game.keyPressed[5] = false;
            int[] own = spot(GameMidlet.gameData.userId);
            // A line that is out (1) or has a bite (2) is reeled in. No spot, state 0 or state -1
            // casts instead.
            if (own != null && own[6] > 0) {
                FishingPacketSender.getInstance().sendReelIn();
            } else {
                FishingPacketSender.getInstance().sendFishCaught();
            }
        }
        // The base screen handles its own keys after the fishing keys are read.
        super.update();
    }

    public final void initContent() {
        Game.scene.update();
    }

    public final void paint(Graphics g) {
        Game.scene.paintBackground(g);
        Game.scene.paintMiddle(g);
        Game.scene.paintForeground(g);
        // The scene leaves the graphics translated; undoing that puts the panel at absolute screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        Notifier.drawBox(g, 0, 18, Game.screenWidth, 152);
        if (info != null) {
            info.paint(g, 0, 0);
        }
        int[] own = spot(GameMidlet.gameData.userId);
        TextStyle.regular.drawString(g, "M\u1ed3i: " + (own == null ? 0 : own[4]), 5, 120, 0);
        TextStyle.regular.drawString(g, isAuto ? "T\u1ef1 \u0111\u1ed9ng" : "B\u1eb1ng tay", Game.screenWidth - 5, 120, 1);
        // With no own spot, 0 + 1 picks entry 1.
        TextStyle.regular.drawString(g, LINE[(own == null ? 0 : own[6]) + 1], 5, 135, 0);
        if (captionShown) {
            TextStyle.regular.drawString(g, caption, 5, 150, 0);
        }
        // The button row sits 50 pixels above the bottom of the screen.
        buttons.paint(g, Game.screenHeight - 50);
        super.paint(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.dk");
    }

    public static void staticSuperCleaningRoutine() {
        // Dropping the instance and turning both modes off means a new game starts in manual mode
        // with the number keys off.
        instance = null;
        isAuto = false;
        isUseKey = false;
    }
}
