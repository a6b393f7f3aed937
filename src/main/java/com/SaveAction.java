package com;

import calrarel.CalraRel;

final class SaveAction implements Action {
  private final PlayerAvatar target;

  SaveAction(PlayerAvatar target) {
    this.target = target;
  }

  /**
   * Hides the current ParkScreen view before showing it for the target dialog.
   */
  public final void execute() {
    ParkScreen.hide();
    ParkScreen.show(this.target);
  }

  static {
    CalraRel.classLoaded("com.hx");
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("com.hx");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
