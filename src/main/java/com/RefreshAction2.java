package com;

import calrarel.CalraRel;

/**
 * Menu action that only forwards to the owning Dialog's refresh.
 */
final class RefreshAction2
        implements Action {

    static {
        CalraRel.classLoaded("com.cc");
    }

    RefreshAction2(Dialog table) {
        owner = table;
    }

    public final void execute() {
        owner.refresh();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cc");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private Dialog owner;
}
