/*
 * Defers the change to a confirmation. execute only shows the prompt, whose confirm action is a
 * new SellConfirmAction carrying this prompt, the item and its entry.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class SellPromptAction
        implements Action {

    static {
        CalraRel.classLoaded("com.ci");
    }

    SellPromptAction(ParkScreen scoreboard, SpriteDrawer item,
            ItemRef entry) {
        menu = scoreboard;
        this.item = item;
        this.entry = entry;
    }

    public final void execute() {
        Game.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n b\u1ecf m\u00f3n \u0111\u1ed3 n\u00e0y kh\u00f4ng ?",
                new SellConfirmAction(this, item, entry));
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ci");
    }

    public static void staticSuperCleaningRoutine() {
    }

    /**
     * Package-visible so that SellConfirmAction can refresh this screen.
     */
    final ParkScreen menu;
    private final SpriteDrawer item;
    private final ItemRef entry;
}
