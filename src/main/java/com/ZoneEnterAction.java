/*
 * Action run when a zone cell is picked. A cell id of 0 only shows a message. Any other id shows
 * the active screen, starts the loading indicator and sends a join request for the park and the
 * selected state index.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class ZoneEnterAction implements Action {
    private ZoneScreen screen;

    ZoneEnterAction(ZoneScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.cellIds[this.screen.state] == 0) {
            Game.showMessage("Khu vực đã đầy.");
        } else {
            this.screen.activeScreen.show();
            Game.showLoading();
            FishingPacketSender.getInstance().sendJoinPark(ParkScreen.parkId, this.screen.state);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ff");
    }

    public static void staticSuperCleaningRoutine() {}

    static {
        CalraRel.classLoaded("com.ff");
    }
}
