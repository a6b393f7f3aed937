package com;

import calrarel.CalraRel;

public final class Flags {

   /**
    * Static flag that staticSuperCleaningRoutine resets to false.
    */
   public static boolean active = false;

   static {
      CalraRel.classLoaded("com.gd");
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gd");
   }

   public static void staticSuperCleaningRoutine() {
      active = false;
   }
}
