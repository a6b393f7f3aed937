/*
 * Action that shows a waiting message and calls requestStrongestList with DragMode.roomId; the
 * screen passed in is not kept.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class TableListAction implements Action {

    static {
        CalraRel.classLoaded("com.jk");
    }

    TableListAction(RoomListScreen screen) {
    }

    public final void execute() {
        Game.showWaiting("Lấy danh sách bàn..");
        NetworkRequests.getInstance().requestStrongestList(DragMode.roomId);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.jk");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
