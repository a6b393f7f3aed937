/*
 * Action that submits a MenuPanel's input text to its callback. It then empties the box, clears
 * hasInput and records the time used by the two-second limit.
 */
package com;

import calrarel.CalraRel;

final class SendMessageAction implements Action {
    private MenuPanel panel;

    static {
        CalraRel.classLoaded("com.jv");
    }

    SendMessageAction(MenuPanel menuPanel) {
        this.panel = menuPanel;
    }

    public final void execute() {
        long currentTimeMillis = System.currentTimeMillis();
        // Allow at most one message every two seconds
        if (currentTimeMillis - this.panel.timestamp < 2000) {
            return;
        }
        // With no callback nothing is sent and the timestamp is not updated, so the next press is
        // not held back.
        if (this.panel.callback != null) {
            this.panel.callback.submit(this.panel.inputBox.getText());
            this.panel.inputBox.setText("");
            this.panel.hasInput = false;
            this.panel.timestamp = currentTimeMillis;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.jv");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
