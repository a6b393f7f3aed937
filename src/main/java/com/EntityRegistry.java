/*
 * Drives the farm from the server's farm packets and keeps all farm state in static fields, with
 * one instance used as the packet target and the owner of menu actions. open loads the art and the
 * farm map and must run before loadFarm, which lays the plots on the field and puts the animals
 * into the world; tick then advances growth each second between reports. Player actions go out
 * through FarmNetwork, and the replies come back through updatePlot, applyPlotAction, setPlotTimer
 * and the animal setters. Storage and shop are tabbed ChatBox lists whose actions call back into
 * this class.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * The farm's controller (PacketDispatcher hands it the farm's packets) and the farm's art. It
 * holds the farm shown (current, its owner's id): its plots (CropPlot, laid out on the field of
 * the farm map 24, four to a row), its animals, the chicken feed put down (items), what the
 * player's farm holds (seeds, products, tools), the tool in hand (marker) and the plot under the
 * player (cursor). A clock (tick, each second) grows the crops and ripens the animals' products
 * between the server's reports. Its boxes are the storage (showTab) and the shop (showShop).
 */
public class EntityRegistry {
    /**
     * Created on first use by getInstance; staticSuperCleaningRoutine drops it, so the next call
     * makes a new one.
     */
    private static EntityRegistry instance;
    /** Where the field starts on the farm map, in cells. */
    private static final int FIELD_X = 14;
    /**
     * With 24-pixel cells, the first plot sits at x 348 and y 240.
     */
    private static final int FIELD_Y = 9;

    /** The animals by kind - 50, young (0) and grown (1); four frames a sheet. */
    public static TileSheet[][] sprites;
    /** Over the chosen animal: 0 hungry, 1 its product is ready. */
    public static TileSheet iconSprite;
    /** The chicken coop, empty and with eggs (also images: images[1] is the egg icon). */
    public static Image[] chaserImages;
    public static Image[] images;
    /** The barn, empty and with milk (also productSprites: frame 1 is the milk icon). */
    public static TileSheet guestSheet;
    public static TileSheet productSprites;
    /** The dog's bowl: 0 empty, 1 filled. */
    public static TileSheet singleSeatSheet;
    /** The troughs: 0 empty, 1 the cow's filled, 2 the pig's filled. */
    public static TileSheet doubleSeatSheet;
    /** The farm's sign. */
    public static Image frameImage;
    /** The farm items by id - 101 (the tool in hand, the storage's and the shop's rows). */
    public static TileSheet itemSprites;
    public static TileSheet itemIcons;
    public static TileSheet markerSheet;
    /** The tool in hand: its frame, and -1 for none (else 2). */
    public static int markerFrame;
    public static int markerState = -1;
    /** Pest (0) and weed (1) on a plot, and over the plot under the player. */
    public static Image[] iconImages;
    public static TileSheet iconSheet;
    /** The menu icons (also buttonSheet). */
    public static TileSheet icons;
    public static TileSheet buttonSheet;
    /** The animal types, by their place in the shop. */
    public static TileSheet animalSprites;

    /**
     * Each animal is also in GameWorld.entities; loadFarm removes the old ones from there before
     * this list is replaced.
     */
    public static Vector animals = new Vector();
    /**
     * Feed put down, each item also in GameWorld.placedItems; its size counts against the feed
     * held in useHeld.
     */
    public static Vector items = new Vector();
    /**
     * Plots in the server's order: a plot's index is its number in every plot packet and request,
     * and it also fixes the plot's cell on the field.
     */
    public static Vector plots = new Vector();
    /**
     * The cell under the player, set by follow and matched by plotAtCursor.
     */
    public static Point3 cursor = new Point3();
    /** The farm shown: its owner's id. */
    public static int current = -1;
    private static Vector seeds = new Vector();
    private static Vector products = new Vector();
    private static Vector tools = new Vector();
    /** The id of the tool in hand, and of the seed being planted. */
    private static int heldTool;
    /**
     * selectIndex must set it before setPlotTimer reads it when the planting reply arrives.
     */
    private static int plantingSeed;
    /**
     * Seconds counted by tick; every 60th second ripens the animals' products.
     */
    private static int seconds;
    /**
     * The world object of spriteType -2 found by open; follow moves it beside the player.
     */
    private static WorldObject marker;
    public long lastActionTime;

    static {
        CalraRel.classLoaded("com.fb");
    }

    public static EntityRegistry getInstance() {
        if (instance == null) {
            instance = new EntityRegistry();
        }
        return instance;
    }

    private static TileSheet sheet(String name, int rows) {
        // Splits the image into rows frames of full width: a 40-pixel-high image with 2 rows gives
        // 20-pixel frames.
        Image image = ResourceLoader.loadImage(name);
        return new TileSheet(image, image.getWidth(), image.getHeight() / rows);
    }

    private static void loadArt() {
        // Art loads only once; staticSuperCleaningRoutine nulls sprites, so the next open loads it
        // again.
        if (sprites != null) {
            return;
        }
        // Every image comes from the pack opened here and closed at the end, so each loadImage
        // call must stay between the two.
        ResourceLoader.open("/farm.av");
        sprites = new TileSheet[4][2];
        for (int k = 0; k < 4; k++) {
            for (int s = 0; s < 2; s++) {
                sprites[k][s] = sheet("a" + k + s, 4);
            }
        }
        iconSprite = sheet("bubble", 2);
        // Chained assignments make the paired names share one array or sheet, so either name reads
        // the same art.
        chaserImages = images = new Image[] {ResourceLoader.loadImage("coop0"), ResourceLoader.loadImage("coop1")};
        guestSheet = productSprites = sheet("barn", 2);
        singleSeatSheet = sheet("bowl", 2);
        doubleSeatSheet = sheet("trough", 3);
        frameImage = ResourceLoader.loadImage("sign");
        itemSprites = itemIcons = markerSheet = sheet("items", 10);
        iconImages = new Image[] {ResourceLoader.loadImage("pest"), ResourceLoader.loadImage("weed")};
        iconSheet = sheet("bugs", 2);
        icons = buttonSheet = sheet("icons", 12);
        animalSprites = sheet("animals", 4);
        ResourceLoader.close();
    }

    /** What the player's farm holds (60): seeds, products in storage, and tools (ids over 100). */
    public static void setInventory(Vector seedList, Vector stored, Vector special) {
        // The lists passed in are kept as they are, not copied, and their entries are named in
        // place.
        seeds = seedList;
        products = stored;
        tools = special;
        for (int i = 0; i < seeds.size(); i++) {
            Entry seed = (Entry) seeds.elementAt(i);
            seed.name = GameState.getSprite(seed.id).name;
        }
        for (int i = 0; i < products.size(); i++) {
            Entry product = (Entry) products.elementAt(i);
            // Ids under 50 are crops, named from their sprite entry and priced from its flags; the
            // others take the config's name and the shop item's first price.
            if (product.id < 50) {
                product.name = GameState.getSprite(product.id).name;
                product.prices[0] = GameState.getSprite(product.id).flags;
            } else {
                product.name = GameState.getConfig(product.id).name;
                product.prices[0] = GameState.getItem(product.id).prices[0];
            }
        }
        for (int i = 0; i < tools.size(); i++) {
            Entry tool = (Entry) tools.elementAt(i);
            tool.name = toolName(tool.id);
        }
    }

    /** A farm item's name; 107-110 are the animals' feeds. */
    private static String toolName(int id) {
        // Names start at 101: id 101 is index 0 and 107 is index 6, with the feed prefix added.
        return (id > 106 ? "Th\u1ee9c \u0103n cho " : "") + MenuStrings.farmItemNames[id - 101];
    }

    public static Vector getSeeds() {
        return seeds;
    }

    public static Vector getProducts() {
        return products;
    }

    public static Vector getItems() {
        return tools;
    }

    /** The tool of this id the farm holds; one of quantity 0 when it holds none. */
    public static Entry getTool(int id) {
        for (int i = 0; i < tools.size(); i++) {
            if (((Entry) tools.elementAt(i)).id == id) {
                return (Entry) tools.elementAt(i);
            }
        }
        // The entry built here is not added to tools, so every miss builds a new entry with the
        // name the real one would have.
        Entry none = new Entry();
        none.id = (short) id;
        none.name = toolName(id);
        return none;
    }

    /** Counts the animals whose product is ready, which the coop (chickens) and the barn (cows) show. */
    public static void refresh() {
        int eggs = 0;
        int milk = 0;
        for (int i = 0; i < animals.size(); i++) {
            MovingSprite animal = (MovingSprite) animals.elementAt(i);
            // Only kind 50 counts as eggs and kind 51 as milk; other kinds are not counted even
            // when their product is ready.
            if (animal.bubbleFlags[1] && animal.kind == 50) {
                eggs++;
            } else if (animal.bubbleFlags[1] && animal.kind == 51) {
                milk++;
            }
        }
        ChasingSprite.activeCount = eggs;
        GuestSprite.count = milk;
    }

    /** Reloads this farm (61). */
    public static void refresh(int farmId) {
        FarmNetwork.getInstance().joinRoom(farmId);
    }

    /** The camera on the player. */
    public static void resetView() {
        Camera.clampOffsets(GameWorld.mapTypes[GameWorld.mapId]);
        Camera.snapToTarget();
    }

    /**
     * A farm is entered: the farm map with the player at its gate, its troughs empty, no feed put
     * down and no animals yet (the farm's packets follow).
     */
    public static void open() {
        // Order matters: the art and map 24 load first, then the player is placed at the gate and
        // added to the map's entities, then the seat and marker objects are looked up among the
        // map's objects.
        loadArt();
        GameWorld.load(24);
        GameWorld.mode = 10;
        GameMidlet.gameData.setPosition(300, 260);
        GameWorld.entities.addElement(GameMidlet.gameData);
        for (int i = 0; i < GameWorld.objects.size(); i++) {
            WorldObject object = (WorldObject) GameWorld.objects.elementAt(i);
            Point3 at = new Point3(object.x, object.y);
            // Objects are told apart by negative spriteType: -4, -5 and -6 give GuestSprite's
            // three seats, -2 the tool marker, and any other object is left alone.
            if (object.spriteType == -4) {
                GuestSprite.seatB = at;
            } else if (object.spriteType == -5) {
                GuestSprite.seatA = at;
            } else if (object.spriteType == -6) {
                GuestSprite.seatC = at;
            } else if (object.spriteType == -2) {
                marker = object;
            }
        }
        // All four seat flags are cleared to match the empty troughs and bowl on entry.
        for (int i = 0; i < 4; i++) {
            MovingSprite.occupiedSeats[i] = false;
        }
        animals.removeAllElements();
        items.removeAllElements();
        // A new empty list replaces plots, so the old list object itself is not emptied.
        plots = new Vector();
    }

    /** A farm (61), -1 when there is none: its plots take their places on the field, its animals walk in. */
    public final void loadFarm(int farmId, Vector newPlots, Vector newAnimals) {
        // Loading is hidden first so that the missing-farm message can be seen; for -1, current
        // and the old plots are left untouched.
        Game.hideLoading();
        if (farmId == -1) {
            Game.showMessage("N\u00f4ng tr\u1ea1i kh\u00f4ng t\u1ed3n t\u1ea1i.");
            return;
        }
        current = farmId;
        // The old plots leave GameWorld.objects before the list is replaced; otherwise they would
        // stay in the world next to the new ones.
        for (int i = 0; i < plots.size(); i++) {
            GameWorld.objects.removeElement(plots.elementAt(i));
        }
        plots = newPlots;
        for (int i = 0; i < plots.size(); i++) {
            CropPlot plot = (CropPlot) plots.elementAt(i);
            // Four plots per row: plot 5 goes to cell (15, 10) and is placed at x 372 and y 264,
            // the cell's bottom edge.
            plot.plotX = FIELD_X + i % 4;
            plot.plotY = FIELD_Y + i / 4;
            plot.x = plot.plotX * 24 + 12;
            plot.y = plot.plotY * 24 + 24;
            grow(plot);
            GameWorld.objects.addElement(plot);
        }
        for (int i = 0; i < animals.size(); i++) {
            GameWorld.entities.removeElement(animals.elementAt(i));
        }
        animals = newAnimals;
        for (int i = 0; i < animals.size(); i++) {
            MovingSprite animal = (MovingSprite) animals.elementAt(i);
            // Progress of 100 or more shows the grown sheet (frame 1), anything less the young
            // one.
            animal.frameIndex = animal.progress < 100 ? 0 : 1;
            GameWorld.entities.addElement(animal);
        }
        // Recounts the ready products for the coop and the barn.
        refresh();
    }

    /** The crop's frame: its growth in sevenths, 6 once ripe. */
    private static void grow(CropPlot plot) {
        // An empty plot (cropId -1) keeps its frame. originX is read as hours: with originX 2 the
        // crop needs 120 minutes, so at 50 minutes it gets frame 50*6/120 = 2, and at 120 minutes
        // or more frame 6.
        if (plot.cropId != -1) {
            int minutes = GameState.getSprite(plot.cropId).originX * 60;
            plot.ownerId = plot.growthTime >= minutes ? 6 : plot.growthTime * 6 / minutes;
        }
    }

    /** One second of the farm: the crops grow; each minute the animals' products ripen. */
    public static void tick() {
        seconds++;
        for (int i = 0; i < plots.size(); i++) {
            CropPlot plot = (CropPlot) plots.elementAt(i);
            if (plot.cropId != -1) {
                // plantedAt counts seconds and growthTime holds its whole minutes: 125 seconds
                // give 2.
                plot.plantedAt++;
                plot.growthTime = (short) (plot.plantedAt / 60);
                grow(plot);
            }
        }
        // The loop runs only when seconds reaches a multiple of 60, so an animal's elapsedTime
        // counts minutes.
        for (int i = 0; seconds % 60 == 0 && i < animals.size(); i++) {
            MovingSprite animal = (MovingSprite) animals.elementAt(i);
            animal.elapsedTime++;
            // Only kinds up to 51 ripen here, and only when not waiting; timeLimit is read as
            // hours, so a limit of 2 ripens at 120 minutes.
            if (animal.kind <= 51 && !animal.waiting && animal.elapsedTime >= GameState.getConfig(animal.kind).timeLimit * 60) {
                animal.bubbleFlags[1] = true;
            }
        }
        refresh();
    }

    /** The cell under the player's feet, and the tool in hand beside the player. */
    public static void follow() {
        PlayerAvatar self = GameMidlet.gameData;
        // The y - 1 puts a player standing on a cell's bottom edge into that cell: at y 264, (264
        // - 1) / 24 gives row 10, the row of a plot placed at 264.
        cursor.posX = self.x / 24;
        cursor.posY = (self.y - 1) / 24;
        if (marker != null) {
            // The tool is drawn 12 pixels ahead of the player on the facing side and 20 pixels
            // above the feet.
            marker.x = self.x + (self.facing == 0 ? 12 : -12);
            marker.y = self.y - 20;
        }
    }

    /** The plot under the player, or null. */
    public static CropPlot plotAtCursor() {
        for (int i = 0; i < plots.size(); i++) {
            CropPlot plot = (CropPlot) plots.elementAt(i);
            // Returns the first plot on the cursor's cell; loadFarm gives each plot its own cell,
            // so at most one matches.
            if (plot.plotX == cursor.posX && plot.plotY == cursor.posY) {
                return plot;
            }
        }
        return null;
    }

    /** The farm shown is the player's own. */
    public static boolean isOwn() {
        return current == GameMidlet.gameData.userId;
    }

    /** A purchase (62 farm items and seeds, 71 animals): the balance of that currency after it. */
    public static void applyItemResult(Entry item, int value, byte currency) {
        // The server's balance replaces the stored one for that currency. The name comes from the
        // sprites under id 50, the configs under 100, and the farm item names above; a quantity
        // above 0 adds its count, such as x10.
        GameMidlet.gameData.accounts[currency] = value;
        String name = item.id < 50 ? GameState.getSprite(item.id).name
                : item.id < 100 ? GameState.getConfig(item.id).name : toolName(item.id);
        Game.showMessage("\u0110\u00e3 mua " + name + (item.quantity > 0 ? " x" + item.quantity : "") + ".");
    }

    /** The produce is sold (63): the farm's money and the storage used after it. */
    public static void applyCounters(int money, int used) {
        GameMidlet.gameData.accounts[1] = money;
        GameMidlet.gameData.storageLevel = used;
    }

    /** A plot harvested (64): state -1 empties it; else the times it has been taken from. */
    public final void updatePlot(byte index, byte state) {
        // State -1 empties the plot. Any other state is stored, and if an animal is a Sheep, the
        // first one found bites and no message is shown.
        CropPlot plot = (CropPlot) plots.elementAt(index);
        if (state == -1) {
            plot.cropId = -1;
            Game.showMessage("\u0110\u00e3 thu ho\u1ea1ch.");
            return;
        }
        plot.state = state;
        for (int i = 0; i < animals.size(); i++) {
            if (animals.elementAt(i) instanceof Sheep) {
                ((Sheep) animals.elementAt(i)).bite();
                return;
            }
        }
        Game.showMessage("B\u1ea1n \u0111\u00e3 l\u1ea5y \u0111\u01b0\u1ee3c n\u00f4ng s\u1ea3n.");
    }

    /** A farm item used on a plot (65): 101 fertiliser (arg: the hours it grew), 102 pests, 103 weeds gone. */
    public static void applyPlotAction(byte index, byte action, byte arg) {
        CropPlot plot = (CropPlot) plots.elementAt(index);
        if (action == 101) {
            // arg is hours: 2 adds 7200 seconds, which becomes 120 more minutes of growth before
            // the frame is recomputed.
            plot.plantedAt += arg * 3600;
            plot.growthTime = (short) (plot.plantedAt / 60);
            grow(plot);
        } else if (action == 102) {
            plot.hasPest = false;
        } else if (action == 103) {
            plot.hasWeed = false;
        }
    }

    /** A farm item used on an animal (65): 104 tonic (arg: its growth after), 107-110 fed. */
    public static void applyAnimalAction(byte index, byte action, byte arg) {
        // The animal is found with findByKind on index, as in the other animal replies. Tonic
        // (104) sets progress and with it the sheet; any other action counts as feeding and clears
        // waiting and the hungry bubble.
        MovingSprite animal = MovingSprite.findByKind(animals, index);
        if (action == 104) {
            animal.progress = arg;
            animal.frameIndex = animal.progress < 100 ? 0 : 1;
        } else {
            animal.waiting = false;
            animal.bubbleFlags[0] = false;
        }
    }

    /** A seed planted (66): the plot's crop starts growing. */
    public static void setPlotTimer(byte index, short timer) {
        CropPlot plot = (CropPlot) plots.elementAt(index);
        // timer is the minutes already grown, and plantedAt keeps it in seconds (timer * 60) so
        // that tick continues from there; the pest, weed and water marks are cleared for the new
        // crop.
        plot.cropId = plantingSeed;
        plot.growthTime = timer;
        plot.plantedAt = timer * 60;
        plot.progress = 100;
        plot.state = 0;
        plot.hasPest = plot.hasWeed = plot.hasWater = false;
        grow(plot);
    }

    /** The farm shown has changed (67): it is loaded again. */
    public final void refreshFarm() {
        refresh(current);
    }

    public final void showNotice(String text) {
        Game.showMessage(text);
    }

    /** A plot of land bought (70): the balance of that currency, and the plots the farm has now. */
    public static void applyTransaction(int value, int count, byte currency) {
        GameMidlet.gameData.accounts[currency] = value;
        Game.showMessage("N\u00f4ng tr\u1ea1i c\u00f3 " + count + " \u00f4 \u0111\u1ea5t.");
    }

    /** An animal's price (72). */
    public final void setSlotName(byte slot, String text) {
        // The text is stored on the animal as its label and is also shown as a message.
        MovingSprite.findByKind(animals, slot).label = text;
        Game.showMessage(text);
    }

    /** An animal sold (73): the farm's money after it. */
    public static void setAnimalValue(byte index, int money) {
        GameMidlet.gameData.accounts[1] = money;
        Game.showMessage("\u0110\u00e3 b\u00e1n " + GameState.getConfig(MovingSprite.findByKind(animals, index).kind).name + ".");
    }

    /** An animal's product collected (74): its cycle starts again. */
    public static void setAnimalTimer(byte index, short timer) {
        MovingSprite animal = MovingSprite.findByKind(animals, index);
        // elapsedTime takes the server's minutes and the ready bubble goes off, so refresh drops
        // the animal from the coop or barn count.
        animal.elapsedTime = timer;
        animal.bubbleFlags[1] = false;
        refresh();
        Game.showMessage("\u0110\u00e3 thu ho\u1ea1ch t\u1eeb " + GameState.getConfig(animal.kind).name + ".");
    }

    /** Goes to a friend's farm (or back to one's own): from outside the farm it is entered. */
    public final void enterRoom(int id) {
        Game.showLoading("\u0110ang v\u00e0o n\u00f4ng tr\u1ea1i...");
        // With inventoryState 0 the farm is entered through the Navigator; any other value opens
        // the farm map here and joins the farm directly.
        if (GameState.inventoryState == 0) {
            Navigator.getInstance().enterFarm(id);
        } else {
            open();
            FarmNetwork.getInstance().joinRoom(id);
        }
    }

    /** A trough or bowl stays filled while an animal of its kind is still hungry. */
    public static void updateSeats() {
        // k runs from 1 to 3 for kinds 51 to 53, and seat 0 is never touched. The &= can only
        // clear a seat: it empties when no animal of that kind is waiting and is never filled
        // here.
        for (int k = 1; k < 4; k++) {
            boolean hungry = false;
            for (int i = 0; i < animals.size(); i++) {
                MovingSprite animal = (MovingSprite) animals.elementAt(i);
                hungry |= animal.kind == 50 + k && animal.waiting;
            }
            MovingSprite.occupiedSeats[k] &= hungry;
        }
    }

    /** An animal of kind 50 + k has eaten at its trough: one feed of its kind is used (65). */
    public static void serveGuest(int k, int slot) {
        // Feed ids follow the animal kinds: k 1 (kind 51) uses item 108, so kind 50 + k eats item
        // 107 + k.
        FarmNetwork.getInstance().useItemAt(current, 107 + k, slot);
    }

    /** A chicken has eaten the feed put down. */
    public static void spawn(int k, int slot) {
        serveGuest(k, slot);
    }

    /** Takes a tool from the storage into the hand (mode 2); Select then uses it. */
    public static void selectTool(EntityRegistry owner, int id, int mode) {
        // markerFrame picks the tool's frame in the items sheet, so id 104 is frame 3; screen 26
        // is shown next.
        heldTool = id;
        markerFrame = id - 101;
        markerState = mode;
        Game.screens.show(26);
    }

    /** Puts the tool in hand back. */
    public static void clearSlot(EntityRegistry owner, byte slot) {
        // Only markerState changes; heldTool keeps its id.
        markerState = -1;
    }

    /**
     * Select with a tool in hand: chicken feed (107) is put down at the player's feet; another
     * tool is used on the plot under the player or the animal chosen.
     */
    public final void useHeld(MovingSprite animal) {
        if (heldTool == 107) {
            // Feed already put down counts against the stock: with 3 held and 3 on the ground,
            // nothing more is placed.
            if (getTool(107).quantity - items.size() <= 0) {
                Game.showAlert("\u0110\u00e3 h\u1ebft " + getTool(107).name);
                return;
            }
            PlacedItem feed = new PlacedItem(GameMidlet.gameData.x, GameMidlet.gameData.y, 0, 6);
            items.addElement(feed);
            GameWorld.placedItems.addElement(feed);
        } else if (getTool(heldTool).quantity <= 0) {
            Game.showAlert("\u0110\u00e3 h\u1ebft " + getTool(heldTool).name);
        } else if (heldTool <= 103 || animal != null) {
            useItem(heldTool);
        }
    }

    /** Uses a farm item: 101-103 on the plot under the player, others on the animal chosen. */
    public final void useItem(int id) {
        if (id <= 103) {
            CropPlot plot = plotAtCursor();
            // Only a planted plot is sent, numbered by its index in plots; an empty cell or an
            // empty plot sends nothing.
            if (plot != null && plot.cropId != -1) {
                FarmNetwork.getInstance().useItemAt(current, id, plots.indexOf(plot));
            }
        } else {
            // Other items go to FarmScreen.selectedId, not to the animal passed to useHeld.
            FarmNetwork.getInstance().useItemAt(current, id, FarmScreen.selectedId);
        }
    }

    /** Plants seed number index of the storage (mode 0) on the plot under the player. */
    public static void selectIndex(EntityRegistry owner, int index, int mode) {
        // plantingSeed is set before the request so that setPlotTimer can name the crop when the
        // reply arrives.
        Entry seed = (Entry) seeds.elementAt(index);
        plantingSeed = seed.id;
        FarmNetwork.getInstance().plantSeed(seed.id, plots.indexOf(plotAtCursor()));
    }

    /** Harvests a plot of one's own farm, or takes from a friend's (64). */
    public static void harvest(EntityRegistry owner, CropPlot plot) {
        // The use request with item 0 is the harvest, sent with the plot's index.
        FarmNetwork.getInstance().useItem(current, 0, plots.indexOf(plot));
    }

    /** Asks (state 1) whether to buy the next plot of land, in xu or in lượng. */
    public static void setState(EntityRegistry owner, byte state) {
        // n is the number of plots owned and landPrices[n] the price of the next one: with 3
        // plots, the fourth costs landPrices[3]. Once there are as many plots as prices, the farm
        // is full.
        int n = plots.size();
        if (n >= GameState.landPrices.length) {
            Game.showMessage("N\u00f4ng tr\u1ea1i \u0111\u00e3 \u0111\u1ee7 \u0111\u1ea5t.");
            return;
        }
        Game.overlay.show("Mua \u00f4 \u0111\u1ea5t th\u1ee9 " + (n + 1) + ": " + Game.formatPrice(GameState.landPrices[n], GameState.landPriceLuong) + "?",
                new MenuItem("Xu", new SessionStartAction(owner)), new MenuItem("L\u01b0\u1ee3ng", new SessionStartSecondAction(owner)),
                new MenuItem("Kh\u00f4ng", new CloseDialogAction(Game.overlay)));
    }

    /** The storage box (0): seeds, farm items (Chọn takes one in hand) and produce (Chọn sells it all). */
    public final void showTab(int tab) {
        // Each row keeps its list index, so the row chosen maps back to seeds, tools or products;
        // the tool action gets the tool's offset from 101.
        Vector seedRows = new Vector();
        for (int i = 0; i < seeds.size(); i++) {
            seedRows.addElement(new StorageSeedMenuItem(this, ((Entry) seeds.elementAt(i)).name, new StorageSeedNoOpAction(this), i));
        }
        Vector toolRows = new Vector();
        for (int i = 0; i < tools.size(); i++) {
            Entry tool = (Entry) tools.elementAt(i);
            toolRows.addElement(new StorageToolMenuItem(this, tool.name, new StorageTakeToolAction(this, tool.id - 101), i));
        }
        Vector productRows = new Vector();
        for (int i = 0; i < products.size(); i++) {
            productRows.addElement(new StorageProduceMenuItem(this, ((Entry) products.elementAt(i)).name, new SellHarvestAction(this), i));
        }
        ChatBox box = ChatBox.getInstance();
        box.setTabs(new String[] {"H\u1ea1t gi\u1ed1ng", "V\u1eadt ph\u1ea9m", "N\u00f4ng s\u1ea3n"}, new Vector[] {seedRows, toolRows, productRows}, null);
        box.show();
    }

    /** The shop: seeds and then animals, and the farm items. */
    public final void showShop() {
        Vector goods = new Vector();
        // The first tab lists the crops by index from 0, then the animals with their own indexes.
        for (int i = 0; i < GameState.sprites.length; i++) {
            goods.addElement(new CropMenuItem(this, GameState.sprites[i].name, new ApplyWorldAction(this), i));
        }
        for (int i = 0; i < GameState.animals.size(); i++) {
            AnimalType animal = (AnimalType) GameState.animals.elementAt(i);
            goods.addElement(new AnimalMenuItem(this, animal.name, new ChooseAnimalAction(this, animal), i, animal));
        }
        Vector farmItems = new Vector();
        // Farm items are listed from the start of GameState.items, and listing stops at the first
        // id of 100 or less; their names come from farmItemNames at the same index.
        for (int i = 0; i < GameState.items.length && GameState.items[i].id > 100; i++) {
            farmItems.addElement(new FoodMenuItem(this, MenuStrings.farmItemNames[i], new ApplyWorldAction(this), i, GameState.items[i]));
        }
        ChatBox box = ChatBox.getInstance();
        box.setTabs(new String[] {"Gi\u1ed1ng", "V\u1eadt ph\u1ea9m"}, new Vector[] {goods, farmItems}, null);
        box.show();
    }

    /** Chọn in the shop: how many of the seed or farm item chosen, in xu or in lượng. */
    public static void applyWorld(EntityRegistry owner) {
        // Reads the shop's chosen tab and row. In tab 0 the row is a crop whose id is its index
        // and whose xu and lượng prices are its sprite's shadowOffsets; otherwise it is a farm
        // item with its own id and prices.
        int i = ChatBox.selectedIndex;
        Vector rows = new Vector();
        int id;
        int[] prices;
        if (ChatBox.selectedTab == 0) {
            id = i;
            prices = new int[] {GameState.sprites[i].shadowOffsets[0], GameState.sprites[i].shadowOffsets[1]};
        } else {
            id = GameState.items[i].id;
            prices = GameState.items[i].prices;
        }
        // n takes 1 and then 10 (1 + 9), giving four rows: each count in xu followed by the same
        // count in lượng, so a price of 50 xu shows 500 for 10.
        for (int n = 1; n <= 10; n += 9) {
            rows.addElement(new MenuItem(n + " - " + Game.formatMoney(prices[0] * n), new FarmShopBuyXuAction(owner, id, n, prices[0])));
            rows.addElement(new MenuItem(n + " - " + (prices[1] * n) + " l\u01b0\u1ee3ng", new SendMoveAction(Game.screens, id, n, prices[1])));
        }
        Game.showOptions("Mua", rows);
    }

    /** Buys an animal, in xu or in lượng. */
    public final void chooseAnimal(AnimalType animal) {
        Vector rows = new Vector();
        // Two choices: the xu price (prices[0]) first, then the lượng price (prices[1]).
        rows.addElement(new MenuItem(Game.formatMoney(animal.prices[0]), new ConfirmTradeAction(this, animal)));
        rows.addElement(new MenuItem(animal.prices[1] + " l\u01b0\u1ee3ng", new TradeAction(this, animal)));
        Game.showOptions(animal.name, rows);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fb");
        // Restores markerState -1, current -1 and empty lists after staticSuperCleaningRoutine's
        // nulls; until it runs, the farm methods would dereference null lists.
        markerState = -1;
        animals = new Vector();
        items = new Vector();
        plots = new Vector();
        cursor = new Point3();
        current = -1;
        seeds = new Vector();
        products = new Vector();
        tools = new Vector();
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        sprites = null;
        iconSprite = null;
        chaserImages = null;
        images = null;
        guestSheet = null;
        productSprites = null;
        singleSeatSheet = null;
        doubleSeatSheet = null;
        frameImage = null;
        itemSprites = null;
        itemIcons = null;
        markerSheet = null;
        iconImages = null;
        iconSheet = null;
        icons = null;
        buttonSheet = null;
        animalSprites = null;
        animals = null;
        items = null;
        plots = null;
        cursor = null;
        seeds = null;
        products = null;
        tools = null;
        marker = null;
        // markerState is zeroed here rather than set to -1, so staticClinitSuperClone must run
        // before the tool marker is read as none.
        markerFrame = markerState = current = heldTool = plantingSeed = seconds = 0;
    }
}
