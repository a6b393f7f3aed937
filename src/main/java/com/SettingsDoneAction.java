/*
 * An action tied to one SettingsScreen at construction. execute does no work itself and hands all
 * of it to that screen's goBack.
 */
package com;

import calrarel.CalraRel;

/**
 * Settings' "Xong": saves them and goes back to the screen underneath.
 */
final class SettingsDoneAction implements Action {
    private final SettingsScreen owner;

    static {
        CalraRel.classLoaded("com.SettingsDoneAction");
    }

    SettingsDoneAction(SettingsScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.goBack();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.SettingsDoneAction");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
