/*
 * Fixed-point math and small record-storage helpers. Trig works in whole degrees with values
 * scaled by 1024: sin reads the fixed quarter-wave table, while cos and atan2Deg read the cos and
 * tan tables that initTables fills from it, so initTables must run before either is used. The
 * random helpers share one Random. Storage keeps one bit-inverted record per store name; saveBytes
 * and loadBytes do the inversion, and the byte and text helpers build on them.
 */
package com;

import java.util.Random;

import javax.microedition.rms.RecordStore;

import calrarel.CalraRel;

public final class MathUtil {
  static
  {
    CalraRel.classLoaded("com.kt");
  }

  public static Random rnd = new Random();
  // sine of 0..90 degrees, scaled by 1024
  private static short[] sin = { 0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024 };
  private static short[] cos;
  private static int[] tan;

  public static void initTables() {
    cos = new short[91];
    tan = new int[91];
    for (int i = 0; i <= 90; i++) {
      cos[i] = sin[(90 - i)];
      // cos[90] is sin[0], which is 0, so tan[90] becomes Integer.MAX_VALUE, which ends the
      // atan2Deg search within the table.
      if (cos[i] == 0)
        tan[i] = 2147483647;
      else {
        // Example: at 45 degrees, (724 << 10) / 724 gives 1024, so tan keeps the same scale of
        // 1024.
        tan[i] = (sin[i] << 10) / cos[i];
      }
    }
  }

  public static final int sin(int a) {
    // normalizeAngle corrects by at most one turn, so a must lie in -360..720 for the table
    // indexes to stay in 0..90.
    a = normalizeAngle(a);
    if ((a >= 0) && (a < 90))
      return sin[a];
    // Example: sin(120) uses sin[60] = 868, and sin(-30) becomes 330 and gives -sin[30] = -512.
    if ((a >= 90) && (a < 180))
      return sin[(180 - a)];
    if ((a >= 180) && (a < 270))
      return -sin[(a - 180)];
    return -sin[(360 - a)];
  }

  public static final int cos(int a) {
    a = normalizeAngle(a);
    if ((a >= 0) && (a < 90))
      return cos[a];
    // Example: cos(120) gives -cos[60], which is -sin[30] = -512.
    if ((a >= 90) && (a < 180))
      return -cos[(180 - a)];
    if ((a >= 180) && (a < 270))
      return -cos[(a - 180)];
    return cos[(360 - a)];
  }

  /**
   * Finds the smallest degree whose tan entry is at least the ratio, then maps it to its quadrant;
   * x = -10, y = 10 gives ratio 1024, index 45, then 135.
   */
  public static final int atan2Deg(int x, int y) {
    int r = 0;
    if (x != 0) {
      r = Math.abs((y << 10) / x);
      int i = 0;
      while (true) { if (i > 90) {
          r = 0;
          break;
        }
        if (tan[i] >= r) {
          r = i;
          break;
        }
        i++;
      }
      if ((y >= 0) && (x < 0))
        r = 180 - r;
      if ((y < 0) && (x < 0))
        r += 180;
      if ((y < 0) && (x >= 0))
        r = 360 - r;
    }
    else {
      // x = 0 gives 90 for positive y and 270 otherwise, including y = 0.
      r = (y > 0) ? 90 : 270;
    }return r;
  }

  public static final int normalizeAngle(int i) {
    if (i >= 360)
      i -= 360;
    if (i < 0)
      i += 360;
    return i;
  }

  public static int randomBelow(int x) {
    // nextInt % x lies strictly between -x and x, so the result is 0..x-1 for positive x; x = 0
    // throws ArithmeticException.
    return abs(rnd.nextInt() % x);
  }

  public static int randomIndex(int n)
  {
    return abs(rnd.nextInt() % n);
  }

  public static int pickOne(int a, int b) {
    // nextInt % 2 is 0, 1 or -1, so a is returned for even values and b for odd ones.
    return rnd.nextInt() % 2 == 0 ? a : b;
  }

  public static int abs(int x)
  {
    // Integer.MIN_VALUE comes back unchanged because its negation overflows.
    return x >= 0 ? x : -x;
  }

  // integer square root of the squared distance, by Newton iteration
  public static int distance(int ax, int ay, int bx, int by) {
    int inRoot = (ax - bx) * (ax - bx) + (ay - by) * (ay - by);
    // A zero distance returns here, which also keeps the loop from dividing by zero.
    if (inRoot <= 0) return 0;
    // Newton steps start from half the value; for example, 25 goes 13, 7, 5 and stops at 5.
    int root = (inRoot + 1) / 2;
    int next;
    do {
      next = root;
      root = (root + inRoot / root) / 2;
    } while (Math.abs(next - root) > 1);
    // The loop stops once a step moves by at most 1, so the result can sit one above the floor
    // root: 8 goes 4, then 3, and returns 3.
    return root;
  }

  public static void saveByte(String name, int v)
  {
    try {
      // Only the low 8 bits of v are stored; any exception is swallowed.
      saveBytes(name, new byte[] { (byte)v });
    } catch (Exception e) {
    }
  }

  private static byte[] xorBytes(byte[] d) {
    // XOR with 0xFFFFFFFF flips all 8 bits of each byte in place, so applying it twice restores
    // the data.
    if (d != null)
      for (int i = 0; i < d.length; i++)
        d[i] = ((byte)(d[i] ^ 0xFFFFFFFF));
    return d;
  }

  public static void saveBytes(String name, byte[] d)
  {
    // The caller's array is inverted in place and stays inverted after the write.
    d = xorBytes(d);
    RecordStore rs = null;
    try {
      // Each store name holds one record. Record 1 is overwritten when any record exists, and all
      // failures are swallowed; a store that opened is closed again.
      rs = CalraRel.openRecordStore(name, true, "com.kt");
      if (rs.getNumRecords() > 0)
        rs.setRecord(1, d, 0, d.length);
      else rs.addRecord(d, 0, d.length);
      rs.closeRecordStore();
    }
    catch (Exception ex) {
      try { if (rs != null) rs.closeRecordStore(); } catch (Exception e) { }
    }
  }

  public static final void printLine(String message) {
    CalraRel.out.println(message);
  }

  public static byte[] loadBytes(String name)
  {
    byte[] d;
    RecordStore rs = null;
    try {
      // Any failure while opening or reading returns null below, after the store is closed.
      rs = CalraRel.openRecordStore(name, false, "com.kt");
      d = rs.getRecord(1);
      rs.closeRecordStore();
    } catch (Exception e) {
      try { if (rs != null) rs.closeRecordStore(); } catch (Exception e2) { }
      return null;
    }
    // Inverting again restores the bytes that saveBytes was given.
    return xorBytes(d);
  }

  public static void saveText(String name, String data)
  {
    try {
      saveBytes(name, data.getBytes("UTF-8"));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static String loadText(String name)
  {
    byte[] d = loadBytes(name);
    if (d == null) return null;
    try
    {
      return new String(d, "UTF-8");
    } catch (Exception ex) {
    }
    // Reached only when UTF-8 decoding throws; it then decodes with the platform default charset.
    return new String(d);
  }

  public static int loadFirstByte(String name)
  {
    byte[] d = loadBytes(name);
    if (d == null) return -1;
    // The byte is signed, so a stored 200 reads back as -56 and a stored 255 reads back as -1, the
    // same as no record.
    return d[0];
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("com.kt");
    // Only rnd and sin are rebuilt; cos and tan stay null after staticSuperCleaningRoutine until
    // initTables runs again.
    rnd = new Random();
    sin = new short[] { 0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024 };
  }

  public static void staticSuperCleaningRoutine() {
    // After this, the trig and random helpers throw NullPointerException until rnd and the tables
    // are rebuilt.
    rnd = null;
    sin = null;
    cos = null;
    tan = null;
  }
}
