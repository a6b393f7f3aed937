/*
 * Runs the character-creation screen. loadItems sorts the registry's sprites into hair, shirt,
 * pants and face lists for the current mode, and show dresses the character with random picks from
 * them. update moves a cursor over five rows, where keys 4 and 6 either toggle the mode or step
 * through one list. applySelection writes the chosen entries back into the character's worn items,
 * initContent varies the pose over time, and paint draws the character with arrows and labels.
 * State lives in the singleton and in GameMidlet.gameData.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

public final class ShopScreen extends GameScreen {
  private static ShopScreen instance;
  /**
   * Either 1 or 2; row 0 toggles it, and loadItems uses it to accept sprites whose layer equals
   * it.
   */
  private byte mode = 1;
  private int animTick = 0;
  /**
   * Selected row from 0 to 4: 0 is the mode toggle, then 1 hair, 2 face, 3 shirt and 4 pants.
   */
  private int cursorRow = 0;
  /**
   * The four indices point into the matching lists. An index can fall to -1 when its list is
   * empty, and both applySelection and paint check the list size before reading it.
   */
  private int hairIndex = 0;
  private int shirtIndex = 0;
  private int pantsIndex;
  private int faceIndex;
  private Vector hairs;
  private Vector shirts;
  private Vector pants;
  private Vector faces;
  private int tickCounter = 0;

  public static ShopScreen getInstance() {
    if (instance == null) {
      instance = new ShopScreen();
    }

    return instance;
  }

  public final void show() {
    GameMidlet.gameData.frame = 0;
    this.loadItems();
    this.centerSoftKey = new MenuItem("Xong", new CreateCharacterAction(this));
    ItemRef item = new ItemRef();
    // Each elementAt on a random index needs the pants, shirts, faces and hairs lists to be
    // non-empty, because any index into an empty Vector throws.
    int index = MathUtil.randomIndex(this.pants.size());
    item.id = ((SpriteDrawer)this.pants.elementAt(index)).frame;
    GameMidlet.gameData.addItem(item);
    item = new ItemRef();
    index = MathUtil.randomIndex(this.shirts.size());
    item.id = ((SpriteDrawer)this.shirts.elementAt(index)).frame;
    GameMidlet.gameData.addItem(item);
    item = new ItemRef();
    index = MathUtil.randomIndex(this.faces.size());
    item.id = ((SpriteDrawer)this.faces.elementAt(index)).frame;
    GameMidlet.gameData.addItem(item);
    item = new ItemRef();
    // The id is overwritten on every match, so a single match still supplies it, and with no match
    // the item keeps its default id.
    int found = 0;

    // take the second free item of type 40
    for(int i = 0; i < CardRegistry.entries.length; ++i) {
      SpriteDrawer sprite;
      // Unlike loadItems, this filter ignores layer and instead requires both offsets to be at
      // most zero, so the pick is the same in either mode.
      if (CardRegistry.entries[i] instanceof SpriteDrawer && (sprite = CardRegistry.get(i)) != null && sprite.width2 == 40 && sprite.level == 0 && sprite.offsets[0] <= 0 && sprite.offsets[1] <= 0) {
        item.id = sprite.frame;
        if (++found == 2) {
          break;
        }
      }
    }

    GameMidlet.gameData.addItem(item);
    ItemRef hairItem = new ItemRef();
    index = MathUtil.randomIndex(this.hairs.size());
    hairItem.id = ((SpriteDrawer)this.hairs.elementAt(index)).frame;
    GameMidlet.gameData.addItem(hairItem);
    Hud.getInstance().setTitle("Tạo nhân vật", 110, 160, 1);
    super.show();
  }

  private void loadItems() {
    GameMidlet.gameData.mode = this.mode;
    if (this.hairs != null) {
      this.hairs.removeAllElements();
      this.shirts.removeAllElements();
      this.pants.removeAllElements();
      this.faces.removeAllElements();
    }

    this.hairs = new Vector();
    this.shirts = new Vector();
    this.pants = new Vector();
    this.faces = new Vector();

    for(int i = 0; i < CardRegistry.entries.length; ++i) {
      SpriteDrawer sprite;
      // A sprite qualifies when its layer is the current mode or 0, which both modes accept, and
      // its level is 0. width2 then chooses its list: 50 hair, 20 shirt, 10 pants, 30 face; any
      // other width is dropped.
      if (CardRegistry.entries[i] instanceof SpriteDrawer && (sprite = (SpriteDrawer)CardRegistry.entries[i]) != null && (sprite.layer == this.mode || sprite.layer == 0) && sprite.level == 0) {
        if (sprite.width2 == 50) {
          this.hairs.addElement(sprite);
        } else if (sprite.width2 == 20) {
          this.shirts.addElement(sprite);
        } else if (sprite.width2 == 10) {
          this.pants.addElement(sprite);
        } else if (sprite.width2 == 30) {
          this.faces.addElement(sprite);
        }
      }
    }

    // Resetting all four indices means a mode switch redresses the character with the first entry
    // of each new list, through applySelection.
    this.shirtIndex = 0;
    this.faceIndex = 0;
    this.hairIndex = 0;
    this.pantsIndex = 0;
    this.applySelection();
    // Action 10 keeps its pose here and in initContent; any other action is forced to pose 1.
    if (GameMidlet.gameData.action != 10) {
      GameMidlet.gameData.setPose((byte)1);
    }

    GameMidlet.gameData.refreshSprites();
  }

  public final void initContent() {
    // The counter runs from 1 to 51 before resetting, so a pose change is considered once every 51
    // calls.
    if (++this.tickCounter > 50) {
      this.tickCounter = 0;
      // The remainder keeps nextInt's sign, so roll ranges from -2 to 2, and only 0 (about one
      // roll in three) picks pose 1.
      int roll = MathUtil.rnd.nextInt() % 3;
      if (GameMidlet.gameData.action != 10) {
        if (roll == 0) {
          GameMidlet.gameData.setPose((byte)1);
        } else {
          GameMidlet.gameData.setPose((byte)0);
        }
      }
    }

    GameMidlet.gameData.animate();
  }

  public final void update() {
    // Only the first pressed key in this chain is handled per call, and its flag is cleared so one
    // press acts once; this key moves the row back, wrapping 0 to 4.
    if (Game.keyPressed[2]) {
      Game.keyPressed[2] = false;
      --this.cursorRow;
      if (this.cursorRow < 0) {
        this.cursorRow = 4;
      }
    } else if (Game.keyPressed[4]) {
      Game.keyPressed[4] = false;
      // Row 0 flips the mode either way and reloads, which resets every index. Rows 1 to 4 step
      // their list back, wrapping 0 to the last entry, e.g. face 0 of 3 entries becomes 2.
      switch(this.cursorRow) {
      case 0:
        if (this.mode == 1) {
          this.mode = 2;
        } else {
          this.mode = 1;
        }

        this.loadItems();
        break;
      case 1:
        --this.hairIndex;
        if (this.hairIndex < 0) {
          this.hairIndex = this.hairs.size() - 1;
        }
        break;
      case 2:
        --this.faceIndex;
        if (this.faceIndex < 0) {
          this.faceIndex = this.faces.size() - 1;
        }
        break;
      case 3:
        --this.shirtIndex;
        if (this.shirtIndex < 0) {
          this.shirtIndex = this.shirts.size() - 1;
        }
        break;
      case 4:
        --this.pantsIndex;
        if (this.pantsIndex < 0) {
          this.pantsIndex = this.pants.size() - 1;
        }
      }

      this.applySelection();
    } else if (Game.keyPressed[6]) {
      Game.keyPressed[6] = false;
      // Same rows as above but stepping forward, so the last entry wraps to 0. An empty list ends
      // at 0, because any index exceeds size - 1 = -1.
      switch(this.cursorRow) {
      case 0:
        if (this.mode == 1) {
          this.mode = 2;
        } else {
          this.mode = 1;
        }

        this.loadItems();
        break;
      case 1:
        ++this.hairIndex;
        if (this.hairIndex > this.hairs.size() - 1) {
          this.hairIndex = 0;
        }
        break;
      case 2:
        ++this.faceIndex;
        if (this.faceIndex > this.faces.size() - 1) {
          this.faceIndex = 0;
        }
        break;
      case 3:
        ++this.shirtIndex;
        if (this.shirtIndex > this.shirts.size() - 1) {
          this.shirtIndex = 0;
        }
        break;
      case 4:
        ++this.pantsIndex;
        if (this.pantsIndex > this.pants.size() - 1) {
          this.pantsIndex = 0;
        }
      }

      this.applySelection();
    } else if (Game.keyPressed[8]) {
      ++this.cursorRow;
      if (this.cursorRow > 4) {
        this.cursorRow = 0;
      }

      Game.keyPressed[8] = false;
    }

    super.update();
  }

  // replaces each worn item with the currently selected one of the same type
  private void applySelection() {
    for(int i = 0; i < GameMidlet.gameData.items.size(); ++i) {
      ItemRef item;
      SpriteDrawer sprite;
      // The sprite is looked up once from the item's original id, so later checks still test that
      // category after a replacement, and each item matches at most one width. This requires
      // CardRegistry.get to return a sprite for every worn id.
      if ((sprite = CardRegistry.get((item = (ItemRef)GameMidlet.gameData.items.elementAt(i)).id)).width2 == 50 && this.hairs.size() != 0) {
        item.id = ((SpriteDrawer)this.hairs.elementAt(this.hairIndex)).frame;
      }

      if (sprite.width2 == 20 && this.shirts.size() != 0) {
        item.id = ((SpriteDrawer)this.shirts.elementAt(this.shirtIndex)).frame;
      }

      if (sprite.width2 == 10 && this.pants.size() != 0) {
        item.id = ((SpriteDrawer)this.pants.elementAt(this.pantsIndex)).frame;
      }

      if (sprite.width2 == 30 && this.faces.size() != 0) {
        item.id = ((SpriteDrawer)this.faces.elementAt(this.faceIndex)).frame;
      }
    }

  }

  public final void paint(Graphics graphics) {
    Game.scene.paintBackground(graphics);
    Game.scene.paintMiddle(graphics);
    Game.scene.paintForeground(graphics);
    Hud.getInstance().paint(graphics);
    Graphics g = graphics;
    ShopScreen screen = this;
    // animTick cycles from 0 to 5, so animTick / 3 stays 0 for three frames and 1 for three,
    // moving both arrows one pixel toward each other and back.
    ++this.animTick;
    if (screen.animTick >= 6) {
      screen.animTick = 0;
    }

    // Mode 1 shows genderNames[0]; any other mode shows genderNames[1].
    TextStyle.regular.drawString(g, screen.mode != 1 ? MenuStrings.genderNames[1] : MenuStrings.genderNames[0], Game.centerX, Game.centerY - 35, 2);
    // Arrow height follows cursorRow at 10 pixels per row, starting beside the mode label.
    Hud.arrows.drawFrame(0, Game.centerX - 30 + screen.animTick / 3, Game.centerY - 34 + screen.cursorRow * 10, 4, g);
    Hud.arrows.drawFrame(0, Game.centerX + 19 - screen.animTick / 3, Game.centerY - 33 + screen.cursorRow * 10, 7, g);
    GameMidlet.gameData.draw(g, Game.centerX, Game.centerY + 15, false);
    // Row 0, or an empty list, leaves the label blank; otherwise the label is a category word plus
    // the selected sprite's name.
    String label = "";
    switch(screen.cursorRow) {
    case 1:
      if (screen.hairs.size() != 0) {
        label = "Tóc " + ((SpriteDrawer)screen.hairs.elementAt(screen.hairIndex)).name;
      }
      break;
    case 2:
      if (screen.faces.size() != 0) {
        label = "mặt " + ((SpriteDrawer)screen.faces.elementAt(screen.faceIndex)).name;
      }
      break;
    case 3:
      if (screen.shirts.size() != 0) {
        label = "áo " + ((SpriteDrawer)screen.shirts.elementAt(screen.shirtIndex)).name;
      }
      break;
    case 4:
      if (screen.pants.size() != 0) {
        label = "Quần " + ((SpriteDrawer)screen.pants.elementAt(screen.pantsIndex)).name;
      }
    }

    TextStyle.regular.drawString(g, label, Game.centerX, Game.centerY + 20, 2);
    TextStyle.regular.drawString(g, "Tên: " + GameMidlet.gameData.name, Game.centerX, Game.centerY + 40, 2);
    TextStyle.regular.drawString(g, "Tiền: " + GameMidlet.gameData.money, Game.centerX, Game.centerY + 53, 2);
    super.paint(graphics);
  }

  static {
    CalraRel.classLoaded("com.i");
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("com.i");
  }

  public static void staticSuperCleaningRoutine() {
    instance = null;
  }

  public ShopScreen() {
  }
}
