/*
 * Command object whose execute passes the registry captured at construction to
 * EntityRegistry.setState with the state byte 1.
 */
package com;

import calrarel.CalraRel;

final class ConfirmAction implements Action {
  private EntityRegistry owner;

  ConfirmAction(EntityRegistry owner) {
    this.owner = owner;
  }

  public final void execute() {
    EntityRegistry.setState(this.owner, (byte)1);
  }

  static {
    CalraRel.classLoaded("com.hv");
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("com.hv");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
