/*
 * Menu entry that paints a friend's profile: the avatar at (60,40), then four text rows at x 5, 15
 * pixels apart from y 50, and an optional badge.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

final class InfoPanel extends MenuItem {

    static {
        CalraRel.classLoaded("com.cv");
    }

    /**
     * The label and the action go to MenuItem. The other values are stored only for paint.
     */
    InfoPanel(Table text, String boss, Action label, PlayerAvatar parent,
            byte lvl, byte percent, int points, short energy) {
        super(boss, label);
        friend = parent;
        level = lvl;
        this.percent = percent;
        count = points;
        badge = energy;
    }

    public final void paint(Graphics g, int x, int y) {
        friend.draw(g, 60, 40, false);
        TextStyle.regular.drawString(g, "Tên: " + friend.name, 5, 50, 0);
        // Shows level and percent, for example "12 (40%)" after the label.
        TextStyle.regular.drawString(g, MenuStrings.densityLabels[3]
                + level + " (" + percent + "%)", 5, 65, 0);
        TextStyle.regular.drawString(g, "Số cá câu được: " + count, 5, 80, 0);
        TextStyle.regular.drawString(g, "Thành tích: ", 5, 95, 0);
        // A badge of -1 means none, and then only the label is drawn.
        if (badge != -1) {
            // The badge id is a part's code in CardRegistry, and that part's frame is drawn beside
            // the label.
            CardRegistry.entries[badge].drawFrame(g, 80, 101,
                    3);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cv");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private final PlayerAvatar friend;
    private final byte level;
    private final byte percent;
    private final int count;
    private final short badge;
}
