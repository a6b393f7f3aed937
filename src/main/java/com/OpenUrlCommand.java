/*
 * Action for one PromoOffer that either buys an item, opens a link and sends an SMS, or just
 * closes the dialog.
 */
package com;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

final class OpenUrlCommand
  implements Action
{
  private final PromoOffer item;

  OpenUrlCommand(GameWorld gameWorld, PromoOffer item)
  {
    this.item = item;
  }
  static {
    CalraRel.classLoaded("com.lr");
  }

  public final void execute() {
    // Checked in order: an item id other than -1 wins even if a url is set; an empty or null url
    // falls through to closing the dialog.
    if (this.item.itemId != -1)
    {
      Shop.getInstance().buy(this.item.itemId);
      Game.closeMenu();
    } else if ((this.item.url != null) && (!this.item.url.equals(""))) {
      try {
        GameMidlet.midlet.platformRequest(this.item.url);
        GameMidlet.midlet.notifyDestroyed();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      GameMidlet.sendSms(this.item.smsText, "sms://" + this.item.smsNumber, new MessageCommand(this), null);
    }
    else {
      Game.closeDialog();
    }
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lr");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
