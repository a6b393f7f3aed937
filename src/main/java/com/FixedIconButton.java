/*
 * Menu item whose paint always draws frame 11 of the shared EntityRegistry.icons sheet at the
 * given point, with the same 0 and 3 arguments as IconButton; the EntityRegistry argument is not
 * stored.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

final class FixedIconButton  extends MenuItem
{

  FixedIconButton(EntityRegistry entityRegistry, String label, Action action)
  {
    super(label, action);
  }
  static {
    CalraRel.classLoaded("com.ly");
  }

  public final void paint(Graphics g, int x, int y) {
    EntityRegistry.icons.drawFrame(11, x, y, 0, 3, g);
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.ly");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
