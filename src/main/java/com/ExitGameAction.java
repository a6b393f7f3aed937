/*
 * Ends the MIDlet through notifyDestroyed, which under MIDP tells the platform the application has
 * finished without calling destroyApp; the GameScreen argument is ignored.
 */
package com;

import main.GameMidlet;

import calrarel.CalraRel;

 final class ExitGameAction implements Action {

     ExitGameAction(final GameScreen exitAction) {
     }

     public final void execute() {
          GameMidlet.midlet.notifyDestroyed();
     }

     static {
          CalraRel.classLoaded("com.kn");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.kn");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
