/*
 * Last step of cache clearing: it shows the done message, then empties the CardRegistry cache. The
 * ClearCacheConfirm passed in is not kept.
 */
package com;

import main.Game;

import calrarel.CalraRel;

 final class ClearCacheAction implements Action {

     ClearCacheAction(final ClearCacheConfirm confirm) {
     }

     public final void execute() {
          Game.showMessage("Đã xóa bộ nhớ tạm");
          CardRegistry.clearCache();
     }

     static {
          CalraRel.classLoaded("com.kd");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.kd");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
