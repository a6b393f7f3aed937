/*
 * Holds a playing card and draws it. A byte value is split into suit (value % 4) and rank (value /
 * 4), and the static images that loadImages fills are drawn around the card's centre x,y in four
 * styles. Pip positions come from the static layouts table, reached through order, which the
 * isDown constructor rotates. animateStep moves the card halfway toward targetX/targetY on each
 * call. loadImages must run before any draw, and after staticSuperCleaningRoutine the images and
 * layouts have to be rebuilt.
 */
package com;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class Card {

    static {
        CalraRel.classLoaded("com.cu");
    }

    /**
     * cardBack is assigned near the end and serves as the loaded flag. Once
     * staticSuperCleaningRoutine nulls it, the next call loads everything again.
     */
    public static void loadImages() {
        if (cardBack != null) {
            return;
        }
        rankImages = new Image[14];
        suitImages = new Image[2][13];
        ResourceLoader.openArchive("/card.av");
        ResourceLoader.loadImage("c14");
        // Fills rankImages[0..13] from c0..c13. The draw methods use 0–7 as suit-relative pips,
        // 8–11 as special entries, and 12 as the whole placeholder image for value -1.
        for (int i = 0; i < 14; i++) {
            rankImages[i] = ResourceLoader.loadImage("c" + i);
        }

        // The row is the card's color (f images for color 0, g images for color 1), and the column
        // is the layout index order[rank].
        for (int j = 0; j < 13; j++) {
            suitImages[0][j] = ResourceLoader.loadImage("f" + j);
            suitImages[1][j] = ResourceLoader.loadImage("g" + j);
        }

        ResourceLoader.closeArchive();
        ResourceLoader.openArchive("/card.av");
        cardBack = ResourceLoader.loadImage("cardbg");
        cardFace = ResourceLoader.loadImage("cardbg1");
        cardHighlight = ResourceLoader.loadImage("cardbg2");
        ResourceLoader.closeArchive();
    }

    /**
     * Rotates the rank-to-layout mapping by two: rank 0 uses layout 11, rank 1 uses layout 12,
     * rank 2 uses layout 0, and so on up to rank 12, which uses layout 10.
     */
    public Card(byte value, boolean isDown) {
        this(value);
        if (isDown) {
            order = new int[]{
                11, 12, 0, 1, 2, 3, 4, 5, 6, 7,
                8, 9, 10
            };
        }
    }

    /**
     * Worked examples: value 45 gives suit 1, rank 11, color 0, and value 10 gives suit 2, rank 2,
     * color 1. For rank to index the 13 layouts, value must be in 0..51 unless it is -1.
     */
    public Card(byte value) {
        this.value = value;
        kind = 0;
        suit = this.value % 4;
        rank = this.value / 4;
        color = suit >= 2 ? 1 : 0;
    }

    public final void toggleSelected() {
        selected = !selected;
    }

    /**
     * cardFace is drawn first, then the pips. i is advanced three times in the body and once by
     * the loop, so one pass uses a whole triple and i reaches 4. Only the first triple is drawn,
     * followed by the corner image at offset (5,7).
     */
    public final void drawFaceUp(Graphics g) {
        if (value == -1) {
            g.drawImage(rankImages[12], x - FRAME_WIDTH / 2, y - FRAME_HEIGHT / 2, 0);

        } else {
            g.drawImage(cardFace, x - FRAME_WIDTH / 2, y - FRAME_HEIGHT / 2, 0);
            for (int i = 0, index; i < 2; i++) {
                if ((index = layouts[order[rank]][i++]) == 0
                        || index == 4) {
                    // Base indices 0 and 4 are suit-relative, so 4 with suit 2 selects
                    // rankImages[6]. Indices 8–10 are used as they stand.
                    index += suit;
                }

                // For suit 0 in layout 11, a base-0 pip is replaced by rankImages[11].
                if (suit == 0 && order[rank] == 11 && index == 0) {
                    index = 11;
                }

                g.drawImage(rankImages[index], x - FRAME_WIDTH / 2 + layouts[order[rank]][i++],
                        y - FRAME_HEIGHT / 2 + layouts[order[rank]][i++], 3);
            }

            g.drawImage(suitImages[color][order[rank]], x - FRAME_WIDTH / 2 + 5,
                    y - FRAME_HEIGHT / 2 + 7, 3);

        }
    }

    /**
     * Steps match drawFaceUp exactly, except that the background is cardBack instead of cardFace.
     */
    public final void drawBack(Graphics g) {
        if (value == -1) {
            g.drawImage(rankImages[12], x - FRAME_WIDTH / 2, y - FRAME_HEIGHT / 2, 0);

        } else {
            g.drawImage(cardBack, x - FRAME_WIDTH / 2, y - FRAME_HEIGHT / 2, 0);

            for (int i = 0, index = 0; i < 2; i++) {
                if ((index = layouts[order[rank]][i++]) == 0
                        || index == 4) {
                    index += suit;
                }

                if (suit == 0 && order[rank] == 11 && index == 0) {
                    index = 11;
                }

                g.drawImage(rankImages[index], x - FRAME_WIDTH / 2 + layouts[order[rank]][i++],
                        y - FRAME_HEIGHT / 2 + layouts[order[rank]][i++], 3);

            }

            g.drawImage(suitImages[color][order[rank]], x - FRAME_WIDTH / 2 + 5,
                    y - FRAME_HEIGHT / 2 + 7, 3);

        }
    }

    /**
     * Walks every triple of the layout: i is increased twice in the body and once by the loop, so
     * each pass reads the index, dx and dy. Offsets are measured from the card's top-left corner,
     * x-27, y-36.
     */
    public final void drawWithShadow(Graphics g) {
        if (value == -1) {
            g.drawImage(rankImages[12], x - FRAME_WIDTH / 2, y - FRAME_HEIGHT / 2, 0);

        } else {
            g.drawImage(cardBack, x - FRAME_WIDTH / 2, y - FRAME_HEIGHT / 2, 0);

            for (int index, dx = 0, i = 0; i < layouts[order[rank]].length; i++) {
                if ((index = layouts[order[rank]][i++]) == 0
                        || index == 4) {
                    index += suit;
                }

                if (suit == 0 && order[rank] == 11 && index == 0) {
                    index = 11;
                }

                dx = layouts[order[rank]][i++];
                int dy = layouts[order[rank]][i];
                g.drawImage(rankImages[index], x - FRAME_WIDTH / 2 + dx,
                        y - FRAME_HEIGHT / 2 + dy, 3);

                // A pip with dy of 25, or of 30 and above, gets no twin. Every other pip is
                // reflected through the card centre with transform 1 (Sprite.TRANS_MIRROR_ROT180).
                // For example, dx 17, dy 13 is drawn at (x-10, y-23) and its twin at (x+10, y+23).
                if (dy >= 30 || dy == 25) {
                    continue;
                }

                // Mirrored copy of the pip in the opposite half of the card
                g.drawRegion(rankImages[index], 0, 0, rankImages[index].getWidth(),
                        rankImages[index].getHeight(), 1,
                        (x - dx) + FRAME_WIDTH / 2,
                        (y - dy) + FRAME_HEIGHT / 2, 3);

            }

            g.drawImage(suitImages[color][order[rank]], x - FRAME_WIDTH / 2 + 5,
                    y - FRAME_HEIGHT / 2 + 7, 3);

            // Transform 3 is Sprite.TRANS_ROT180, so the corner image appears upside down at
            // (x+22, y+29), the reflection of (x-22, y-29).
            g.drawRegion(suitImages[color][order[rank]], 0, 0, suitImages[color][order[rank]].getWidth(),
                    suitImages[color][order[rank]].getHeight(), 3, (x - 5)
                    + FRAME_WIDTH / 2, (y - 7) + FRAME_HEIGHT / 2, 3);

        }
    }

    /**
     * Compact style on cardHighlight with no layout pips. It draws the order[rank] image at (6,7),
     * rankImages[suit+4] below it at (6,17) and rankImages[suit] at (17,17).
     */
    public final void drawHighlight(Graphics g) {
        if (value == -1) {
            g.drawImage(rankImages[12], x - FRAME_WIDTH / 2, y - FRAME_HEIGHT / 2, 0);

        } else {
            g.drawImage(cardHighlight, x - FRAME_WIDTH / 2, y - FRAME_HEIGHT / 2, 0);

            g.drawImage(suitImages[color][order[rank]], x - FRAME_WIDTH / 2 + 6,
                    y - FRAME_HEIGHT / 2 + 7, 3);

            g.drawImage(rankImages[suit + 4], x - FRAME_WIDTH / 2 + 6,
                    y - FRAME_HEIGHT / 2 + 17, 3);

            g.drawImage(rankImages[suit], x - FRAME_WIDTH / 2 + 17,
                    y - FRAME_HEIGHT / 2 + 17, 3);

        }
    }

    /**
     * Returns -1 if the card is already on target, 0 on the step that snaps it there, and 1 after
     * a halving move. For x 0 toward 10 (y already there), the calls give 5, then 7, then a snap
     * to 10 with 0, then -1.
     */
    public final int animateStep() {
        if (x == targetX && y == targetY) {
            return -1;
        }
        // Integer halves: once both remaining halves are at most 1, the card jumps to the target,
        // so the loop always ends.
        if (Math.abs((this.targetX - x) / 2) <= 1 && Math.abs((this.targetY - y) / 2) <= 1) {
            x = targetX;
            y = targetY;
            return 0;
        }
        if (x != this.targetX) {
            x += (this.targetX - x) / 2;
        }
        if (y != this.targetY) {
            y += (this.targetY - y) / 2;
        }
        return 1;

    }

    /**
     * Rebuilds layouts with the same table as the field initializer, so drawing works again after
     * the cleaning routine has nulled it.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cu");
        layouts = new int[][]{
            {
                4, 6, 17, 0, 27, 14, 0, 27, 36
            }, {
                4, 6, 17, 0, 17, 13, 0, 37, 13
            }, {
                4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 27, 36
            }, {
                4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 36, 0, 37, 36
            },
            {
                4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 36, 0, 37, 36, 0, 27, 25
            },
            {
                4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28
            },
            {
                4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28, 0, 27, 36
            },
            {
                4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28, 0, 27, 20
            }, {
                4, 6, 17, 8, 27, 36
            }, {
                4, 6, 17, 9, 27, 36
            }, {
                4, 6, 17, 10, 27, 36
            }, {
                4, 6, 17, 0, 27, 36
            }, {
                4, 6, 17, 0, 27, 14
            }
        };
    }

    /**
     * Afterwards loadImages reloads because cardBack is null, but layouts stays null until
     * staticClinitSuperClone runs.
     */
    public static void staticSuperCleaningRoutine() {
        cardBack = null;
        cardFace = null;
        cardHighlight = null;
        rankImages = null;
        suitImages = null;
        layouts = null;
    }

    /**
     * Card size in pixels. Because x,y is the centre, drawing starts half a size back, at x-27,
     * y-36.
     */
    private static final int FRAME_WIDTH = 54;
    private static final int FRAME_HEIGHT = 72;
    private static Image cardBack;
    private static Image cardFace;
    private static Image cardHighlight;
    private static Image[][] suitImages;
    private static Image[] rankImages;
    /**
     * A value of -1 marks a placeholder, which every style draws as rankImages[12].
     */
    public byte value;
    public byte kind;
    public int x;
    public int y;
    public boolean selected;
    /**
     * Maps a rank to a row of layouts and a column of suitImages. It is the identity mapping
     * unless the isDown constructor replaces it.
     */
    private int[] order = {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
        10, 11, 12
    };
    private int suit;
    public int rank;
    private int color;
    /**
     * Destination that animateStep moves toward. Setting it equal to x,y leaves the card at rest.
     */
    public int targetX;
    public int targetY;

    // Per-rank pip layout: triples of (image index, x offset, y offset)
    private static int layouts[][] = {
        {
            4, 6, 17, 0, 27, 14, 0, 27, 36
        }, {
            4, 6, 17, 0, 17, 13, 0, 37, 13
        }, {
            4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 27, 36
        }, {
            4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 36, 0, 37, 36
        },
        {
            4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 36, 0, 37, 36, 0, 27, 25
        },
        {
            4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28
        },
        {
            4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28, 0, 27, 36
        },
        {
            4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28, 0, 27, 20
        }, {
            4, 6, 17, 8, 27, 36
        }, {
            4, 6, 17, 9, 27, 36
        }, {
            4, 6, 17, 10, 27, 36
        }, {
            4, 6, 17, 0, 27, 36
        }, {
            4, 6, 17, 0, 27, 14

        }
    };
}
