/*
 * Holds the kind, state and value bytes of one tile.
 */
package com;

import calrarel.CalraRel;

public final class Tile {
  public byte kind;

  public byte state;

  public byte value;
  static
  {
    CalraRel.classLoaded("com.le");
  }

  // only the last argument is stored
  public Tile(byte first, byte second, byte third, byte value)
  {
    // kind becomes -1 and state 0 whatever the first three arguments are; the no-argument
    // constructor leaves all three fields at 0.
    this.kind = -1;
    this.state = 0;
    this.value = value;
  }

  public Tile() {
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.le");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
