/*
 * The public fields are filled by whoever reads goods data. The class itself only reports its load
 * under "com.gj" and has no behaviour.
 */
package com;

import java.util.Vector;

import calrarel.CalraRel;

/**
 * Plain data record. entries stays null until assigned, and category is limited to the byte range.
 */
public final class GoodsInfo {

   public short typeId;
   public short minLevel;
   public short stock;
   public String name;
   public String description;
   public int price;
   public byte group;
   public byte subtype;
   public byte category;
   public Vector entries;

   static {
      CalraRel.classLoaded("com.gj");
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gj");
   }

   public static void staticSuperCleaningRoutine() {}
}
