/*
 * Keeps the ChatBox it was built with; execute always passes exactly that box to the static
 * ChatBox.submit, so which box is submitted is fixed when the action is built.
 */
package com;

import calrarel.CalraRel;

/**
 * Menu action that hands the chat box it was built with to the static ChatBox.submit.
 */
final class ChatBoxSelectAction implements Action {
    private ChatBox owner;

    static {
        CalraRel.classLoaded("com.a");
    }

    ChatBoxSelectAction(ChatBox owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        ChatBox.submit(this.owner);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.a");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
