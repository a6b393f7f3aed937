package com;

import java.util.Vector;

import main.Game;

import calrarel.CalraRel;

final class MainMenuCommand  implements Action
{
  final PhomConfig config;

  MainMenuCommand(PhomConfig config)
  {
    this.config = config;
  }
  static {
    CalraRel.classLoaded("com.lf");
  }

  /**
   * The item list is rebuilt on every run, and its order sets menu positions. The fourth entry is
   * the shared ParkScreen item, not a new one.
   */
  public final void execute() {
    Vector menuItems = new Vector();
    menuItems.addElement(new MenuItem("Tự tìm bàn chơi", new FindTableCommand(this)));
    menuItems.addElement(new MenuItem("Cập nhật", new RefreshRoomsCommand(this)));
    menuItems.addElement(new MenuItem("Đến bàn số..", new TableListCommand(this)));
    menuItems.addElement(ParkScreen.getInstance().menuItem);
    menuItems.addElement(new MenuItem("Chức năng khác", new FeatureMenuCommand(this)));
    Game.menu.show(menuItems, 0);
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("com.lf");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
