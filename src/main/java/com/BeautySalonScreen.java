/*
 * Runs a shop screen that lists priced sprites from CardRegistry.entries for the player to try on
 * and buy. loadCategory fills and price-sorts the lists. tryOn then copies the player's worn items
 * into previewAvatar and does one of two things: it enters preview mode when category % 5 == 2, or
 * it fills a ChatBox tab with one buy button per entry of items. In preview mode, update moves
 * partType and the index in the matching list, initContent puts the highlighted part on
 * previewAvatar, and paint draws it with its name, level and price. useItem checks a choice and
 * opens showBuyMenu, and onBuyResult applies the server's reply.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

import calrarel.CalraRel;

public final class BeautySalonScreen extends GameScreen {

   /**
    * Shared instance made lazily by getInstance; staticSuperCleaningRoutine clears it, so the next
    * getInstance call builds a new screen with fresh soft keys.
    */
   private static BeautySalonScreen instance;
   /**
    * Set by loadCategory. tryOn picks preview mode when category % 5 == 2, so 2 and 7 both
    * preview, while 0 or 3 get the ChatBox button list.
    */
   public int category = 0;
   /**
    * Indices into hairItems, eyeItems and faceItems. partType chooses which list is live: 0 hair,
    * 1 eye, any other value face. loadCategory does not reset these three indices or partType, so
    * they keep their values from the previous visit.
    */
   private int hairIndex = 0;
   private int eyeIndex = 0;
   private int partType = 0;
   private int faceIndex = 0;
   /**
    * Sprites offered as buy buttons outside preview mode. selectItem indexes into this list with
    * the button's index, so it must not change between tryOn and a tap.
    */
   public Vector items;
   private Vector hairItems;
   private Vector eyeItems;
   private Vector faceItems;
   /**
    * Copied from Camera.offsetY each time loadCategory runs.
    */
   private int money;
   private int pageSize = 30;
   private int scrollPos;
   private int selectedIndex;
   private MenuItem closeButton;
   private MenuItem selectButton;
   private boolean dirty;
   /**
    * Built by tryOn as a copy of the player's item ids. Try-on changes land here, so the player's
    * own items change only through onBuyResult.
    */
   private PlayerAvatar previewAvatar;
   /**
    * Set only by tryOn, after previewAvatar exists. update, initContent and paint branch on it, so
    * previewAvatar is never read in preview code before it is built.
    */
   boolean previewing = false;
   /**
    * Counts paint frames in preview and wraps at 8, so animFrame / 4 alternates between 0 and 1
    * every four frames and nudges the arrows by one pixel.
    */
   private int animFrame = 0;
   /**
    * Rebuilt every preview frame in paint as the part name followed by the selected sprite's name.
    */
   String partLabel = "";

   static {
      CalraRel.classLoaded("com.iy");
   }

   public final void show() {
      super.show();
   }

   public static BeautySalonScreen getInstance() {
      if(instance == null) {
         instance = new BeautySalonScreen();
      }

      return instance;
   }

   public BeautySalonScreen() {
      // Both soft keys are made once here. tryOn only moves them into centerSoftKey and
      // rightSoftKey when entering preview.
      this.closeButton = new MenuItem("Đóng", new SalonPreviewCloseAction(this));
      this.selectButton = new MenuItem("Chọn", new SalonPreviewSelectAction(this));
   }

   /**
    * Rebuilds every list from CardRegistry.entries for one category and resets scroll and selection. A
    * sprite qualifies only if either price in offsets is positive, its layer matches the player's or is 0,
    * and its type equals the category.
    */
   public final void loadCategory(int category, PlayerAvatar player) {
      this.category = category;
      this.animFrame = 0;
      this.items = new Vector();
      this.eyeItems = new Vector();
      this.hairItems = new Vector();
      this.faceItems = new Vector();

      // Entries that are not SpriteDrawer are skipped. Each qualifying sprite is tested
      // independently against width2 50, 40 and 30, so a width2 of 50 with width -1 lands in both
      // hairItems and items.
      for(int i = 0; i < CardRegistry.entries.length; ++i) {
         if(CardRegistry.entries[i] instanceof SpriteDrawer) {
            SpriteDrawer sprite = (SpriteDrawer)CardRegistry.entries[i];
            if(sprite != null && (sprite.offsets[0] > 0 || sprite.offsets[1] > 0)) {
               if((player.mode == sprite.layer || sprite.layer == 0) && category == sprite.type) {
                  if(sprite.width2 == 50) {
                     this.hairItems.addElement(sprite);
                  }

                  if(sprite.width2 == 40) {
                     this.eyeItems.addElement(sprite);
                  }

                  // The else binds to this test only, so any non-face sprite with width == -1 also
                  // lands in items, including hair and eye ones.
                  if(sprite.width2 == 30) {
                     this.faceItems.addElement(sprite);
                  } else if(sprite.width == -1) {
                     this.items.addElement(sprite);
                  }
               }
            }
         }
      }

      // Each list is sorted in place by ascending offsets[0]. The return value of sortByPrice is
      // not needed because the same Vector is reordered.
      sortByPrice(this.items);
      sortByPrice(this.eyeItems);
      sortByPrice(this.hairItems);
      sortByPrice(this.faceItems);
      this.money = Camera.offsetY;
      this.dirty = false;
      // Scroll and selection restart at 0 for the new lists.
      this.scrollPos = 0;
      this.selectedIndex = 0;
   }

   /**
    * Exchange sort: for each slot i, any later element with a strictly smaller offsets[0] is
    * swapped in, so slot i ends with the cheapest remaining price. For example, prices [30,10,20]
    * become [10,30,20] on the first pass and [10,20,30] on the second. Equal prices are never
    * swapped. The cost is O(n²) element reads.
    */
   private static Vector sortByPrice(Vector items) {
      int n = items.size();

      for(int i = 0; i < n - 1; ++i) {
         SpriteDrawer a = (SpriteDrawer)items.elementAt(i);

         for(int j = i + 1; j < n; ++j) {
            SpriteDrawer b = (SpriteDrawer)items.elementAt(j);
            if(b.offsets[0] < a.offsets[0]) {
               items.setElementAt(b, i);
               items.setElementAt(a, j);
               a = b;
            }
         }
      }

      return items;
   }

   /**
    * itemId -1 means the purchase failed and nothing is charged or changed. The price is the balance
    * left after the buy: currency 1 sets the xu (money), 2 the lượng (accounts[2]), any other value
    * neither.
    */
   public final void onBuyResult(short itemId, int price, byte currencyType) {
      MathUtil.printLine("on buy item: " + itemId);
      if(itemId == -1) {
         main.Game.showError("Giao dịch không thành công.");
      } else {
         if(currencyType == 1) {
            GameMidlet.gameData.setMoney(price);
         } else if(currencyType == 2) {
            GameMidlet.gameData.accounts[2] = price;
         }

         // CardRegistry.get may return null for an unknown id. In that case the balance is still
         // updated but no item is added.
         SpriteDrawer card = CardRegistry.get(itemId);
         if(card != null) {
            // Items are matched by slot (card.width2): an existing item in that slot just takes the new
            // code, otherwise a new ItemRef is added.
            ItemRef item = CardRegistry.findWorn(card.width2, GameMidlet.gameData.items);
            if(item != null) {
               item.id = itemId;
            } else {
               GameMidlet.gameData.addItem(new ItemRef(itemId));
               // refreshSprites runs right after a new ItemRef is added, and again after
               // setAnimation(11) below, so the player's sprites reflect the bought item in either
               // branch.
               GameMidlet.gameData.refreshSprites();
            }

            GameMidlet.gameData.setAnimation(11);
            GameMidlet.gameData.refreshSprites();
            // The same slot update is mirrored on the try-on copy, so the preview keeps showing
            // what was just bought.
            if(this.previewAvatar != null) {
               item = CardRegistry.findWorn(card.width2, this.previewAvatar.items);
               if(item != null) {
                  item.id = itemId;
               } else {
                  this.previewAvatar.addItem(new ItemRef(itemId));
                  this.previewAvatar.refreshSprites();
               }
            }
         }

         // Reached on any successful reply, even when the card lookup failed.
         GameMidlet.pendingTasks = null;
      }
   }

   /** A row of the world's menu (its "Menu" key after the preview): the world takes it. */
   public final void onIndexChanged(int index) {
      // The world screen is shown first so that the index it receives is handled while it is
      // current.
      ParkScreen.getInstance().show();
      ParkScreen.getInstance().onIndexChanged(index);
   }

   public static void openSalon() {
      // Asks Navigator for the salon with the fixed argument 9; the reply arrives later, not from
      // this call.
      Navigator.getInstance().requestSalon(9);
   }

   public final void initContent() {
      // The scene is updated every frame even in preview, so the background keeps moving behind
      // the preview.
      main.Game.scene.update();
      if(this.previewing) {
         SpriteDrawer selected = null;
         // An index at or beyond its list's size leaves selected null, and the preview then stays
         // unchanged. This happens, for example, when a list is empty.
         if(this.partType == 0) {
            if(this.hairIndex < this.hairItems.size()) {
               selected = (SpriteDrawer)this.hairItems.elementAt(this.hairIndex);
            }
         } else if(this.partType == 1) {
            if(this.eyeIndex < this.eyeItems.size()) {
               selected = (SpriteDrawer)this.eyeItems.elementAt(this.eyeIndex);
            }
         } else if(this.faceIndex < this.faceItems.size()) {
            selected = (SpriteDrawer)this.faceItems.elementAt(this.faceIndex);
         }

         // Apply the highlighted part to the preview avatar
         if(selected != null) {
            ItemRef item = CardRegistry.findWorn(selected.width2, this.previewAvatar.items);
            if(item != null) {
               item.id = selected.frame;
            } else {
               this.previewAvatar.addItem(new ItemRef(selected.frame));
            }
         }
      }

      BeautySalonScreen self = this;
   }

   /**
    * Wraps within the current part's list: stepping back from 0 goes to the last entry, and
    * stepping past the last goes to 0. An empty list stays at 0.
    */
   private void moveSelection(int offset) {
      if(this.partType == 0) {
         this.hairIndex += offset;
         if(this.hairIndex < 0) {
            this.hairIndex = this.hairItems.size() - 1;
         }

         // The "< 0" half catches only an empty list, where the reset above gives size - 1 = -1.
         // For a list of 3, index 2 plus 1 gives 3 and wraps to 0.
         if(this.hairIndex > this.hairItems.size() - 1 || this.hairIndex < 0) {
            this.hairIndex = 0;
            return;
         }
      } else if(this.partType == 1) {
         this.eyeIndex += offset;
         if(this.eyeIndex < 0) {
            this.eyeIndex = this.eyeItems.size() - 1;
         }

         if(this.eyeIndex > this.eyeItems.size() - 1 || this.eyeIndex < 0) {
            this.eyeIndex = 0;
            return;
         }
      } else {
         this.faceIndex += offset;
         if(this.faceIndex < 0) {
            this.faceIndex = this.faceItems.size() - 1;
         }

         if(this.faceIndex > this.faceItems.size() - 1 || this.faceIndex < 0) {
            this.faceIndex = 0;
         }
      }

   }

   /**
    * Cycles partType through 0, 1 and 2. For example, 0 with -1 becomes 2, and 2 with +1 becomes
    * 0.
    */
   private void moveCategory(int offset) {
      this.partType += offset;
      if(this.partType < 0) {
         this.partType = 2;
      }

      if(this.partType > 2) {
         this.partType = 0;
      }

   }

   public final void update() {
      // In preview, only one key is handled per frame because of the else-if chain. Each handled
      // flag is cleared so the same press is not repeated next frame.
      if(this.previewing) {
         if(main.Game.keyPressed[2]) {
            main.Game.keyPressed[2] = false;
            this.moveCategory(-1);
         } else if(main.Game.keyPressed[4]) {
            main.Game.keyPressed[4] = false;
            this.moveSelection(-1);
         } else if(main.Game.keyPressed[6]) {
            main.Game.keyPressed[6] = false;
            this.moveSelection(1);
         } else if(main.Game.keyPressed[8]) {
            this.moveCategory(1);
            main.Game.keyPressed[8] = false;
         }

         if(main.Game.pointerTapped) {
            // Taps count only inside a 120 × 140 box centred on the screen. Taps outside it are
            // ignored.
            if(main.Game.isPointerInRect(main.Game.centerX - 60, main.Game.centerY - 70, 120, 140)) {
               // The tapped row band is 20 px high and starts at centerY - 45 + partType * 5; for
               // example, partType 2 gives centerY - 35. A drag of more than 20 px either way steps the
               // selection; otherwise the centre soft key runs.
               if(main.Game.isPointerInRect(main.Game.centerX - 60, main.Game.centerY - 40 + this.partType * 5 - 5, 120, 20)) {
                  int dx;
                  if((dx = main.Game.pointerX - main.Game.centerX) < -20) {
                     this.moveSelection(-1);
                  } else if(dx > 20) {
                     this.moveSelection(1);
                  } else if(this.centerSoftKey != null) {
                     this.centerSoftKey.action.execute();
                  }
               } else if(main.Game.pointerY < main.Game.centerY - 40 + this.partType * 5 - 5) {
                  this.moveCategory(-1);
               } else {
                  this.moveCategory(1);
               }
            }
         }
      } else {
         // Outside preview, the player's own data animates in place of the try-on controls.
         GameMidlet.gameData.animate();
      }

      super.update();
   }

   protected final void selectItem(int index) {
      // A focused ChatBox entry means the choice is among the variants focused earlier. If the
      // ChatBox was opened from this screen the entry goes through useItem. Otherwise the dialog
      // closes, the item goes to ParkScreen.giveItem, and the ChatBox's right soft key then runs.
      if(ChatBox.focusIndex != -1) {
         SpriteDrawer chosen = (SpriteDrawer)ChatBox.focusItems.elementAt(ChatBox.focusIndex);
         if(ChatBox.previousScreen == getInstance()) {
            this.useItem(chosen.frame);
         } else {
            main.Game.dismissDialog();
            ParkScreen.getInstance().giveItem(chosen.frame);
            ChatBox.getInstance().rightSoftKey.action.execute();
         }
      } else {
         SpriteDrawer chosen = (SpriteDrawer)this.items.elementAt(index);
         // The chosen sprite is appended after its variants from CardRegistry.variants, so it
         // comes last in the focused list that is shown with previewAvatar.
         Vector related = CardRegistry.variants(chosen.frame);
         related.addElement(chosen);
         ChatBox.focus(related, this.previewAvatar);
      }
   }

   public final void useItem(int code) {
      SpriteDrawer cardRef = null;
      // -1 takes the part highlighted in preview from the list chosen by partType. Any other code
      // is looked up in CardRegistry.
      if(code == -1) {
         if(this.partType == 0) {
            cardRef = (SpriteDrawer)this.hairItems.elementAt(this.hairIndex);
         } else if(this.partType == 1) {
            cardRef = (SpriteDrawer)this.eyeItems.elementAt(this.eyeIndex);
         } else {
            cardRef = (SpriteDrawer)this.faceItems.elementAt(this.faceIndex);
         }
      } else {
         cardRef = CardRegistry.get(code);
      }

      ItemRef item;
      // A purchase is refused when the player already wears that exact frame in the same width2
      // slot. It is also refused when resources.level is below the card's level; for example,
      // level 3 against a card level of 5 shows the level message. Only a choice that passes both
      // checks reaches showBuyMenu.
      if((item = CardRegistry.findWorn(cardRef.width2, GameMidlet.gameData.items)) != null && cardRef.frame == item.id) {
         main.Game.showError("Bạn đang sử dụng loại này.");
      } else if(GameMidlet.resources.level < cardRef.level) {
         main.Game.showError("Bạn chưa đủ cấp độ.");
      } else {
         showBuyMenu(cardRef);
      }
   }

   /**
    * When both prices are positive, one option is offered per currency. Otherwise there is a "Có"
    * (yes) entry for each positive price. "Không" is always appended last, so it is the only option
    * when neither price is positive.
    */
   public static void showBuyMenu(BaseSprite item) {
      // Both actions are built up front. offsets[0] pairs with BuyFirstItemAction and offsets[1]
      // with BuySecondItemAction, so prices {0, 5} give one "Có" bound to the second action,
      // followed by "Không".
      BuyFirstItemAction buyCoinAction = new BuyFirstItemAction(item);
      BuySecondItemAction buyGemAction = new BuySecondItemAction(item);
      String msg = null;
      Vector options = new Vector();
      if(item.offsets[0] > 0 && item.offsets[1] > 0) {
         options.addElement(new MenuItem("xu", buyCoinAction));
         options.addElement(new MenuItem("lượng", buyGemAction));
         msg = "Bạn muốn mua vật này bằng gì?";
      } else {
         msg = "Bạn có muốn mua không?";
         if(item.offsets[0] > 0) {
            options.addElement(new MenuItem("Có", buyCoinAction));
         }

         if(item.offsets[1] > 0) {
            options.addElement(new MenuItem("Có", buyGemAction));
         }
      }

      options.addElement(new MenuItem("Không", new NoOpAction(null)));
      main.Game.showOptions(msg, options);
   }

   public final void tryOn(PlayerAvatar player) {
	   // Each ItemRef is new and copies only the id, so try-on edits to previewAvatar.items never
	   // change the player's list. items and category must already be set by loadCategory.
	   this.previewAvatar = new PlayerAvatar();
	   this.previewAvatar.items = new Vector();
      for(int i = 0; i < player.items.size(); ++i) {
         ItemRef item = new ItemRef();
         item.id = ((ItemRef)player.items.elementAt(i)).id;
         this.previewAvatar.addItem(item);
      }

      if(this.category % 5 == 2) {
         this.leftSoftKey = null;
         this.centerSoftKey = this.selectButton;
         this.rightSoftKey = this.closeButton;
         this.previewing = true;
         // Preview mode shows the salon title in a 120 × 140 panel and uses the select and close
         // keys built in the constructor.
         Hud.getInstance().setTitle("Thẩm mỹ viện", 120, 140, 1);
      } else {
         Vector buttons = new Vector();

         for(int i = 0; i < this.items.size(); ++i) {
            // A fresh local per iteration gives each button its own fixed index for IndexedAction
            // and ItemSlot.
            int index = i;
            ItemSlot button = new ItemSlot(this, "Mua", new IndexedAction(this, index), index);
            buttons.addElement(button);
         }

         ChatBox.getInstance().show();
         // The ChatBox is shown before its single tab of buttons is set.
         ChatBox.getInstance().setTabs(new String[]{"Đồ"}, new Vector[]{buttons}, (Vector)null);
      }
   }

   public final void paint(Graphics g) {
      // Scene layers are drawn back to front before any preview overlay.
      main.Game.scene.paintBackground(g);
      main.Game.scene.paintMiddle(g);
      main.Game.scene.paintForeground(g);
      Graphics canvas = g;
      BeautySalonScreen screen = this;
      if(this.previewing) {
         Hud.getInstance().paint(g);
         this.previewAvatar.draw(g, main.Game.centerX - 5, main.Game.centerY - 6, false);
         // The reset at 8 keeps animFrame / 4 at 0 or 1, so the left arrow sits at centerX - 29 or
         // -28 and the right one at centerX + 15 or +14.
         if(screen.animFrame >= 8) {
            screen.animFrame = 0;
         }

         // Both arrows sit at height centerY - 40 + partType * 5, so the marked row drops 5 px for
         // each part type.
         Hud.arrows.drawFrame(0, main.Game.centerX - 29 + screen.animFrame / 4, main.Game.centerY - 40 + screen.partType * 5, 4, canvas);
         Hud.arrows.drawFrame(0, main.Game.centerX + 15 - screen.animFrame / 4, main.Game.centerY - 40 + screen.partType * 5, 7, canvas);
         ++screen.animFrame;
         SpriteDrawer selected = null;
         // The label is rebuilt every frame from the part name plus the selected sprite's name.
         screen.partLabel = "";
         if(screen.partType == 0) {
            if(screen.hairIndex < screen.hairItems.size()) {
               selected = (SpriteDrawer)screen.hairItems.elementAt(screen.hairIndex);
            }

            screen.partLabel = "Tóc ";
         } else if(screen.partType == 1) {
            if(screen.eyeIndex < screen.eyeItems.size()) {
               selected = (SpriteDrawer)screen.eyeItems.elementAt(screen.eyeIndex);
            }

            screen.partLabel = "Mắt ";
         } else {
            if(screen.faceIndex < screen.faceItems.size()) {
               selected = (SpriteDrawer)screen.faceItems.elementAt(screen.faceIndex);
            }

            screen.partLabel = "mặt  ";
         }

         // The text lines at centerY - 2, +14, +29 and +44 are drawn only when the live list has
         // an entry at the current index. Otherwise only the avatar and arrows show.
         if(selected != null) {
            screen.partLabel = screen.partLabel + selected.name;
            TextStyle.regular.drawString(canvas, "Cấp độ sử dụng: " + selected.level, main.Game.centerX, main.Game.centerY + 14, 2);
            TextStyle.regular.drawString(canvas, screen.partLabel, main.Game.centerX, main.Game.centerY - 2, 2);
            TextStyle.regular.drawString(canvas, "Giá: " + main.Game.formatPrice(selected.offsets[0], selected.offsets[1]), main.Game.centerX, main.Game.centerY + 29, 2);
            TextStyle.regular.drawString(canvas, "Tiền: " + GameMidlet.gameData.money, main.Game.centerX, main.Game.centerY + 44, 2);
         }
      }

      // The superclass paints last, over everything drawn here.
      super.paint(g);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.iy");
   }

   /**
    * Dropping the instance makes getInstance build a new screen on its next call.
    */
   public static void staticSuperCleaningRoutine() {
      instance = null;
   }
}
