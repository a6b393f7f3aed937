/*
 * Sends a sell request for FarmScreen.selectedId with the byte code fixed at construction, then
 * closes the dialog. The id is read when execute runs, not when the action is built.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class SubmitByteAction implements Action {
    
    private final byte code;

    static {
        CalraRel.classLoaded("com.gw");
    }

    SubmitByteAction(final FarmScreen screen, final byte code) {
        this.code = code;
    }
    
    public final void execute() {
        FarmNetwork.getInstance().sellAnimal(FarmScreen.selectedId, this.code);
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.gw");
    }

    public static void staticSuperCleaningRoutine() {}
}
