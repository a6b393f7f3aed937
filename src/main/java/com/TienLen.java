/*
 * Keeps the client's view of one Tiến lên table as a lazily built singleton PlayScreen that
 * TienLenPacketHandler drives with the deal, each play, passes, revealed hands and results. The
 * user's moves leave through playMove and the pass item. The inherited fields middle and
 * middleLabel hold the set on the table and who played it, cardCounts tracks each seat's remaining
 * cards, and most updates end by naming the next player through setTurn. A hand starts with deal,
 * which builds the hand and sets the first turn. applyMove ends the game once the user's own
 * result arrives.
 */
package com;

import java.util.Vector;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * The Tiến lên table (TienLenPacketHandler): 13 cards each; the player who leads plays any set, the next
 * ones beat it or pass ("Bỏ lượt", 49) until all others passed and the last to play leads again.
 * Plays go out as 21 {b room, b table, b n, n*b card}; a hand that wins as dealt ("Tới trắng",
 * CardCheck) is claimed at once (53).
 */
public final class TienLen extends PlayScreen {
    private static TienLen instance;
    /**
     * Indexed by place minus one, so places 1 to 4 pick the four labels; any other place makes
     * applyMove throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] PLACES = {"Nh\u1ea5t", "Nh\u00ec", "Ba", "B\u00e9t"};
    /** The first game since the table was joined (four 3s count then). */
    public boolean waitingStart = true;
    /**
     * updateKeys offers this item only while a set lies on the table, so a player leading an empty
     * table gets no pass key.
     */
    private final MenuItem passItem = new MenuItem("B\u1ecf l\u01b0\u1ee3t", new TienLenPassAction(this));

    static {
        CalraRel.classLoaded("com.TienLen");
    }

    /**
     * Built on first use; staticSuperCleaningRoutine clears it, so the next call builds a fresh
     * table with waitingStart back to true.
     */
    public static TienLen getInstance() {
        if (instance == null) {
            instance = new TienLen();
        }
        return instance;
    }

    /** The cards dealt; dealer (a seat) leads, each turn has timeout seconds. */
    public final void deal(int timeout, byte dealer, Vector cards) {
        // A wait dialog left over from joining is closed before the hand is laid out; any other
        // dialog stays.
        Game.hideWaiting();
        moveSeconds = timeout;
        newHand(cards, 13);
        PlayerAvatar first = playerAt(dealer);
        // A dealer seat with nobody in it gives turn -1.
        setTurn(first == null ? -1 : first.userId);
        show();
    }

    /** A player played cards; next plays after. */
    public final void setCards(int playerId, byte[] cards, int next) {
        // Each play replaces the set on the table instead of adding to it.
        middle = new Vector();
        for (int i = 0; i < cards.length; i++) {
            // The user's own cards are taken out of its hand by removeCard, whose result goes on
            // the table; other players' cards are built fresh from the byte.
            middle.addElement(playerId == GameMidlet.gameData.userId ? removeCard(cards[i]) : new Card(cards[i]));
        }
        PlayerAvatar player = findPlayer(playerId);
        middleLabel = player == null ? "" : player.username;
        // An id with no seat skips the count. Otherwise the seat's count drops by the cards
        // played: 13 minus a pair leaves 11.
        int seat = seatOf(playerId);
        if (seat >= 0) {
            cardCounts[seat] -= cards.length;
        }
        // turn goes up once per play, before the next player is named.
        turn++;
        setTurn(next);
    }

    /** A player passed; a new round when all others have. */
    public final void onEvent(int playerId, int next, boolean newRound) {
        // An unknown player gets no notice, but the turn still moves on.
        PlayerAvatar player = findPlayer(playerId);
        if (player != null) {
            showNotice(player.username + " b\u1ecf l\u01b0\u1ee3t", 65, -1);
        }
        // Emptying the table also removes the pass key, since updateKeys needs a non-empty middle.
        if (newRound) {
            middle = new Vector();
            middleLabel = "";
        }
        setTurn(next);
    }

    /** Shows the cards a player holds. */
    public final void setHand(int playerId, byte[] cards) {
        // Ids with no seat are ignored. A known seat's shown cards are replaced, not appended.
        int seat = seatOf(playerId);
        if (seat < 0) {
            return;
        }
        shown[seat] = new Vector();
        for (int i = 0; i < cards.length; i++) {
            shown[seat].addElement(new Card(cards[i]));
        }
    }

    /** A player's result: its place (1 first), the money it wins or loses, the cards it kept. */
    public static void applyMove(int playerId, byte place, int money, int cardsLeft) {
        // Unknown players are skipped entirely, money included.
        PlayerAvatar player = findPlayer(playerId);
        if (player == null) {
            return;
        }
        player.setCash(player.getCash() + money);
        // Place 2 with money -500 gives the name, the second label and "(-500 xu)"; zero or more
        // gets a plus, so 0 reads "+0 xu".
        String line = player.username + ": " + PLACES[place - 1] + " (" + (money >= 0 ? "+" : "") + money + " xu)";
        addChat(line);
        // Only the user's own result changes the account cash; showResult and endGame run only
        // while gameStarted is set.
        if (playerId == GameMidlet.gameData.userId) {
            GameMidlet.gameData.setCash(GameMidlet.gameData.getCash() + money);
            if (gameStarted) {
                getInstance().showResult(line);
                endGame();
            }
        }
    }

    /**
     * The text goes both into the chat log and into a passing notice.
     */
    public final void showChat(String text) {
        addChat(text);
        showNotice(text, 65, -1);
    }

    /** Plays the cards picked. */
    public final void playMove() {
        // Nothing is sent unless it is the user's turn (active) and at least one card is picked.
        if (!active) {
            return;
        }
        byte[] cards = picked();
        if (cards.length == 0) {
            return;
        }
        PacketSender.getInstance().sendWithPayload(roomId, tableId, cards);
    }

    /**
     * The center key is offered only while active; the pass key also needs a set on the table.
     */
    protected final void updateKeys() {
        centerSoftKey = active ? moveCommand : null;
        rightSoftKey = active && middle.size() > 0 ? passItem : null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.TienLen");
    }

    /**
     * Drops the singleton; the next getInstance builds a new table.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
