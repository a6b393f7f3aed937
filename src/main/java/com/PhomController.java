/*
 * Runs a Phỏm hand on the client. The on* methods apply server events to the hand, card counts,
 * thrown piles and laid lines held by PlayScreen, and act and playMove turn the soft keys into
 * requests. The flags drawn, lastTurn and laidDown track where the own turn stands, and updateKeys
 * reads them every tick to choose the soft keys. phomWith and findPhom find sets and suit runs
 * using order, which puts A lowest, so eating and laying down send the server ready-made groups.
 * One discard event carries both throws and sends; they are told apart by whether the seat is the
 * sender's own.
 */
package com;

import java.util.Vector;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * The Phỏm table (PhomPacketHandler): 9 cards each, 10 to the one who starts. On a turn the player
 * draws ("Bốc", 63) or eats the card the one before threw ("Ăn", 67, with the cards it makes a
 * phỏm with), then throws one (21). On the last turn the phỏm are laid down ("Hạ", 65) before the
 * throw; after that the cards picked may be sent onto another player's phỏm ("Gửi", 64 {b* cards,
 * b seat}). A phỏm is three or more of a rank, or three or more in a row of a suit (A low).
 */
public final class PhomController extends PlayScreen {
    private static PhomController instance;
    /**
     * Action codes passed through TableAction to act, all at or above TableAction.ACT.
     */
    private static final int DRAW = TableAction.ACT;
    private static final int EAT = TableAction.ACT + 1;
    private static final int LAY_DOWN = TableAction.ACT + 2;
    /** "Gửi": the players to send to, then SEND_TO + the seat chosen. */
    private static final int SEND = TableAction.ACT + 3;
    /**
     * act treats any kind at or above this as a send to seat kind minus SEND_TO, so seat 2 arrives
     * as SEND_TO + 2.
     */
    private static final int SEND_TO = TableAction.ACT + 4;
    /** The own turn: a card drawn or eaten, the last turn (lay down first), laid down. */
    private boolean drawn;
    private boolean lastTurn;
    private boolean laidDown;
    /**
     * Own throws this hand; onCardEaten checks for 3 to mark an eat as the last turn.
     */
    private int thrown;
    /** The seat that threw last, and the cards left to draw. */
    private int lastThrower = -1;
    private int deckLeft;
    private final MenuItem drawItem = new MenuItem("B\u1ed1c", new TableAction(this, DRAW));
    private final MenuItem eatItem = new MenuItem("\u0102n", new TableAction(this, EAT));
    private final MenuItem layDownItem = new MenuItem("H\u1ea1", new TableAction(this, LAY_DOWN));
    private final MenuItem sendItem = new MenuItem("G\u1eedi", new TableAction(this, SEND));

    static {
        CalraRel.classLoaded("com.cz");
    }

    public static PhomController getInstance() {
        if (instance == null) {
            instance = new PhomController();
        }
        return instance;
    }

    /** A card's place in a suit, A low: 0 A, 1 2, ... 12 K. */
    static int order(Card card) {
        // Card ranks start at 3, so adding 2 mod 13 puts A first: rank 0 (3) gives 2, rank 11 (A)
        // gives 0, rank 12 (2) gives 1.
        return (card.rank + 2) % 13;
    }

    public final void onDealCards(byte first, Vector cards, int extra, int seconds) {
        // -1 means there is no extra card; otherwise the extra card is added, so the hand holds
        // 10.
        if (extra != -1) {
            cards.addElement(new Card((byte) extra));
        }
        moveSeconds = seconds;
        newHand(cards, 9);
        // newHand set every seat to 9; the starter holds one more.
        cardCounts[first] = 10;
        // Holding 10 cards means this player starts and must throw without drawing.
        drawn = cards.size() == 10;
        lastTurn = laidDown = false;
        thrown = 0;
        lastThrower = -1;
        // Cards left after dealing: with 4 players, 52 - 36 - 1 = 15.
        deckLeft = 52 - 9 * players.size() - 1;
        onTurnChanged(first);
        show();
    }

    public final void onTurnChanged(byte seat) {
        PlayerAvatar player = playerAt(seat);
        setTurn(player == null ? -1 : player.userId);
    }

    public final void onCardDrawn(int playerId, int left, byte card, byte extra) {
        deckLeft = left;
        // A -1 card is not added; only the own player's real card joins the hand and ends the draw
        // step.
        if (playerId == GameMidlet.gameData.userId && card != -1) {
            hand.addElement(new Card(card));
            drawn = true;
            // An extra of 1 makes this the last turn, so laying down comes before the throw.
            lastTurn = extra == 1;
        }
        // Whoever drew, that seat's count goes up.
        int seat = seatOf(playerId);
        if (seat >= 0) {
            cardCounts[seat]++;
        }
    }

    public final void onCardEaten(boolean has, byte card) {
        if (!has) {
            showNotice("Kh\u00f4ng \u0103n \u0111\u01b0\u1ee3c", 65, -1);
            return;
        }
        // The eaten card leaves the last thrower's pile, whose top is the card thrown last.
        if (lastThrower >= 0 && shown[lastThrower].size() > 0) {
            shown[lastThrower].removeElementAt(shown[lastThrower].size() - 1);
        }
        int seat = seatOf(currentTurn);
        if (seat >= 0) {
            cardCounts[seat]++;
        }
        if (currentTurn == GameMidlet.gameData.userId) {
            Card eaten = new Card(card);
            // Kind 1 marks the card as eaten, and playMove refuses to throw it until the phỏm are
            // laid.
            eaten.kind = 1;
            hand.addElement(eaten);
            drawn = true;
            // Eating after three own throws counts as the last turn, so laying down is due.
            lastTurn = thrown == 3;
        }
        showNotice(findPlayer(currentTurn).username + " \u0103n", 65, -1);
    }

    public final void onCardDiscarded(boolean has, byte card, int playerId, byte seat) {
        // A seat other than the sender's own means a card sent onto that seat's phỏm, not a throw.
        if (seat != seatOf(playerId)) {
            onCardSent(has, card, playerId, seat);
            return;
        }
        if (playerId == GameMidlet.gameData.userId) {
            removeCard(card);
            drawn = false;
            // With the card gone and drawn cleared, updateKeys offers draw or eat again on the
            // next turn.
            thrown++;
        }
        // Only a known card at seat 0..3 goes on the pile and becomes the one the next player may
        // eat.
        if (has && seat >= 0 && seat < 4) {
            shown[seat].addElement(new Card(card));
            cardCounts[seat]--;
            lastThrower = seat;
        }
        // The middle shows only the last card thrown and who threw it.
        middle = new Vector();
        middle.addElement(new Card(card));
        middleLabel = findPlayer(playerId) == null ? "" : findPlayer(playerId).username;
    }

    /** A card sent onto the phỏm laid down at seat (a 64 with another seat than the sender's); !has: refused. */
    private void onCardSent(boolean has, byte card, int playerId, byte seat) {
        PlayerAvatar player = findPlayer(playerId);
        if (!has || player == null || playerAt(seat) == null) {
            showNotice("Kh\u00f4ng g\u1eedi \u0111\u01b0\u1ee3c", 65, -1);
            return;
        }
        if (playerId == GameMidlet.gameData.userId) {
            removeCard(card);
        }
        // The sender's count drops, and the card is added to the target seat's laid line, e.g.
        // "... +7♥".
        cardCounts[seatOf(playerId)]--;
        laid[seat] = (laid[seat] == null ? "" : laid[seat]) + " +" + cardName(card);
        String text = player.username + " g\u1eedi " + cardName(card) + " cho " + playerAt(seat).username;
        addChat(text);
        showNotice(text, 65, -1);
    }

    /** A player laid its phỏm down (the cards, -1 between phỏm); mom: it has none. */
    public final void onPhomShown(boolean ok, int[] cards, boolean mom, int playerId) {
        PlayerAvatar player = findPlayer(playerId);
        if (!ok || player == null) {
            showNotice("Kh\u00f4ng h\u1ea1 \u0111\u01b0\u1ee3c", 65, -1);
            return;
        }
        if (playerId == GameMidlet.gameData.userId) {
            laidDown = true;
            // Only non-negative values are taken from the own hand; -1 entries are gaps.
            for (int i = 0; i < cards.length; i++) {
                if (cards[i] >= 0) {
                    removeCard((byte) cards[i]);
                }
            }
        }
        StringBuffer text = new StringBuffer(player.username + (mom ? " m\u00f3m" : " h\u1ea1:"));
        int seat = seatOf(playerId);
        for (int i = 0; i < cards.length; i++) {
            // Each real card lowers the seat's count. A -1 adds " |" only when a card follows, so
            // [a, b, c, -1, d, e, f, -1, -1, -1] reads "name hạ: a b c | d e f" and the padding
            // drops out.
            if (cards[i] != -1) {
                cardCounts[seat]--;
                text.append(' ').append(cardName(cards[i]));
            } else if (i + 1 < cards.length && cards[i + 1] != -1) {
                text.append(" |");
            }
        }
        // The text replaces the seat's laid line and also goes to chat and a notice.
        laid[seat] = text.toString();
        addChat(laid[seat]);
        showNotice(laid[seat], 65, -1);
    }

    private static String cardName(int value) {
        // Two characters per rank in A-low order, trimmed, then the suit sign from value % 4:
        // order 9 takes "10", order 10 takes "J ".
        return "A 2 3 4 5 6 7 8 9 10J Q K ".substring(order(new Card((byte) value)) * 2, order(new Card((byte) value)) * 2 + 2).trim()
                + "\u2660\u2663\u2666\u2665".charAt(value % 4);
    }

    public final void onMoneyChanged(int playerId, int money) {
        PlayerAvatar player = findPlayer(playerId);
        if (player != null) {
            player.setCash(money);
        }
        if (playerId == GameMidlet.gameData.userId) {
            GameMidlet.gameData.setCash(money);
        }
    }

    public final void onPlayerReady(byte seat) {
        if (seat >= 0 && seat < ready.length) {
            ready[seat] = true;
        }
    }

    public final void onPlayerWin(int winner) {
        PlayerAvatar player = findPlayer(winner);
        showNotice((player == null ? "" : player.username) + " \u00f9!", 65, -1);
    }

    /** The end: each seat's money won or lost. */
    public final void onGameResult(int[] changes, int[][] cards) {
        StringBuffer text = new StringBuffer("K\u1ebft qu\u1ea3:");
        // Entries follow the order of players and stop at 4 seats; a gain gets a plus sign, e.g.
        // "name: +500 xu".
        for (int i = 0; i < players.size() && i < 4; i++) {
            PlayerAvatar player = (PlayerAvatar) players.elementAt(i);
            if (player != null) {
                text.append('\n').append(player.username).append(": ").append(changes[i] >= 0 ? "+" : "").append(changes[i]).append(" xu");
            }
        }
        showResult(text.toString());
        endGame();
    }

    public final void onGameCancelled() {
        showResult("V\u00e1n b\u00e0i b\u1ecb h\u1ee7y.");
        endGame();
    }

    /** Back at a game in play: whose turn, what each seat threw and ate. */
    public final void onRestoreTable(byte seat, int deck, int seconds, int[][] thrown, int[][] eaten, int money) {
        deckLeft = deck;
        moveSeconds = seconds;
        // Rebuilds every seat's pile from the thrown lists, skipping -1, and clears the laid
        // lines.
        for (int i = 0; i < 4; i++) {
            shown[i] = new Vector();
            laid[i] = null;
            for (int j = 0; j < thrown[i].length; j++) {
                if (thrown[i][j] != -1) {
                    shown[i].addElement(new Card((byte) thrown[i][j]));
                }
            }
        }
        // Marks the game as running, so tick and paint switch from the room view to the table.
        gameStarted = true;
        onTurnChanged(seat);
    }

    /** Throws the card under the cursor (or the one picked); not a card eaten. */
    public final void playMove() {
        byte[] cards = picked();
        // A throw needs the own turn, a card taken this turn and exactly one card chosen; on the
        // last turn the phỏm must be laid first.
        if (!active || !drawn || cards.length != 1 || lastTurn && !laidDown) {
            return;
        }
        for (int i = 0; i < hand.size(); i++) {
            Card card = (Card) hand.elementAt(i);
            // The chosen card is refused when its kind is non-zero (eaten) and nothing is laid
            // yet.
            if (card.value == cards[0] && card.kind != 0 && !laidDown) {
                showNotice("Kh\u00f4ng \u0111\u00e1nh b\u00e0i \u0111\u00e3 \u0103n", 65, -1);
                return;
            }
        }
        NetworkSender.getInstance().sendTriple(roomId, tableId, cards[0]);
    }

    public final void act(int kind) {
        if (!active) {
            return;
        }
        // Draw and eat are offered only before a card is taken this turn.
        if (kind == DRAW && !drawn) {
            Game.showWaiting();
            NetworkSender.getInstance().sendPair(roomId, tableId);
        } else if (kind == EAT && !drawn) {
            // The card to eat is the top of the last thrower's pile, and phomWith must find cards
            // in hand that make a phỏm with it.
            Vector with = lastThrower < 0 || shown[lastThrower].size() == 0 ? null
                    : phomWith((Card) shown[lastThrower].lastElement(), hand);
            if (with == null) {
                showNotice("Kh\u00f4ng \u0103n \u0111\u01b0\u1ee3c", 65, -1);
                return;
            }
            // Only the own cards that join the eaten one are sent, by value.
            int[] values = new int[with.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = ((Card) with.elementAt(i)).value;
            }
            Game.showWaiting();
            NetworkSender.getInstance().sendPositions(roomId, tableId, values);
        } else if (kind == LAY_DOWN && drawn && !laidDown) {
            Card[] fleet = new Card[10];
            // Vector.clone copies the list but not the Card objects, so the kinds set below also
            // mark the cards in hand.
            Vector rest = (Vector) hand.clone();
            int n = 0;
            // Greedy: takes the longest phỏm left, tags its cards with the group number 1, 2, ...,
            // removes them and repeats until none is found.
            for (int group = 1; ; group++) {
                Vector phom = findPhom(rest);
                if (phom == null) {
                    break;
                }
                for (int i = 0; i < phom.size(); i++) {
                    Card card = (Card) phom.elementAt(i);
                    card.kind = (byte) group;
                    rest.removeElement(card);
                    fleet[n++] = card;
                }
            }
            // The remaining cards follow the groups with kind 0, and -1 cards pad the array to 10
            // slots.
            for (int i = 0; i < rest.size() && n < 10; i++) {
                ((Card) rest.elementAt(i)).kind = 0;
                fleet[n++] = (Card) rest.elementAt(i);
            }
            while (n < 10) {
                fleet[n++] = new Card((byte) -1);
            }
            Game.showWaiting();
            NetworkSender.getInstance().sendFleet(roomId, tableId, fleet);
        } else if (kind == SEND && laidDown) {
            Vector items = new Vector();
            // Lists the other players; each one's index in players is passed on as the seat.
            for (int i = 0; i < players.size(); i++) {
                PlayerAvatar player = (PlayerAvatar) players.elementAt(i);
                if (player != null && player.userId != GameMidlet.gameData.userId) {
                    items.addElement(new MenuItem(player.username, new TableAction(this, SEND_TO + i)));
                }
            }
            Game.menu.show(items, 0);
        } else if (kind >= SEND_TO && laidDown) {
            // Sends the picked cards, or the one under the cursor, to the chosen seat.
            byte[] cards = picked();
            int[] values = new int[cards.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = cards[i];
            }
            Game.showWaiting();
            NetworkSender.getInstance().sendTerminated(roomId, tableId, values, (byte) (kind - SEND_TO));
        }
    }

    /** Two or more cards of hand that make a phỏm with card, or null. */
    static Vector phomWith(Card card, Vector hand) {
        // A set is checked first: two cards of the same rank in hand are enough, since the card
        // itself makes the third.
        Vector same = new Vector();
        for (int i = 0; i < hand.size(); i++) {
            if (((Card) hand.elementAt(i)).rank == card.rank) {
                same.addElement(hand.elementAt(i));
            }
        }
        if (same.size() >= 2) {
            return same;
        }
        Vector run = new Vector();
        // Otherwise it walks down, then up, from the card's order in its suit, stopping at the
        // first gap each way; for 5♥ with 4♥ 6♥ 7♥ in hand it gathers 4♥, then 6♥ and 7♥.
        for (int step = -1; step <= 1; step += 2) {
            for (int o = order(card) + step; o >= 0 && o < 13; o += step) {
                Card next = find(hand, o, card.value % 4);
                if (next == null) {
                    break;
                }
                run.addElement(next);
            }
        }
        // Two cards on one side, or one on each side, complete a run of three with the card.
        return run.size() >= 2 ? run : null;
    }

    /** The longest phỏm in cards, or null. */
    static Vector findPhom(Vector cards) {
        Vector best = null;
        for (int i = 0; i < cards.size(); i++) {
            Card card = (Card) cards.elementAt(i);
            Vector same = new Vector();
            Vector run = new Vector();
            // For each card it collects every card of that rank (itself included) and the run
            // going up in its suit from it, so a run is found in full only from its lowest card.
            for (int j = 0; j < cards.size(); j++) {
                if (((Card) cards.elementAt(j)).rank == card.rank) {
                    same.addElement(cards.elementAt(j));
                }
            }
            for (int o = order(card); find(cards, o, card.value % 4) != null; o++) {
                run.addElement(find(cards, o, card.value % 4));
            }
            Vector longer = same.size() >= run.size() ? same : run;
            // Only three or more cards count, and a later group must be strictly longer: with 3♠
            // 4♠ 5♠ 5♣ 5♦ the run met first stays, and the 5s left after it make no phỏm.
            if (longer.size() >= 3 && (best == null || longer.size() > best.size())) {
                best = longer;
            }
        }
        return best;
    }

    /**
     * Returns the first card in cards with that A-low order and suit, or null.
     */
    private static Card find(Vector cards, int order, int suit) {
        for (int i = 0; i < cards.size(); i++) {
            Card card = (Card) cards.elementAt(i);
            if (order(card) == order && card.value % 4 == suit) {
                return card;
            }
        }
        return null;
    }

    protected final void updateKeys() {
        // Centre key: nothing off turn, "Bốc" before a card is taken, "Hạ" on a last turn not yet
        // laid, otherwise the throw command.
        centerSoftKey = !active ? null : !drawn ? drawItem : lastTurn && !laidDown ? layDownItem : moveCommand;
        // Right key: "Ăn" before a card is taken once someone has thrown, "Gửi" on the own turn
        // after laying down, otherwise none.
        rightSoftKey = active && !drawn && lastThrower >= 0 ? eatItem : active && laidDown ? sendItem : null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cz");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
