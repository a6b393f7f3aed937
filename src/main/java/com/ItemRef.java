/*
 * The one-argument constructor sets only id. Callers assign type and name themselves.
 */
package com;

import calrarel.CalraRel;

/**
 * Plain data record. The no-argument constructor leaves id and type at 0 and name null.
 */
public final class ItemRef {

   public short id;
   public byte type;
   public String name;

   static {
      CalraRel.classLoaded("com.g");
   }

   public ItemRef() {}

   public ItemRef(short id) {
      this.id = id;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.g");
   }

   public static void staticSuperCleaningRoutine() {}
}
