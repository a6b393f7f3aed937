/*
 * Plain holder of three int coordinates; every field starts at 0, and the two-argument constructor
 * leaves posZ at 0.
 */
package com;

import calrarel.CalraRel;

public final class Point3
{
  public int posX = 0;
  public int posY = 0;
  public int posZ;
  static
  {
    CalraRel.classLoaded("com.lm");
  }

  public Point3()
  {
  }

  public Point3(int x, int y) {
    this.posX = x;
    this.posY = y;
  }

  public Point3(int x, int y, int z) {
    this.posX = x;
    this.posY = y;
    this.posZ = z;
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lm");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
