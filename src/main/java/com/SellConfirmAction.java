/*
 * Runs once the prompt from SellPromptAction is confirmed. It opens the navigator with the item's
 * frame and 0, removes the entry from the player's items, refreshes the chat box and the prompt's
 * screen with current data, and closes the dialog.
 */
package com;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

final class SellConfirmAction
        implements Action {

    static {
        CalraRel.classLoaded("com.cj");
    }

    SellConfirmAction(SellPromptAction dlg,
            SpriteDrawer item, ItemRef entry) {
        this.parent = dlg;
        this.item = item;
        this.entry = entry;
    }

    public final void execute() {
        Navigator.getInstance().open(this.item.frame, 0);
        // Removing the entry before the refreshes lets them show the list without it.
        GameMidlet.gameData.items.removeElement(entry);
        ChatBox.getInstance().refresh();
        // Uses the ParkScreen kept by the prompt.
        this.parent.menu.refresh(GameMidlet.gameData,
                GameMidlet.resources);
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cj");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private SellPromptAction parent;
    private final SpriteDrawer item;
    private final ItemRef entry;
}
