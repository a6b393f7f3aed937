/*
 * Drives the farm screen. update moves the player's walk target each frame from arrow keys or a
 * tap, or opens an animal's menu when the tap lands on one. Select runs startGame, which uses the
 * held tool or opens the plot menu. Menu rows carry actions that call back into the static
 * startGame and selectIndex. forward rebuilds menuRows, and onIndexChanged resolves the rows that
 * have no action by identity or by position. Shared state: selectedId holds the chosen animal, and
 * EntityRegistry.markerState holds the tool in hand, with -1 meaning none; markerState decides
 * both the right soft key and what Select does.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * The farm (screen 26; Game.screens): the farm map with its plots, animals and the feed put
 * down, the player walking on it (arrows a tile at a time, or a tap on the spot), and the farm's
 * money. Select (StartGameAction) uses the tool in hand, else offers what can be done on the plot
 * under the player: sow, harvest (or take, on a friend's farm), fertilise, spray, weed, the
 * price. A tap on an animal offers what can be done with it (selectIndex): collect its product,
 * feed it, a tonic, sell it, its price. "Menu" (forward): the storage, the shop, more land, one's
 * own details, back to one's own farm, leaving for the park, the friends, the farm's rankings
 * ("Phú nông", "Thần nông"). "Bỏ" puts the tool in hand back.
 */
public final class FarmScreen extends GameScreen {
    /** The animal chosen: its slot. */
    public static int selectedId = -1;
    /**
     * Made once and shown as the right soft key only while markerState is not -1.
     */
    private MenuItem dropItem;
    /**
     * Rebuilt on every forward. onIndexChanged indexes into it, so the two must agree on row
     * order.
     */
    private Vector menuRows = new Vector();
    /**
     * Compared by identity in onIndexChanged. On a friend's farm forward does not reassign it, so
     * it keeps an older row that is no longer in menuRows and never matches.
     */
    private MenuItem shopRow;
    /** The money panel's row (PaymentPanel). */
    private MenuItem payRow;

    static {
        CalraRel.classLoaded("com.FarmScreen");
    }

    public FarmScreen() {
        leftSoftKey = new MenuItem("Menu", new ForwardAction(this));
        centerSoftKey = new MenuItem("Ch\u1ecdn", new StartGameAction(this));
        dropItem = new MenuItem("B\u1ecf", new FarmDropToolAction(this));
    }

    /** Shows screen 26, the farm: inventoryState keeps its number while it is open. */
    public final void show(int screen) {
        // inventoryState is set before show, so the screen is already marked open while it shows.
        GameState.inventoryState = screen;
        show();
    }

    public final void switchTo(int screen) {
        show(screen);
    }

    public final void resume() {
        show();
    }

    public final void update() {
        PlayerAvatar self = GameMidlet.gameData;
        int x = self.targetX;
        int y = self.targetY;
        // Keys are tested in the order 4, 6, 2, 8, so only one step along one axis is taken per
        // frame. Taps in the bottom 24 pixels are ignored here.
        if (Game.keyPressed[4]) {
            x -= GameWorld.tileSize;
        } else if (Game.keyPressed[6]) {
            x += GameWorld.tileSize;
        } else if (Game.keyPressed[2]) {
            y -= GameWorld.tileSize;
        } else if (Game.keyPressed[8]) {
            y += GameWorld.tileSize;
        } else if (Game.pointerTapped && Game.pointerY < Game.screenHeight - 24) {
            // Screen coordinates become world coordinates by adding the camera offset.
            x = Game.pointerX + Camera.offsetX;
            y = Game.pointerY + Camera.offsetY;
            for (int i = 0; i < EntityRegistry.animals.size(); i++) {
                MovingSprite animal = (MovingSprite) EntityRegistry.animals.elementAt(i);
                // The hit box is within 15 px of drawX and from 30 px above to 5 px below drawY.
                // For an animal at drawY 100, a tap at y 75 hits and a tap at y 106 misses.
                if (Math.abs(animal.drawX - x) < 15 && y > animal.drawY - 30 && y < animal.drawY + 5) {
                    // Clearing the tap keeps it from being used again. The return also skips the
                    // move and super.update for this frame.
                    Game.pointerTapped = false;
                    showAnimalMenu(animal);
                    return;
                }
            }
        }
        // A step into an unwalkable spot is dropped, and the target stays where it was.
        if ((x != self.targetX || y != self.targetY) && GameWorld.isWalkable(x, y)) {
            self.targetX = x;
            self.targetY = y;
        }
        // Assigned every frame, so the "Bỏ" key appears and vanishes as soon as a tool is taken up
        // or put back.
        rightSoftKey = EntityRegistry.markerState != -1 ? dropItem : null;
        super.update();
    }

    /** The farm keeps moving and its clock runs while a box or a menu is open over it. */
    public final void initContent() {
        Game.scene.update();
        Camera.getInstance().followPlayer();
        EntityRegistry.follow();
        // The registry's slower clock runs on every twentieth game tick.
        if (Game.tick % 20 == 0) {
            EntityRegistry.tick();
        }
    }

    public final void paint(Graphics g) {
        Game.scene.paintBackground(g);
        g.translate(-g.getTranslateX() - Camera.offsetX, -g.getTranslateY() - Camera.offsetY);
        for (int i = 0; i < GameWorld.placedItems.size(); i++) {
            PlacedItem feed = (PlacedItem) GameWorld.placedItems.elementAt(i);
            // Feed put down is drawn before paintMiddle, so the sprites drawn there cover it.
            EntityRegistry.itemSprites.drawFrame(feed.frame, feed.x, feed.y, 0, 3, g);
        }
        Game.scene.paintMiddle(g);
        Game.scene.paintForeground(g);
        TextStyle.label.drawString(g, EntityRegistry.isOwn() ? "N\u00f4ng tr\u1ea1i" : "Th\u0103m n\u00f4ng tr\u1ea1i", 5, 2, 0);
        TextStyle.body.drawString(g, "TK: " + Game.formatMoney(GameMidlet.gameData.accounts[1]), 5, 4 + TextStyle.label.getHeight(), 0);
        super.paint(g);
    }

    /** Select: the tool in hand is used, else the plot under the player (or the animal chosen there). */
    public static void startGame(FarmScreen owner) {
        // The plot is looked up first but is ignored while a tool is held.
        CropPlot plot = EntityRegistry.plotAtCursor();
        if (EntityRegistry.markerState != -1) {
            // The held tool is used on the animal found by selectedId, the animal last tapped.
            EntityRegistry.getInstance().useHeld(MovingSprite.findByKind(EntityRegistry.animals, selectedId));
        } else if (plot != null) {
            owner.showPlotMenu(plot);
        }
    }

    private void showPlotMenu(CropPlot plot) {
        EntityRegistry registry = EntityRegistry.getInstance();
        boolean own = EntityRegistry.isOwn();
        Vector rows = new Vector();
        // cropId -1 marks an empty plot. On a friend's farm an empty plot opens nothing, and on
        // one's own farm with no seeds only a message shows.
        if (plot.cropId == -1) {
            Vector seeds = EntityRegistry.getSeeds();
            if (!own) {
                return;
            }
            if (seeds.size() == 0) {
                Game.showMessage("B\u1ea1n ch\u01b0a c\u00f3 h\u1ea1t gi\u1ed1ng.");
                return;
            }
            for (int i = 0; i < seeds.size(); i++) {
                Entry seed = (Entry) seeds.elementAt(i);
                // PlantSeedAction receives the seed's index in getSeeds, so that list must keep
                // its order until the row is chosen.
                rows.addElement(new PaintItemButton(this, seed.name, new PlantSeedAction(registry, i), seed));
            }
            Game.showOptions("Gieo h\u1ea1t", rows);
            return;
        }
        SpriteData crop = GameState.getSprite(plot.cropId);
        // The harvest row appears once growthTime reaches originX * 60. With originX 5, the row is
        // missing at 299 and shows at 300.
        if (plot.growthTime >= crop.originX * 60) {
            rows.addElement(new MenuItem(own ? "Thu ho\u1ea1ch" : "L\u1ea5y tr\u1ed9m", new DelegatingAction(registry, plot)));
        }
        // Slots 0 to 2 pair farmItemNames[slot] with tools 101 to 103. The animal menu uses slot 3
        // with tool 104.
        for (int slot = 0; slot < 3; slot++) {
            rows.addElement(new MenuItem(MenuStrings.farmItemNames[slot], new ItemUseCommand(registry, EntityRegistry.getTool(101 + slot), slot)));
        }
        rows.addElement(new MenuItem("Gi\u00e1", new SelectIndexAction(this, 5)));
        Game.showOptions(crop.name, rows);
    }

    private void showAnimalMenu(MovingSprite animal) {
        EntityRegistry registry = EntityRegistry.getInstance();
        // animal.x is kept as selectedId, and selectIndex and startGame use it to find the animal
        // again through findByKind.
        selectedId = animal.x;
        GameWorld.selectedEntity = animal;
        Vector rows = new Vector();
        // On a friend's farm only the price row is offered.
        if (EntityRegistry.isOwn()) {
            // Collect shows only when bubbleFlags[1] is set, and feed only while the animal is
            // waiting.
            if (animal.bubbleFlags[1]) {
                rows.addElement(new MenuItem("Thu ho\u1ea1ch", new SelectIndexAction(this, 0)));
            }
            if (animal.waiting) {
                rows.addElement(new MenuItem("Cho \u0103n", new SelectIndexAction(this, 1)));
            }
            rows.addElement(new MenuItem(MenuStrings.farmItemNames[3], new ItemUseCommand(registry, EntityRegistry.getTool(104), 3)));
            rows.addElement(new MenuItem("B\u00e1n", new SelectIndexAction(this, 3)));
        }
        rows.addElement(new MenuItem("Gi\u00e1", new SelectIndexAction(this, 4)));
        Game.showOptions(GameState.getConfig(animal.kind).name, rows);
    }

    /**
     * A choice about the animal chosen: 0 collect its product, 1 feed it (a chicken's feed is
     * taken in hand to put down; the others' troughs are filled), 3 sell it, 4 its price; 5 the
     * price of the crop under the player.
     */
    public static void selectIndex(FarmScreen owner, int index) {
        // The animal is looked up before branching, even for index 5, which does not use it.
        MovingSprite animal = MovingSprite.findByKind(EntityRegistry.animals, selectedId);
        if (index == 5) {
            FarmNetwork.getInstance().requestPlantPrice(EntityRegistry.plotAtCursor().cropId);
        } else if (index == 0) {
            FarmNetwork.getInstance().harvestAnimal(EntityRegistry.current, selectedId);
        } else if (index == 1 && animal.kind == 50) {
            // For kind 50, feed is taken in hand as tool 107 in slot 2 and put down later through
            // startGame.
            EntityRegistry.selectTool(EntityRegistry.getInstance(), 107, 2);
        } else if (index == 1) {
            // The feed tool id is 57 + kind. For kind 52 this is tool 109, with question
            // animalFeedQuestions[1] and flag 2.
            Entry feed = EntityRegistry.getTool(57 + animal.kind);
            if (feed.quantity <= 0) {
                Game.showAlert("\u0110\u00e3 h\u1ebft " + feed.name);
            } else {
                Game.showConfirm(MenuStrings.animalFeedQuestions[animal.kind - 51], new SetFlagAction(owner, animal.kind - 50));
            }
        } else if (index == 3) {
            Game.showConfirm("B\u1ea1n mu\u1ed1n b\u00e1n " + GameState.getConfig(animal.kind).name + " kh\u00f4ng ?", new SubmitByteAction(owner, animal.kind));
        } else if (index == 4) {
            FarmNetwork.getInstance().requestAnimalPrice(selectedId, animal.kind);
        }
    }

    /** The farm's menu. */
    public final void forward() {
        EntityRegistry registry = EntityRegistry.getInstance();
        // Own farm: storage, shop and more land, then six shared rows, nine in all. A friend's
        // farm: the back row, then the same six, seven in all.
        menuRows = new Vector();
        if (EntityRegistry.isOwn()) {
            menuRows.addElement(new MenuItem("T\u00fai \u0111\u1ed3", new FirstTabCommand(registry)));
            menuRows.addElement(shopRow = new MenuItem("C\u1eeda h\u00e0ng", null));
            menuRows.addElement(new MenuItem("M\u1edf r\u1ed9ng \u0111\u1ea5t", new ConfirmAction(registry)));
        } else {
            menuRows.addElement(new MenuItem("V\u1ec1 n\u00f4ng tr\u1ea1i", null));
        }
        menuRows.addElement(new MenuItem("B\u1ea3n th\u00e2n", new FarmSelfInfoAction(registry)));
        menuRows.addElement(new MenuItem("R\u1eddi n\u00f4ng tr\u1ea1i", new LeaveFarmAction(this)));
        menuRows.addElement(payRow = new MenuItem("T\u00e0i kho\u1ea3n", null));
        menuRows.addElement(new MenuItem(MenuStrings.friendRankNames[0], new FarmFriendsAction(this)));
        menuRows.addElement(new MenuItem(MenuStrings.friendRankNames[3], null));
        menuRows.addElement(new MenuItem(MenuStrings.friendRankNames[4], null));
        Game.showOptions("N\u00f4ng tr\u1ea1i", menuRows);
    }

    /** The menu's rows without an action: the shop, the money panel, the rankings (the last two), or back to one's own farm. */
    public final void onIndexChanged(int index) {
        // On one's own farm, index 7 goes to closeHud and index 8 to closeMenu. Any other index
        // not matched above enters the room of gameData.userId.
        if (menuRows.elementAt(index) == shopRow) {
            EntityRegistry.getInstance().showShop();
        } else if (menuRows.elementAt(index) == payRow) {
            // The money panel (PaymentPanel) opens with the top-up packs (AppConfig 101).
            Game.showWaitDialog();
            Navigator.getInstance().requestPacks();
        } else if (index == menuRows.size() - 2) {
            FriendManager.getInstance().closeHud();
        } else if (index == menuRows.size() - 1) {
            FriendManager.getInstance().closeMenu();
        } else {
            EntityRegistry.getInstance().enterRoom(GameMidlet.gameData.userId);
        }
    }

    /** Puts the tool in hand back. */
    public final void reset() {
        // Clearing slot 0 is what sets the tool in hand back to none.
        EntityRegistry.clearSlot(EntityRegistry.getInstance(), (byte) 0);
    }

    /** Leaves the farm for the park. */
    public static void exit() {
        // inventoryState and markerState are reset before the park join, so no tool in hand is
        // carried out of the farm.
        GameState.inventoryState = 0;
        EntityRegistry.markerState = -1;
        Game.showLoading("\u0110ang v\u00e0o " + MenuStrings.areaTypeNames[3] + "...");
        FishingPacketSender.getInstance().sendJoinPark(9, -1);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.FarmScreen");
        // Unlike FarmNetwork's version, this also resets the chosen animal.
        selectedId = -1;
    }

    public static void staticSuperCleaningRoutine() {
        selectedId = -1;
    }
}
