/*
 * Asks the player to confirm clearing the temporary cache, which is meant for repeated login
 * failures, and runs a ClearCacheAction on confirmation; the Dialog argument is not stored.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class ClearCacheConfirm implements Action {

     ClearCacheConfirm(final Dialog dialog) {
     }

     public final void execute() {
          Game.showConfirm("Bạn có chắc muốn xóa bộ nhớ tạm không? Chỉ dùng khi bạn không đăng nhập được game nhiều lần.", new ClearCacheAction(this));
     }

     static {
          CalraRel.classLoaded("com.kf");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.kf");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
