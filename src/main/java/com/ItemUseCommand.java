/*
 * Action for one inventory entry that uses the item or, when none is left, shows an alert naming
 * it.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class ItemUseCommand
  implements Action
{
  private EntityRegistry owner;
  private final Entry item;
  private final int slot;
  static
  {
    CalraRel.classLoaded("com.lw");
  }

  ItemUseCommand(EntityRegistry owner, Entry item, int slot) {
    this.owner = owner;
    this.item = item;
    this.slot = slot;
  }

  public final void execute() {
    // Example: slot 2 with quantity 3 calls useItem(103); a quantity of 0 or less never reaches
    // useItem.
    if (this.item.quantity > 0)
      this.owner.useItem(101 + this.slot);
    else
      Game.showAlert("Đã hết " + this.item.name);
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lw");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
