/*
 * Action that asks the platform to open the stored URL and then ends the MIDlet.
 */
package com;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameMidlet;

import calrarel.CalraRel;

final class OpenUrlAction implements Action {
  private final String url;

  OpenUrlAction(Flags flags, String url) {
    this.url = url;
  }

  public final void execute() {
    try {
      GameMidlet.midlet.platformRequest(this.url);
      // Skipped when platformRequest throws ConnectionNotFoundException, so the application keeps
      // running if the URL cannot be handled.
      GameMidlet.midlet.notifyDestroyed();
    } catch (ConnectionNotFoundException ignored) {
      ;
    }

  }

  static {
    CalraRel.classLoaded("com.hw");
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("com.hw");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
