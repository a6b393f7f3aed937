/*
 * Asks the platform to open the game's FAQ web page, then ends the MIDlet so the page is handled
 * outside the game.
 */
package com;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameMidlet;

import calrarel.CalraRel;

final class OpenFaqAction implements Action {

     OpenFaqAction(final Dialog dialog) {
     }

     public final void execute() {
          try {
               GameMidlet.midlet.platformRequest("http://wap.gamehost.example/faqs.php?provider=0");
               GameMidlet.midlet.notifyDestroyed();
          } catch (ConnectionNotFoundException ex) {
               ex.printStackTrace();
          }
     }

     static {
          CalraRel.classLoaded("com.kj");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.kj");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
