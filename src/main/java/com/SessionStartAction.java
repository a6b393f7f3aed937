/*
 * Action that closes the open dialog, asks FarmNetwork to open land 1 for EntityRegistry.current,
 * stamps the owner's lastActionTime with the current clock, and then refreshes the current entry.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class SessionStartAction implements Action {
  private EntityRegistry owner;

  SessionStartAction(EntityRegistry owner) {
    this.owner = owner;
  }

  public final void execute() {
    Game.closeDialog();
    FarmNetwork.getInstance().openLand(EntityRegistry.current, 1);
    this.owner.lastActionTime = System.currentTimeMillis();
    EntityRegistry.refresh(EntityRegistry.current);
  }

  static {
    CalraRel.classLoaded("com.hq");
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("com.hq");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
