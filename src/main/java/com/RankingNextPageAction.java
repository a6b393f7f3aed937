/*
 * Ignores the registry it is built with. When run, it steps the shared FriendManager, so every
 * instance acts on the same state.
 */
package com;

import calrarel.CalraRel;

final class RankingNextPageAction implements Action {

   static {
      CalraRel.classLoaded("com.gt");
   }

   RankingNextPageAction(EntityRegistry registry) {
   }

   public final void execute() {
      // Advances the FriendManager singleton by one step.
      FriendManager.getInstance().step();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gt");
   }

   public static void staticSuperCleaningRoutine() {}
}
