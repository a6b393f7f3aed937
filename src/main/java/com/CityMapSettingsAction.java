/*
 * Menu action that brings the shared SettingsScreen into view. The same settings object is shown
 * whichever MapScreen built the action.
 */
package com;

import calrarel.CalraRel;

final class CityMapSettingsAction implements Action {
    static {
        CalraRel.classLoaded("com.an");
    }

    CityMapSettingsAction(MapScreen lobby) {
    }

    @Override
    public final void execute() {
        // Shows the settings screen singleton; the lobby argument is not kept.
        SettingsScreen.getInstance().show();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.an");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
