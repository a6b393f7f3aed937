/*
 * Shows a server notice in the overlay and picks the action behind its buttons from the action
 * code: codes 1, 2 and 4 get an OK bound to their own action, code 3 gets a yes and a no choice,
 * and any other code gets an OK that dismisses the notice.
 */
package com;

import main.Game;

import calrarel.CalraRel;

/**
 * A notice from the server: its text, and the key its action gives (0 closes it, 1 logs in again,
 * 2 carries on, 3 asks to open the url and leave the game, 4 goes back to the login screen).
 */
public final class Flags {

   /**
    * Static flag that staticSuperCleaningRoutine resets to false.
    */
   public static boolean active = false;

   static {
      CalraRel.classLoaded("com.gd");
   }

   public final void show(int action, String text, String url) {
      Action next;
      switch (action) {
         case 1:
            next = new EndSessionAction(this);
            break;
         case 2:
            next = new NoticeContinueAction(this);
            break;
         case 3:
            // Code 3 returns early because it fills the first and third button slots, "Có" opening
            // the url and "Không" dismissing, instead of the single OK in the middle slot.
            Game.overlay.show(text, new MenuItem("C\u00f3", new OpenUrlAction(this, url)), null,
                  new MenuItem("Kh\u00f4ng", new NoticeDismissAction(this)));
            return;
         case 4:
            next = new ResetSessionAction();
            break;
         default:
            next = new NoticeDismissAction(this);
      }
      Game.overlay.show(text, null, new MenuItem("OK", next), null);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gd");
   }

   public static void staticSuperCleaningRoutine() {
      active = false;
   }
}
