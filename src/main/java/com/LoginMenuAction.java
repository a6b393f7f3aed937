/*
 * Holds the Dialog given to the constructor, in the field declared at the end of the class, and
 * calls its refresh on each execute. A null dialog throws at execute time.
 */
package com;

import calrarel.CalraRel;

/**
 * Menu action that only forwards to the owning Dialog's refresh.
 */
final class LoginMenuAction
        implements Action {

    static {
        CalraRel.classLoaded("com.cc");
    }

    LoginMenuAction(Dialog table) {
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
