/*
 * Shared base of the card tables. It keeps the own hand, the cursor and the picked cards, plus
 * per-seat counts, piles and laid lines that subclasses fill from server events. While a game
 * runs, tick refreshes the timer and calls updateKeys every frame, and updateInput moves the
 * cursor and toggles picks by key or tap. paint draws the room view before the game and the table
 * once it starts. The hand layout helpers keep drawing and tap hit-testing on the same positions.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * The card tables (Tiến lên, Phỏm): the own hand along the bottom, the other seats around, what
 * lies on the table in the middle. Left and right move along the hand, up (or a tap) picks a
 * card; the soft keys are the game's moves. Card values as Card has them: rank 0 is 3, 11 A, 12
 * 2; suit 0..3 ♠ ♣ ♦ ♥.
 */
public abstract class PlayScreen extends DragMode {
    /**
     * Two characters per rank in Card's order, trimmed when drawn: rank 7 takes "10", rank 8 takes
     * "J ".
     */
    private static final String RANKS = "3 4 5 6 7 8 9 10J Q K A 2 ";
    private static final String SUITS = "\u2660\u2663\u2666\u2665";
    /** The own cards (Card), in order. */
    public Vector hand = new Vector();
    /** The card under the cursor. */
    public int selectedIndex = -1;
    /** It is the own turn to move. */
    public boolean active;
    /** A seat chosen. */
    public int selectedSlot = -1;
    /** Per seat: the cards it has, and the cards it shows (played, thrown). */
    protected int[] cardCounts = new int[4];
    /**
     * The constructor fills these with empty lists, so paint and subclasses can read any seat.
     */
    protected Vector[] shown = new Vector[4];
    /** Per seat: what it laid down (Phỏm), a line; null for none. */
    protected String[] laid = new String[4];
    /** The cards in the middle of the table, and who put them there. */
    protected Vector middle = new Vector();
    protected String middleLabel = "";

    static {
        CalraRel.classLoaded("com.PlayScreen");
    }

    protected PlayScreen() {
        // Card images are loaded once per table screen, before any card is drawn.
        Card.loadImages();
        for (int i = 0; i < 4; i++) {
            shown[i] = new Vector();
        }
    }

    /** A new hand: the own cards sorted, nothing on the table. */
    protected final void newHand(Vector cards, int count) {
        // The given Vector becomes the hand itself and is sorted in place.
        hand = cards;
        sort(hand);
        selectedIndex = 0;
        middle = new Vector();
        middleLabel = "";
        for (int i = 0; i < 4; i++) {
            cardCounts[i] = count;
            shown[i] = new Vector();
            laid[i] = null;
        }
        gameStarted = true;
        phase = 2;
        turn = 0;
    }

    protected static void sort(Vector cards) {
        for (int i = 1; i < cards.size(); i++) {
            // Insertion sort by value; it is stable, so equal values keep their order, and empty
            // or one-card lists pass through unchanged.
            for (int j = i; j > 0 && ((Card) cards.elementAt(j - 1)).value > ((Card) cards.elementAt(j)).value; j--) {
                Object card = cards.elementAt(j);
                cards.setElementAt(cards.elementAt(j - 1), j);
                cards.setElementAt(card, j - 1);
            }
        }
    }

    /** The picked cards' values, or the card under the cursor when none is picked. */
    protected final byte[] picked() {
        Vector values = new Vector();
        for (int i = 0; i < hand.size(); i++) {
            if (((Card) hand.elementAt(i)).selected) {
                values.addElement(hand.elementAt(i));
            }
        }
        // With nothing picked, the cursor card stands in; with an empty hand the result is an
        // empty array.
        if (values.size() == 0 && selectedIndex >= 0 && selectedIndex < hand.size()) {
            values.addElement(hand.elementAt(selectedIndex));
        }
        byte[] out = new byte[values.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = ((Card) values.elementAt(i)).value;
        }
        return out;
    }

    protected final Card removeCard(byte value) {
        for (int i = 0; i < hand.size(); i++) {
            Card card = (Card) hand.elementAt(i);
            if (card.value == value) {
                hand.removeElementAt(i);
                // Keeps the cursor on a card after a removal; emptying the hand leaves it at -1.
                if (selectedIndex >= hand.size()) {
                    selectedIndex = hand.size() - 1;
                }
                return card;
            }
        }
        return null;
    }

    /** The turn passes to a player (a user id). */
    protected final void setTurn(int playerId) {
        currentTurn = playerId;
        active = playerId == GameMidlet.gameData.userId;
        // Multiplying by 1000L works in long, so a large moveSeconds does not overflow int.
        turnDeadline = System.currentTimeMillis() + moveSeconds * 1000L;
    }

    public void tick() {
        super.tick();
        if (!gameStarted) {
            updateRoom();
            return;
        }
        // currentTime advances only while a deadline is set.
        if (turnDeadline != 0L) {
            currentTime = System.currentTimeMillis();
        }
        // The left key is always the menu during play; updateKeys then sets the game's own keys.
        leftSoftKey = menuCommand;
        updateKeys();
    }

    /** The game's soft keys while it is played. */
    protected abstract void updateKeys();

    public void updateInput() {
        if (gameStarted && hand.size() > 0) {
            if (Game.keys[4]) {
                Game.keys[4] = false;
                // Adding the size before subtracting wraps left from card 0 to the last card.
                selectedIndex = (selectedIndex + hand.size() - 1) % hand.size();
            } else if (Game.keys[6]) {
                Game.keys[6] = false;
                selectedIndex = (selectedIndex + 1) % hand.size();
            } else if (Game.keys[2]) {
                Game.keys[2] = false;
                ((Card) hand.elementAt(selectedIndex)).toggleSelected();
            }
            int step = handStep();
            // The hit box spans every card plus the 12 pixels a picked card rises: 84 = 72 + 12.
            if (Game.pointerTapped && Game.isPointerInRect(handLeft() - 27, handTop() - 48, step * (hand.size() - 1) + 54, 84)) {
                // Cards overlap with later ones on top, so the index is the card whose left edge
                // is the last one at or before the tap: with handLeft 34 and step 19, a tap at x
                // 60 gives (60 - 34 + 27) / 19 = 2.
                selectedIndex = Math.min(hand.size() - 1, Math.max(0, (Game.pointerX - handLeft() + 27) / step));
                ((Card) hand.elementAt(selectedIndex)).toggleSelected();
            }
        }
        super.updateInput();
    }

    private int handStep() {
        // Card middles are at most 30 pixels apart and closer when needed to fit: 10 cards on a
        // 240-wide screen give min(30, 176 / 9) = 19.
        return hand.size() < 2 ? 20 : Math.min(30, (Game.screenWidth - 64) / (hand.size() - 1));
    }

    private int handLeft() {
        // Centres the row of card middles: (240 - 19 * 9) / 2 = 34.
        return (Game.screenWidth - handStep() * (hand.size() - 1)) / 2;
    }

    private int handTop() {
        // Card middles sit two half-card heights above the bottom edge.
        return Game.screenHeight - 36 - 36;
    }

    /** A card face up at (x, y), its middle; the art is drawn over a plain face with its rank. */
    protected final void drawCard(Graphics g, Card card, int x, int y) {
        g.setColor(0xffffff);
        g.fillRoundRect(x - 27, y - 36, 54, 72, 6, 6);
        g.setColor(0x404040);
        g.drawRoundRect(x - 27, y - 36, 53, 71, 6, 6);
        if (card.value >= 0) {
            int suit = card.value % 4;
            // Suits 2 and 3 (♦ ♥) are red; ♠ and ♣ are black.
            g.setColor(suit >= 2 ? 0xd00000 : 0x000000);
            g.drawString(RANKS.substring(card.rank * 2, card.rank * 2 + 2).trim() + SUITS.charAt(suit), x - 24, y - 35, Graphics.TOP | Graphics.LEFT);
        }
        // The position is stored on the card before drawFaceUp, which draws at it.
        card.x = x;
        card.y = y;
        card.drawFaceUp(g);
    }

    /** A row of cards, centred on x. */
    protected final void drawRow(Graphics g, Vector cards, int x, int y, int step) {
        // Centres the row on x: 3 cards with step 20 at x 120 land at 100, 120 and 140.
        int start = x - step * (cards.size() - 1) / 2;
        for (int i = 0; i < cards.size(); i++) {
            drawCard(g, (Card) cards.elementAt(i), start + i * step, y);
        }
    }

    public void paint(Graphics g) {
        if (!gameStarted) {
            Game.background.paint(g);
            paintRoom(g);
            paintRoomInfo(g);
            super.paint(g);
            return;
        }
        GameScreen.drawWoodBackground(g);
        paintTurnInfo(g);
        // The own seat is left out of the list; its pile is drawn as a row above the hand instead.
        int me = seatOf(GameMidlet.gameData.userId);
        int y = 8 + TextStyle.label.getHeight();
        for (int i = 0; i < players.size(); i++) {
            PlayerAvatar player = (PlayerAvatar) players.elementAt(i);
            if (player == null) {
                continue;
            }
            if (i != me) {
                // Each other seat gets a line with its name, the cards it holds and a star on its
                // turn, then its pile as short text from x 120 in 16-pixel steps.
                TextStyle.body.drawString(g, player.username + ": " + cardCounts[i] + " l\u00e1" + (player.userId == currentTurn ? " *" : ""), 6, y, 0);
                for (int c = 0; c < shown[i].size(); c++) {
                    Card card = (Card) shown[i].elementAt(c);
                    TextStyle.info.drawString(g, RANKS.substring(card.rank * 2, card.rank * 2 + 2).trim() + SUITS.charAt(card.value % 4), 120 + c * 16, y, 0);
                }
                y += TextStyle.body.getHeight() + 2;
            }
            // Laid lines show under every seat, the own one included.
            if (laid[i] != null) {
                TextStyle.info.drawString(g, laid[i], 12, y, 0);
                y += TextStyle.info.getHeight() + 2;
            }
        }
        // The middle cards sit 106 pixels above the hand's centre, with the thrower's name at the
        // right edge.
        drawRow(g, middle, Game.centerX, handTop() - 106, 20);
        TextStyle.info.drawString(g, middleLabel, Game.screenWidth - 6, handTop() - 106, 1);
        if (me >= 0 && shown[me].size() > 0) {
            drawRow(g, shown[me], Game.centerX, handTop() - 36, 16);
        }
        int step = handStep();
        for (int i = 0; i < hand.size(); i++) {
            Card card = (Card) hand.elementAt(i);
            // A picked card is drawn 12 pixels higher, and the cursor frame moves up with it.
            drawCard(g, card, handLeft() + i * step, handTop() - (card.selected ? 12 : 0));
            if (i == selectedIndex) {
                g.setColor(0x00c000);
                g.drawRect(handLeft() + i * step - 27, handTop() - (card.selected ? 12 : 0) - 36, 53, 71);
            }
        }
        super.paint(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.PlayScreen");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
