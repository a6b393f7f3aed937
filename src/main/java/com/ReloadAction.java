/*
 * Delegates to the dialog given at construction: execute calls its reload, so that dialog must not
 * be null.
 */
package com;

import calrarel.CalraRel;

final class ReloadAction
        implements Action {

    static {
        CalraRel.classLoaded("com.cd");
    }

    ReloadAction(Dialog table) {
        owner = table;
    }

    public final void execute() {
        owner.reload();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cd");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private Dialog owner;
}
