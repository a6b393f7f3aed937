/*
 * Action run from the map screen: it sends an area request for the screen's current state and
 * shows a loading line naming that area.
 */
package com;

import calrarel.CalraRel;

final class EnterCityAreaAction implements Action {
    private MapScreen lobby;

    static {
        CalraRel.classLoaded("com.aj");
    }

    EnterCityAreaAction(MapScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void execute() {
        // Example: with state 3 it enters area 9 and shows the prefix followed by
        // MenuStrings.areaTypeNames[3] and an ellipsis.
        String prefix = "Đang vào ";
        // Index 0 does nothing. Indexes 1 to 4 all enter area 9 and index 5 enters area 10, using
        // the areaTypeNames label at the same index. Other indexes do nothing.
        switch (this.lobby.state) {
            case 0:
                return;
            case 1:
            case 2:
            case 3:
            case 4:
                Navigator.getInstance().enterArea(9);
                // The label is taken at the same index as the switch, so areaTypeNames needs
                // entries up to index 5.
                main.Game.showLoading(prefix + MenuStrings.areaTypeNames[this.lobby.state] + "...");
                return;
            case 5:
                Navigator.getInstance().enterArea(10);
                main.Game.showLoading(prefix + MenuStrings.areaTypeNames[this.lobby.state] + "...");
                break;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.aj");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
