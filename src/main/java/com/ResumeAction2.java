package com;

import main.Game;

import calrarel.CalraRel;

final class ResumeAction2 implements Action {
    private ZoneScreen screen;

    ResumeAction2(ZoneScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Menu menu;
        (menu = Game.menu).visible = false;
        this.screen.activeScreen.show();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fe");
    }

    public static void staticSuperCleaningRoutine() {}

    static {
        CalraRel.classLoaded("com.fe");
    }
}
