/*
 * Same sequence as SessionStartAction but passes 2 to openLand: close the dialog, open the land,
 * stamp the owner's lastActionTime, and refresh the current entry.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class SessionStartSecondAction implements Action {
  private EntityRegistry owner;

  SessionStartSecondAction(EntityRegistry owner) {
    this.owner = owner;
  }

  public final void execute() {
    Game.closeDialog();
    FarmNetwork.getInstance().openLand(EntityRegistry.current, 2);
    this.owner.lastActionTime = System.currentTimeMillis();
    EntityRegistry.refresh(EntityRegistry.current);
  }

  static {
    CalraRel.classLoaded("com.ht");
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("com.ht");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
