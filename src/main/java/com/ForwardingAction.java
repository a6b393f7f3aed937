/*
 * Wraps a screen as an action: running it calls activate on the screen given at construction,
 * which never changes afterwards.
 */
package com;

import calrarel.CalraRel;

final class ForwardingAction implements Action {
    private Screen owner;

    static {
        CalraRel.classLoaded("com.aw");
    }

    ForwardingAction(Screen screen) {
        owner = screen;
    }

    public final void execute() {
        owner.activate();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.aw");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
