/*
 * Shows the player's own details in the chat box: execute builds one entry from the local game
 * data through ParkScreen.createInfo and puts it under a single tab before the box is shown.
 */
package com;

import java.util.Vector;

import main.GameMidlet;

import calrarel.CalraRel;

final class FarmSelfInfoAction implements Action {

   static {
      CalraRel.classLoaded("com.gu");
   }

   FarmSelfInfoAction(EntityRegistry registry) {
   }

   public final void execute() {
      Vector v = new Vector();
      // Builds one info entry for the local player's own game data.
      v.addElement(ParkScreen.createInfo(GameMidlet.gameData));
      // One tab title goes with a one-slot tab array whose element stays null.
      ChatBox.getInstance().setTabs(new String[]{"Bản thân"}, new Vector[1], v);
      ChatBox.getInstance().show();
   }

   /**
    * Makes the same classLoaded call, with the same key, as the static initializer, so it can run
    * again after a reset.
    */
   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gu");
   }

   public static void staticSuperCleaningRoutine() {}
}
