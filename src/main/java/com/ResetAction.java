/*
 * Back action for a ChatBox, in three stages. A set skipNext flag is consumed and nothing else
 * happens. A focused entry loses focus and input is reset. Otherwise the menu is disabled, the
 * dialog cleared, the box made inactive and the previous screen shown.
 */
package com;

import calrarel.CalraRel;

final class ResetAction implements Action {
    private ChatBox chatBox;

    static {
        CalraRel.classLoaded("com.b");
    }

    ResetAction(ChatBox cb) {
        chatBox = cb;
    }

    public final void execute() {
        if (ChatBox.skipNext) {
            ChatBox.skipNext = false;
        } else {
            if (ChatBox.focusIndex != -1) {
                main.Game.resetInput();
                ChatBox.focusIndex = -1;
            } else {
                main.Game.menu.enabled = false;
                ChatBox.setDialog(null);
                ChatBox.setCurrent(chatBox, null);
                chatBox.active = false;
                ChatBox.previousScreen.show();
            }
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.b");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
