package com;

import calrarel.CalraRel;

final class at implements Action {
    private Command2 owner;

    static {
        CalraRel.classLoaded("com.at");
    }

    at(Command2 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // The gift steps live in aq, which is handed to the confirm dialog as its action.
        main.Game.showConfirm("Bạn muốn tặng hoa rơi không ?", new aq(this));
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.at");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
