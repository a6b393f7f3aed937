/*
 * Action that deletes the last character of a MenuPanel's input box and clears the panel's
 * hasInput flag once the box is empty, so the flag tracks whether any text is left.
 */
package com;

import calrarel.CalraRel;

final class ClearInputAction implements Action {
    private MenuPanel panel;

    static {
        CalraRel.classLoaded("com.js");
    }

    ClearInputAction(MenuPanel menuPanel) {
        this.panel = menuPanel;
    }

    public final void execute() {
        this.panel.inputBox.deleteLastChar();
        if (this.panel.inputBox.getText().equals("")) {
            this.panel.hasInput = false;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.js");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
