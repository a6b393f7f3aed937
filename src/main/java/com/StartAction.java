/*
 * Delegates to the dialog's start method. The dialog is fixed in the constructor and must not be
 * null when execute runs.
 */
package com;

import calrarel.CalraRel;

final class StartAction
        implements Action {

    static {
        CalraRel.classLoaded("com.cg");
    }

    StartAction(Dialog table) {
        owner = table;
    }

    public final void execute() {
        owner.start();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cg");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private Dialog owner;
}
