/*
 * Action that opens the game's URL through the platform and then ends the MIDlet.
 */
package com;

import javax.microedition.io.ConnectionNotFoundException;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

final class OpenHomePageAction implements Action {

     OpenHomePageAction(final Dialog dialog) {
     }

     public final void execute() {
          try {
               // The URL is taken from Game.getURL at the moment execute runs.
               GameMidlet.midlet.platformRequest(Game.getURL());
               // Reached only if platformRequest did not throw.
               GameMidlet.midlet.notifyDestroyed();
          } catch (ConnectionNotFoundException ex) {
               // On failure the stack trace is printed and the MIDlet keeps running.
               ex.printStackTrace();
          }
     }

     static {
          CalraRel.classLoaded("com.ki");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.ki");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
