package com;

import java.util.Vector;

import calrarel.CalraRel;

/**
 * Plain data record. entries stays null until assigned, and count is limited to the byte range.
 */
public final class gj {

   public short id;
   public short typeId;
   public short iconId;
   public String name;
   public String description;
   public int price;
   public byte status;
   public byte currency;
   public byte count;
   public Vector entries;

   static {
      CalraRel.classLoaded("com.gj");
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gj");
   }

   public static void staticSuperCleaningRoutine() {}
}
