package com;

import calrarel.CalraRel;

final class SaveAction implements Action {
  private final Dialog2 target;

  SaveAction(Dialog2 target) {
    this.target = target;
  }

  /**
   * Hides the current Command2 view before showing it for the target dialog.
   */
  public final void execute() {
    Command2.hide();
    Command2.show(this.target);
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
