/*
 * Action whose execute does nothing. The table argument is ignored.
 */
package com;

import calrarel.CalraRel;

final class NoOpAction
        implements Action {

    static {
        CalraRel.classLoaded("com.cw");
    }

    NoOpAction(Table table) {
    }

    public final void execute() {
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cw");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
