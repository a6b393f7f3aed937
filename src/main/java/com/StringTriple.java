/*
 * Plain holder for three public strings, label, hint and detail; all three start as null.
 */
package com;

import calrarel.CalraRel;

public final class StringTriple
{
  public String label;
  public String hint;
  public String detail;
  static
  {
    CalraRel.classLoaded("com.lv");
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lv");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
