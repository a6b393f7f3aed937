/*
 * Action that passes a fixed index to a BeautySalonScreen's selectItem. One instance per entry
 * lets each menu entry pick its own item.
 */
package com;

import calrarel.CalraRel;

final class IndexedAction implements Action {
    private BeautySalonScreen menu;
    private final int index;

    static {
        CalraRel.classLoaded("com.bc");
    }

    IndexedAction(BeautySalonScreen m, int i) {
        this.menu = m;
        this.index = i;
    }

    public final void execute() {
        menu.selectItem(index);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.bc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
