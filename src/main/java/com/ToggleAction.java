/*
 * Moves focus to the dialog's left panel. It deactivates the dialog, saves the current mode as
 * lastMode, zeroes the timer, makes only the left panel active and copies the left panel's state
 * into selection.
 */
package com;

import calrarel.CalraRel;

final class ToggleAction
        implements Action {

    static {
        CalraRel.classLoaded("com.ce");
    }

    ToggleAction(Dialog table) {
        owner = table;
    }

    public final void execute() {
        Dialog.setActive(owner, false);
        // The mode is saved after setActive, so lastMode holds whatever mode that call leaves in
        // place.
        owner.lastMode = owner.mode;
        owner.timer = 0;
        owner.leftPanel.isActive = true;
        owner.rightPanel.isActive = false;
        owner.selection = owner.leftPanel.state;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ce");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private Dialog owner;
}
