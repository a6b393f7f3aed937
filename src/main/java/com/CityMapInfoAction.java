/*
 * Menu action that sends the same fixed emote through the Navigator singleton every time it runs.
 * It takes no state from the screen that builds it.
 */
package com;

import calrarel.CalraRel;

final class CityMapInfoAction implements Action {
    static {
        CalraRel.classLoaded("com.ap");
    }

    CityMapInfoAction(MapScreen lobby) {
    }

    @Override
    public final void execute() {
        // Sends emote code 6 with empty text; the lobby argument is not kept.
        Navigator.getInstance().sendEmote((byte) 6, "");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ap");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
