package com;

import calrarel.CalraRel;

/**
 * The chat and input panel. While it has input, its three items stand in for a screen's soft keys.
 */
public final class MenuPanel {
    private static MenuPanel instance;
    public boolean hasInput;
    public MenuItem leftSoftkeyItem;
    public MenuItem chatItem;
    public MenuItem thirdItem;

    static {
        CalraRel.classLoaded("com.na");
    }

    public static MenuPanel getInstance() {
        if (instance == null) {
            instance = new MenuPanel();
        }
        return instance;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.na");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
