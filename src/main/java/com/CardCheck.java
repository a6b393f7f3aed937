/*
 * Counts the cards of each rank. One pass over the ranks then finds how many of 3 to A are
 * present, how many pairs there are, and the longest run of ranks that hold a pair. Those figures
 * are then tested against each winning hand.
 */
package com;

import java.util.Vector;

import calrarel.CalraRel;

/**
 * The hands of Tiến lên that win as dealt ("Tới trắng"): four 2s, a dragon (one card of each rank
 * from 3 to A), six pairs, five pairs in a row (2s aside), and in the first game of a table four
 * 3s. Ranks as Card has them: 0 is 3, 11 is A, 12 is 2.
 */
public final class CardCheck {
    static {
        CalraRel.classLoaded("com.CardCheck");
    }

    public static boolean isValid(Vector cards, boolean firstGame) {
        int[] count = new int[13];
        for (int i = 0; i < cards.size(); i++) {
            count[((Card) cards.elementAt(i)).rank]++;
        }
        int ranks = 0;
        int pairs = 0;
        int run = 0;
        int longestRun = 0;
        for (int r = 0; r < 13; r++) {
            // Rank 12 is left out, so 12 distinct ranks means every rank from 3 to A is there.
            if (r < 12 && count[r] > 0) {
                ranks++;
            }
            // Four of a rank counts as two pairs, so four 5s, four 7s and two other pairs make
            // six.
            pairs += count[r] / 2;
            run = r < 12 && count[r] >= 2 ? run + 1 : 0;
            longestRun = Math.max(longestRun, run);
        }
        return count[12] == 4 || ranks == 12 || pairs >= 6 || longestRun >= 5 || firstGame && count[0] == 4;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.CardCheck");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
