/*
 * Pass command for the table. It clears the card selection and marks the turn over locally, which
 * removes the play and pass keys. It then sends the pass for DragMode's room and table through
 * sendCommand and closes any open dialog.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class TienLenPassAction implements Action {

     private PlayScreen owner;

     TienLenPassAction(final PlayScreen owner) {
          this.owner = owner;
     }

     public final void execute() {
          this.owner.selectedIndex = -1;
          this.owner.active = false;
          PacketSender.getInstance().sendCommand(DragMode.roomId, DragMode.tableId);
          Game.closeDialog();
     }

     static {
          CalraRel.classLoaded("com.ks");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.ks");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
