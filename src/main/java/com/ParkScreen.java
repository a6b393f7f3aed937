/*
 * Runs the park world while the player is in a zone, taking the server's zone events and the
 * player's own input. Join, arrival, leave, speech, walk, pose, item and meeting events arrive
 * through the public and static methods. Each finds a player by id in GameWorld.entities and
 * changes it there; the players array is a copy rebuilt from that vector. The menus record which
 * one is open in menuKind, and onIndexChanged uses it to route rows that have no action of their
 * own. Each tick, update turns keys and taps into a walk target, sends the position and pose, and
 * says the auto chat.
 */
package com;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * The world scene: the park the player joined, the other players in its zone and what they do
 * (appear, walk, talk, leave, poses, hits and kisses), the own walking (arrows a tile at a time,
 * or a tap on the spot), typing to talk (MenuPanel), the bus in and out, and its menu. The map's
 * menu and the room list share its "Tin nhắn" item.
 */
public final class ParkScreen extends GameScreen {
    /**
     * The one screen handed out by getInstance; created lazily and dropped by
     * staticSuperCleaningRoutine.
     */
    private static ParkScreen instance;
    /** The quick chat when none is kept ("avChat"). */
    public static String Qcao = "Xin ch\u00e0o m\u1ecdi ng\u01b0\u1eddi!";
    /**
     * The quick chat text in use: what was kept under "avChat", or Qcao when nothing was kept;
     * said by the quick chat menu and by the auto chat.
     */
    public static String Chatnhanh;
    /** The park whose zones were listed. */
    public static int parkId;
    /** The other players in the zone. */
    public static PlayerAvatar[] players = new PlayerAvatar[0];
    /**
     * Kept in step with GameWorld.selectedEntity by selectPlayer, show and hide; the player menu,
     * gifts and flowers all act on it.
     */
    public static PlayerAvatar selectedPlayer;
    /** The pose chosen in "Hành động" (SelectWorldPoseAction): the row + 2; 0 once it is taken. */
    public static int step;
    /** The poses chosen in the two other pose menus (PoseCounterAction, CycleAction); taken like step. */
    public static int counter;
    public static int cycleIndex;
    /** How many of each item the player holds (-38), by item id. */
    public static Hashtable slots = new Hashtable();
    /**
     * One shared row object, so the map's menu and the room list open the same messages action.
     */
    public MenuItem menuItem;
    /**
     * Restored as the left soft key on every show, because other screens may change the soft keys.
     */
    public MenuItem defaultSoftKey;
    /** Auto chat: the quick chat is said again every 200 ticks (count). */
    public boolean isChatAuto;
    /**
     * Counts ticks only while isChatAuto is on; update says the quick chat each time it reaches a
     * multiple of 200.
     */
    public int count;
    private BusAnimation bus = new BusAnimation();
    /** The menu open: 1 the world's, 2 the chosen player's. */
    private int menuKind;
    /** The row of the world's menu where the houses of the table games start. */
    private int houses;
    /** The row of the world's menu that opens the items' menu (menuKind 3). */
    private int itemsRow;
    /** The falling flowers' icon (FlowerGiftMenuItem). */
    public static Image flowerIcon;
    /** The offers the server made (PromoOffer), in the items' menu. */
    public static Vector promos = new Vector();
    /** Where the own avatar was last said to stand. */
    private int sentX;
    private int sentY;

    static {
        // Runs once when the class loads; staticClinitSuperClone repeats the same call when the
        // statics are set up again.
        CalraRel.classLoaded("com.o");
    }

    /**
     * Created on first use; the constructor also loads the quick chat and the settings, so the
     * first call does that work.
     */
    public static ParkScreen getInstance() {
        if (instance == null) {
            instance = new ParkScreen();
        }
        return instance;
    }

    /**
     * The world menu key and the messages row are built once here and reused every time the screen
     * is shown.
     */
    public ParkScreen() {
        defaultSoftKey = new MenuItem("Menu", new WorldMenuAction(this));
        menuItem = new MenuItem("Tin nh\u1eafn", new RefreshTask(ScreenManager.getInstance()));
        // A missing or empty saved text falls back to Qcao, so the quick chat is never null after
        // construction.
        Chatnhanh = MathUtil.loadText("avChat");
        if (Chatnhanh == null || Chatnhanh.equals("")) {
            Chatnhanh = Qcao;
        }
        SettingsScreen.getInstance().loadSettings();
    }

    /**
     * The centre and right keys are cleared before super.show so that no keys left by an earlier
     * screen stay active; MenuPanel is then opened for this screen so typing to talk works.
     */
    public final void show() {
        leftSoftKey = defaultSoftKey;
        centerSoftKey = null;
        rightSoftKey = null;
        super.show();
        MenuPanel.getInstance().open(this);
    }

    /**
     * The join's answer (PacketHandler 50): r -1 the zone is full, -2 no place; else the park's map, the
     * players in the zone, and the bus that brings the player to its stop.
     */
    public final void onJoin(byte category, byte r, Vector items) {
        // On either refusal nothing is torn down, so the current scene stays as it was and only
        // the message is shown.
        if (r == -1 || r == -2) {
            Game.showMessage(r == -1 ? "Khu v\u1ef1c \u0111\u00e3 \u0111\u1ea7y." : "Kh\u00f4ng v\u00e0o \u0111\u01b0\u1ee3c khu v\u1ef1c n\u00e0y.");
            return;
        }
        // The old zone must be closed before the new map loads; otherwise entities from the last
        // zone would stay in GameWorld.entities.
        reset();
        GameWorld.load(category);
        GameWorld.mode = category;
        PlayerAvatar self = GameMidlet.gameData;
        // itemId is the key find matches on, so it is set to the user id here; this lets events
        // about the own player find it by id.
        self.itemId = self.userId;
        self.setName(self.username);
        self.setArea(category);
        self.setState((byte) 0);
        self.setPose((byte) 0);
        // The avatar starts at the bus stop, and sentX and sentY are set to the same point so
        // update does not send a move until the avatar has really walked.
        self.setPosition(BusAnimation.startPoint.posX, BusAnimation.startPoint.posY);
        sentX = self.x;
        sentY = self.y;
        GameWorld.entities.addElement(self);
        // Each listed player goes through addItem, which also rebuilds players every time.
        for (int i = 0; i < items.size(); i++) {
            addItem((PlayerAvatar) items.elementAt(i));
        }
        // Overwrites the count that addItem built up: the listed players plus the own avatar, for
        // example 4 others gives 5.
        Counter.value = items.size() + 1;
        Camera.clampOffsets(GameWorld.mapId + 1);
        show();
        Game.closeDialog();
        // The bus runs last, once the screen is shown; while BusAnimation.running is set, update
        // ignores walking and does not send moves.
        bus.start((byte) 1);
    }

    /** A player comes into the zone (PacketHandler 51), or is there when the player joins. */
    public final void addItem(PlayerAvatar player) {
        // Calls setPosition with the player's own x and y, so its setup runs with the position the
        // server gave.
        player.setPosition(player.x, player.y);
        player.refreshSprites();
        GameWorld.entities.addElement(player);
        Counter.value++;
        // The players array is rebuilt after each arrival, so menus and tap checks see the
        // newcomer at once.
        listPlayers();
    }

    /**
     * Ignores unknown ids and the own avatar, so the local player is never removed by a leave
     * event.
     */
    public static void removePlayer(int id) {
        PlayerAvatar player = find(id);
        if (player != null && player != GameMidlet.gameData) {
            GameWorld.entities.removeElement(player);
            // Clears the selection when the player who left was the one chosen, so no menu or gift
            // keeps acting on it.
            if (GameWorld.selectedEntity == player) {
                hide();
            }
            Counter.value--;
            listPlayers();
        }
    }

    /** A player says something (PacketHandler 55): a bubble over it, and a line in the chat tab. */
    public static void rename(int id, String text) {
        // Unknown ids are ignored, so speech from a player who already left adds nothing to the
        // chat tab either.
        PlayerAvatar player = find(id);
        if (player != null) {
            player.effect = new Bubble(60, text);
            ScreenManager.getInstance().addText(0, player.name + ": " + text);
        }
    }

    /** A player walks to (x, y) (PacketHandler 54). */
    public static void move(int id, short x, short y, byte dir) {
        PlayerAvatar player = find(id);
        // Only the target changes; the avatar walks there over the following ticks. Echoes of the
        // own moves are ignored, because the local target already comes from input.
        if (player != null && player != GameMidlet.gameData) {
            player.targetX = x;
            player.targetY = y;
            player.direction = dir;
        }
    }

    /** A player takes a pose (PacketHandler 57). */
    public static void setStatus(int id, byte status) {
        PlayerAvatar player = find(id);
        if (player != null) {
            player.setPose(status);
        }
    }

    /** Something happened with an item of a player (PacketHandler 58): the own money after it, and its text. */
    public final void onItemEvent(int id, int itemId, short index, String text, int value, byte result) {
        // Only an event about the own user id changes the money; for other players only the text,
        // if any, is shown.
        if (id == GameMidlet.gameData.userId) {
            GameMidlet.gameData.money = value;
        }
        if (!text.equals("")) {
            Game.showMessage(text);
        }
    }

    /** A player wears another part (PacketHandler 59), in place of the part of its kind; -1 says the text. */
    public final void onItemUpdate(int id, int itemId, short part, String text) {
        // Unknown ids are ignored; a part of -1 only shows the text as a bubble and changes
        // nothing worn.
        PlayerAvatar player = find(id);
        if (player == null) {
            return;
        }
        if (part == -1) {
            player.effect = new Bubble(60, text);
            return;
        }
        // Parts are treated as the same kind when their width2 values match.
        SpriteDrawer worn = CardRegistry.get(part);
        for (int i = 0; i < player.items.size(); i++) {
            ItemRef item = (ItemRef) player.items.elementAt(i);
            // The first worn part of that kind has its id replaced in place and the method returns
            // there; parts unknown to CardRegistry are never matched.
            if (worn != null && CardRegistry.get(item.id) != null && CardRegistry.get(item.id).width2 == worn.width2) {
                item.id = part;
                return;
            }
        }
        // Reached only when no worn part has the same kind: the new part is added and the sprites
        // are rebuilt.
        player.addItem(new ItemRef(part));
        player.refreshSprites();
    }

    /** The own level and ratings (PacketHandler 60). */
    public final void applyValues(int[] values) {
        GameMidlet.gameData.stats = values;
        // The first value is the level; an empty array still replaces stats but leaves the level
        // as it was.
        if (values.length > 0) {
            GameMidlet.resources.level = values[0];
        }
    }

    /** A part went into the chest (-38 {s code, i how many of it the chest holds}): no longer worn. */
    public static void onSlotChanged(short itemId, int value) {
        // An item id of -1 skips the count and bag update, but the open dialog is still closed
        // below.
        if (itemId != -1) {
            slots.put(new Short(itemId), new Integer(value));
            // Walks backwards so that removing an element does not shift an unchecked one into the
            // current index; every worn copy with that id is removed.
            for (int i = GameMidlet.gameData.items.size() - 1; i >= 0; i--) {
                if (((ItemRef) GameMidlet.gameData.items.elementAt(i)).id == itemId) {
                    GameMidlet.gameData.items.removeElementAt(i);
                }
            }
            // The bag's tabs are built again so the part no longer shows as worn.
            getInstance().refresh(GameMidlet.gameData, GameMidlet.resources);
        }
        // Always runs, whatever the item id.
        Game.closeDialog();
    }

    /** Two players meet (PacketHandler 96): kind 1 a hit, 2 a kiss. */
    public final void interact(int from, int to, byte kind) {
        PlayerAvatar first = find(from);
        PlayerAvatar second = find(to);
        if (first == null || second == null) {
            return;
        }
        // Each player turns to face the other: for example, first at x 100 and second at x 60
        // gives first defaultDirection and second 0.
        first.facing = second.x < first.x ? MovableEntity.defaultDirection : 0;
        second.facing = first.x < second.x ? MovableEntity.defaultDirection : 0;
        if (kind == 1) {
            // State 2 and the paired poses 10 and 11 play the hit on both players; the hit effect
            // is drawn 20 pixels above the one who is struck.
            first.setState((byte) 2);
            second.setState((byte) 2);
            first.setPose((byte) 10);
            second.setPose((byte) 11);
            GameWorld.objects.addElement(new HitEffect(first, second, second.x, second.y - 20));
        } else {
            first.setMode(2);
            second.setMode(2);
            // Any kind other than 1 plays the kiss; the heart starts midway between the two
            // players, 30 pixels above the first.
            GameWorld.effects.addElement(new HeartEffect(first, second, 0, (first.x + second.x) / 2, first.y - 30));
        }
    }

    /** Leaves the zone's players and the map. */
    public final void reset() {
        // Closes the map, clears the player list and the selection, and sets the player count to
        // 0; onJoin calls it before loading the new zone.
        GameWorld.close();
        players = new PlayerAvatar[0];
        selectedPlayer = null;
        Counter.value = 0;
    }

    /**
     * A linear search of GameWorld.entities that matches on itemId and skips entities that are not
     * players; returns null when no player has that id.
     */
    public static PlayerAvatar find(int id) {
        for (int i = 0; i < GameWorld.entities.size(); i++) {
            Object entity = GameWorld.entities.elementAt(i);
            if (entity instanceof PlayerAvatar && ((PlayerAvatar) entity).itemId == id) {
                return (PlayerAvatar) entity;
            }
        }
        return null;
    }

    /**
     * Builds a new array each time instead of changing the old one, so code that still holds the
     * previous array keeps a consistent list.
     */
    private static void listPlayers() {
        Vector list = new Vector();
        for (int i = 0; i < GameWorld.entities.size(); i++) {
            Object entity = GameWorld.entities.elementAt(i);
            if (entity instanceof PlayerAvatar && entity != GameMidlet.gameData) {
                list.addElement(entity);
            }
        }
        // The own avatar is left out, so players holds only the others, in their order in the
        // entity list.
        players = new PlayerAvatar[list.size()];
        list.copyInto(players);
    }

    /** The chosen player: marked, and its menu opens. */
    public static void selectPlayer(PlayerAvatar player) {
        // The selection is marked before the menu is built, so the row actions and onIndexChanged
        // see this player.
        selectedPlayer = player;
        GameWorld.selectedEntity = player;
        Vector rows = new Vector();
        rows.addElement(new MenuItem("Th\u00f4ng tin", new SaveAction(player)));
        rows.addElement(new MenuItem("\u0110\u00e1nh", null));
        rows.addElement(new MenuItem("H\u00f4n", null));
        rows.addElement(new MenuItem("Nh\u1eafn tin", null));
        // The friend row is chosen when the menu is built, from whether the player is already a
        // friend.
        rows.addElement(FriendManager.isFriend(player.itemId) ? new MenuItem("X\u00f3a b\u1ea1n", new RemoveFriendAction(getInstance(), player))
                : new MenuItem("K\u1ebft b\u1ea1n", new AddFriendAction(getInstance(), player)));
        rows.addElement(new MenuItem("T\u1eb7ng qu\u00e0", null));
        Game.menu.show(rows, 0);
        Game.menu.title = player.name;
        // Set after the menu is shown, so onIndexChanged sends this menu's rows to the player
        // branch.
        getInstance().menuKind = 2;
    }

    /** Asks for a player's profile (AppConfig shows it). */
    public static void show(PlayerAvatar player) {
        // Marks the player and shows the wait dialog; the profile is shown when Navigator's answer
        // arrives.
        selectedPlayer = player;
        GameWorld.selectedEntity = player;
        Game.showWaitDialog();
        Navigator.getInstance().requestById(player.itemId);
    }

    /**
     * Clears both the local and the world selection together so they cannot point at different
     * players.
     */
    public static void hide() {
        selectedPlayer = null;
        GameWorld.selectedEntity = null;
    }

    /** The zone's players listed again (RelistZonePlayersAction). */
    public final void refresh() {
        listPlayers();
    }

    /** The menu open shown again (RefreshWorldMenuAction): the world's, or the chosen player's. */
    public final void refreshMenu() {
        if (menuKind == 2) {
            // Builds the player menu again from selectedPlayer, so the friend row reflects any
            // change made since.
            selectPlayer(selectedPlayer);
        } else {
            showMenu();
        }
    }

    /** The chosen player's profile asked again (RefreshSelectedPlayerAction). */
    public final void refreshPlayer() {
        show(selectedPlayer);
    }

    /** One's own profile asked again (ReloadOwnProfileAction). */
    public final void reloadPlayer() {
        Navigator.getInstance().requestById(GameMidlet.gameData.userId);
    }

    /** Where the own avatar stands, said to the zone again (ResendOwnPositionAction). */
    public final void syncPlayer() {
        // Records the position as sent before sending it, so update does not send the same spot
        // again.
        PlayerAvatar self = GameMidlet.gameData;
        sentX = self.x;
        sentY = self.y;
        FishingPacketSender.getInstance().sendMove(self.x, self.y, self.facing);
    }

    /** The farm's requests that RequestFarmAnimalsAction, RequestSellAllProduceAction, RequestFarmPlantsAction, RequestFarmLandAction and RequestFarmStorageAction make: its animals, selling all, its crops, its land, its storage. */
    public static void requestAnimals() {
        FarmNetwork.getInstance().requestAnimals();
    }

    public static void requestShop() {
        FarmNetwork.getInstance().requestShop();
    }

    public static void requestPlants() {
        FarmNetwork.getInstance().requestFarm();
    }

    public static void requestLand() {
        FarmNetwork.getInstance().joinRoom(EntityRegistry.current);
    }

    public static void requestStorage(PlayerAvatar player) {
        FarmNetwork.getInstance().requestStorage();
    }

    /** One's own farm (EnterOwnFarmAction). */
    public static void showFarm() {
        EntityRegistry.getInstance().enterRoom(GameMidlet.gameData.farmId);
    }

    /** The lines of a profile: the name, the level and ratings, and the own money. */
    public static String[] createInfo(PlayerAvatar player) {
        // Only the own profile gets the extra money line.
        boolean own = player == GameMidlet.gameData;
        // One line for the name, one for each stat, and one more for the money when it is the own
        // profile: for example, 3 stats gives 4 lines for another player and 5 for oneself.
        String[] lines = new String[1 + player.stats.length + (own ? 1 : 0)];
        lines[0] = player.name;
        for (int i = 0; i < player.stats.length && i < MenuStrings.statusLabels.length; i++) {
            // The first stat is written without the separator, after its label.
            lines[i + 1] = MenuStrings.statusLabels[i] + (i == 0 ? "" : ": ") + player.stats[i];
        }
        if (own) {
            lines[lines.length - 1] = "Ti\u1ec1n: " + player.money;
        }
        return lines;
    }

    protected final void showMenu() {
        Vector rows = new Vector();
        rows.addElement(new MenuItem("Chat nhanh", new OpenQuickChatMenuAction(this)));
        rows.addElement(new MenuItem("H\u00e0nh \u0111\u1ed9ng", null));
        rows.addElement(new MenuItem("Ng\u01b0\u1eddi ch\u01a1i", null));
        rows.addElement(new MenuItem("B\u1ea3n th\u00e2n", new ShowOwnProfileAction(this)));
        rows.addElement(menuItem);
        rows.addElement(new MenuItem("C\u00e0i \u0111\u1eb7t", new OpenWorldSettingsAction(this)));
        rows.addElement(new MenuItem("V\u1ec1 b\u1ea3n \u0111\u1ed3", null));
        rows.addElement(new MenuItem("B\u1ea1n b\u00e8", new OpenFriendListAction(this)));
        // Eight fixed rows come before the houses, so with three board games the houses are rows 8
        // to 10 and the items row is 11.
        houses = rows.size();
        for (int i = 0; i < MenuStrings.boardGameNames.length; i++) {
            rows.addElement(new MenuItem(MenuStrings.boardGameNames[i], null));
        }
        // Recorded after the houses so onIndexChanged can tell the items row from a house row.
        itemsRow = rows.size();
        rows.addElement(new MenuItem("V\u1eadt ph\u1ea9m", null));
        Game.menu.show(rows, 0);
        menuKind = 1;
    }

    /** The items' menu: food, the bag, the salon, fishing, selling the fish, the lottery, inviting friends, the offers. */
    private void showItems() {
        Vector rows = new Vector();
        rows.addElement(new MenuItem("\u0110\u1ed3 \u0103n", null));
        rows.addElement(new MenuItem("H\u00e0nh trang", null));
        rows.addElement(new MenuItem("Th\u1ea9m m\u1ef9 vi\u1ec7n", new ResetGameCommand(null)));
        rows.addElement(new MenuItem("C\u00e2u c\u00e1", new StartFishingAction(this)));
        // The row switches between turning number-key fishing off and on, as Table.isUseKey is at
        // the time the menu is built.
        rows.addElement(Table.isUseKey ? new MenuItem("T\u1eaft c\u00e2u b\u1eb1ng ph\u00edm s\u1ed1", new DisableKeyFishingAction(this))
                : new MenuItem("C\u00e2u b\u1eb1ng ph\u00edm s\u1ed1", new EnableKeyFishingAction(this)));
        rows.addElement(new MenuItem("B\u00e1n c\u00e1", new SellFishAction(this)));
        rows.addElement(new MenuItem("V\u00e9 s\u1ed1", new LotteryAction(this)));
        rows.addElement(new MenuItem("M\u1eddi b\u1ea1n b\u00e8", new InviteFriendByPhoneAction(this)));
        rows.addElement(new MenuItem("L\u1eddi m\u1eddi \u0111\u00e3 g\u1eedi", new ListSentInvitesAction(this)));
        for (int i = 0; i < promos.size(); i++) {
            // One row for each offer held at the moment the menu opens; each opens that offer.
            rows.addElement(new MenuItem(((PromoOffer) promos.elementAt(i)).name, new OpenUrlCommand(null, (PromoOffer) promos.elementAt(i))));
        }
        Game.menu.show(rows, 0);
        menuKind = 3;
    }

    /** The food of the shop (-37), to eat (ShowItemCommand). */
    private void showFood() {
        Vector rows = new Vector();
        for (int i = 0; i < CardRegistry.items.size(); i++) {
            Entry food = (Entry) CardRegistry.items.elementAt(i);
            rows.addElement(new ItemMenuItem(this, food.name, new ShowItemCommand(this, food), food, i));
        }
        // Clears any dialog on the ChatBox before it is filled with the single food tab and shown.
        ChatBox.setDialog(null);
        ChatBox.getInstance().setTabs(new String[] {"\u0110\u1ed3 \u0103n"}, new Vector[] {rows}, null);
        ChatBox.getInstance().show();
    }

    /** A food chosen: eat it (BuyFoodCommand)? */
    public final void selectEntry(Entry food) {
        Game.showConfirm("B\u1ea1n mu\u1ed1n \u0103n " + food.name + " kh\u00f4ng ?", new BuyFoodCommand(this, food));
    }

    /** The bag's tabs: the parts worn, to drop or to put in the chest, and the parts on sale. */
    public final void refresh(PlayerAvatar player, PlayerStats stats) {
        Vector drop = new Vector();
        Vector chest = new Vector();
        Vector shop = new Vector();
        for (int i = 0; i < player.items.size(); i++) {
            ItemRef worn = (ItemRef) player.items.elementAt(i);
            SpriteDrawer part = CardRegistry.get(worn.id);
            if (part != null) {
                // Each worn part known to CardRegistry gets a row in both the drop tab and the
                // chest tab; the last argument is the row's position in its own tab.
                drop.addElement(new PartMenuItem(this, part.name, new SellPromptAction(this, part, worn), part, drop.size()));
                chest.addElement(new PartMenuItem(this, part.name, new ConfirmBagAddCommand(this, 1, part, worn), part, chest.size()));
            }
        }
        for (int i = 0; i < CardRegistry.entries.length; i++) {
            BaseSprite part = CardRegistry.entries[i];
            // Only parts with a price above 0 in either currency are listed for sale.
            if (part != null && (part.offsets[0] > 0 || part.offsets[1] > 0)) {
                shop.addElement(new PartMenuItem(this, part.name, new UsePartCommand(this, part), part, shop.size()));
            }
        }
        ChatBox.setDialog(null);
        ChatBox.getInstance().setTabs(new String[] {"B\u1ecf \u0111\u1ed3", "C\u1ea5t r\u01b0\u01a1ng", "Mua \u0111\u1ed3"},
                new Vector[] {drop, chest, shop}, null);
        // Refreshes the box but does not show it; the bag row in onIndexChanged calls show itself.
        ChatBox.getInstance().refresh();
    }

    /** The gifts for the chosen player: the clothes on sale (BeautySalonScreen, category 1), then the falling flowers. */
    private void showGifts() {
        BeautySalonScreen salon = BeautySalonScreen.getInstance();
        // Fills the ChatBox with the salon's category 1 for the own avatar; the flowers row is
        // then added to its first list.
        salon.loadCategory(1, GameMidlet.gameData);
        salon.tryOn(GameMidlet.gameData);
        // The flower icon is loaded from the effect file only the first time and then kept in the
        // static field.
        if (flowerIcon == null) {
            ResourceLoader.open("/effect.av");
            flowerIcon = ResourceLoader.loadImage("flowerDown");
            ResourceLoader.close();
        }
        ChatBox.getInstance().lists[0].addElement(new FlowerGiftMenuItem(this, "Hoa r\u01a1i", new ConfirmGiveFlowersAction(this)));
        ChatBox.getInstance().refresh();
    }

    /** A part chosen as a gift for the chosen player: in xu or in lượng, as it is priced. */
    public final void giveItem(int code) {
        SpriteDrawer part = CardRegistry.get(code);
        Vector rows = new Vector();
        // One payment row for each currency the part has a price in; a part priced in both offers
        // both rows.
        if (part.offsets[0] > 0) {
            rows.addElement(new MenuItem("xu", new BuyOneAction(this, part)));
        }
        if (part.offsets[1] > 0) {
            rows.addElement(new MenuItem("l\u01b0\u1ee3ng", new BuyTwoAction(this, part)));
        }
        Game.showOptions("T\u1eb7ng " + part.name + " cho " + selectedPlayer.name + " b\u1eb1ng g\u00ec?", rows);
    }

    /** The falling flowers given to the chosen player (GiveFlowersAction): kind 0, for 1000 xu. */
    public static void giveFlowers(int kind) {
        // Sends the chosen player's id and the kind; selectedPlayer must still be set when this
        // runs.
        FishingPacketSender.getInstance().sendFlowers(selectedPlayer.itemId, kind);
    }

    /** Back to the world (the fishing screen's FishingCloseAction). */
    public final void perform() {
        show();
    }

    /** The quick chat's menu: say it, edit it, say it by itself. */
    public final void c_chonNhanh(ParkScreen owner) {
        Vector rows = new Vector();
        // The send row shows the current quick chat text; the auto row's label follows isChatAuto
        // when the menu is built.
        rows.addElement(new MenuItem("G\u1eedi: " + Chatnhanh, new SendQuickChatAction(owner)));
        rows.addElement(new MenuItem("S\u1eeda n\u1ed9i dung", new EditQuickChatAction(owner)));
        rows.addElement(new MenuItem(isChatAuto ? "T\u1eaft t\u1ef1 \u0111\u1ed9ng chat" : "T\u1ef1 \u0111\u1ed9ng chat", new ToggleAutoChatAction(owner)));
        Game.menu.show(rows, 0);
    }

    /** The poses (MenuStrings.animalActions); the one chosen becomes step (SelectWorldPoseAction). */
    private void showPoses() {
        Vector rows = new Vector();
        for (int i = 0; i < MenuStrings.animalActions.length; i++) {
            rows.addElement(new MenuItem(MenuStrings.animalActions[i], new SelectWorldPoseAction(this)));
        }
        Game.menu.show(rows, 0);
    }

    /** The players in the zone, to choose one (SelectZonePlayerAction). */
    private void showPlayers() {
        Vector rows = new Vector();
        for (int i = 0; i < players.length; i++) {
            rows.addElement(new MenuItem(players[i].name, new SelectZonePlayerAction(this, i)));
        }
        if (rows.size() > 0) {
            Game.menu.show(rows, 0);
        } else {
            Game.showMessage("Kh\u00f4ng c\u00f3 ai \u1edf \u0111\u00e2y.");
        }
    }

    /** The rows without an action of the world's menu and of a player's. */
    public final void onIndexChanged(int index) {
        // The checks run in order and the first match wins: rows 1, 2 and 6 of the world menu come
        // before the house range, and the items row is tested before index >= houses because
        // itemsRow lies inside that range.
        if (menuKind == 1 && index == 1) {
            showPoses();
        } else if (menuKind == 1 && index == 2) {
            showPlayers();
        } else if (menuKind == 1 && index == 6) {
            // The "Về bản đồ" row starts the bus leaving, with direction -1 where the arrival in
            // onJoin uses 1.
            bus.start((byte) -1);
        } else if (menuKind == 1 && index == itemsRow) {
            showItems();
        } else if (menuKind == 3 && index == 0) {
            showFood();
        } else if (menuKind == 3 && index == 1) {
            refresh(GameMidlet.gameData, GameMidlet.resources);
            ChatBox.getInstance().show();
        } else if (menuKind == 2 && index == 5) {
            showGifts();
        } else if (menuKind == 1 && index >= houses) {
            // A game's house: out of the park (as by bus), then its rooms.
            Game.onBusDeparted();
            Game.showLoading("L\u1ea5y danh s\u00e1ch ph\u00f2ng..");
            // The house is counted from the first house row: with houses at 8, row 9 enters house
            // 1.
            NetworkRequests.getInstance().enterHouse(index - houses);
        } else if (menuKind == 2 && selectedPlayer != null) {
            // Row 3 opens a private chat tab with the player; rows 1 and 2 reach sendInteract with
            // the row number as the kind, which matches the kinds in interact (1 a hit, 2 a kiss).
            if (index == 3) {
                ScreenManager.getInstance().openTab(selectedPlayer.itemId, selectedPlayer.name);
                ScreenManager.getInstance().showOverCurrent();
            } else {
                FishingPacketSender.getInstance().sendInteract(selectedPlayer.itemId, index);
            }
        }
    }

    /** Said in the world (MenuPanel "Gửi"). */
    public final void submit(String text) {
        FishingPacketSender.getInstance().sendChat(text);
    }

    public final void update() {
        PlayerAvatar self = GameMidlet.gameData;
        MenuPanel.getInstance().update();
        // Walking input is read only when MenuPanel is not taking text and the bus is not running.
        if (!MenuPanel.getInstance().hasInput && !BusAnimation.running) {
            // Each input moves the target on from the current target, not from the avatar, so held
            // keys keep moving it one tile at a time.
            int x = self.targetX;
            int y = self.targetY;
            if (Game.keyPressed[4]) {
                x -= GameWorld.tileSize;
            } else if (Game.keyPressed[6]) {
                x += GameWorld.tileSize;
            } else if (Game.keyPressed[2]) {
                y -= GameWorld.tileSize;
            } else if (Game.keyPressed[8]) {
                y += GameWorld.tileSize;
            } else if (Game.pointerTapped && Game.pointerY < Game.screenHeight - 24) {
                // A tap is turned from screen to world coordinates by adding the camera offset;
                // taps in the lowest 24 pixels of the screen are not used for walking.
                x = Game.pointerX + Camera.offsetX;
                y = Game.pointerY + Camera.offsetY;
                for (int i = 0; i < players.length; i++) {
                    // A tap less than 15 pixels to either side of a player and between 45 pixels
                    // above and 5 below its y selects that player; the tap is used up and no
                    // walking happens.
                    if (Math.abs(players[i].x - x) < 15 && y > players[i].y - 45 && y < players[i].y + 5) {
                        Game.pointerTapped = false;
                        selectPlayer(players[i]);
                        return;
                    }
                }
            }
            // The target changes only if it moved and the new spot is walkable, so a blocked step
            // leaves the avatar where it was going.
            if ((x != self.targetX || y != self.targetY) && GameWorld.isWalkable(x, y)) {
                self.targetX = x;
                self.targetY = y;
            }
        }
        // The position is sent only when the avatar has reached its target and stands somewhere
        // other than the spot last sent, so one walk sends one move; nothing is sent while the bus
        // runs.
        if (self.x == self.targetX && self.y == self.targetY && (self.x != sentX || self.y != sentY) && !BusAnimation.running) {
            sentX = self.x;
            sentY = self.y;
            FishingPacketSender.getInstance().sendMove(self.x, self.y, self.facing);
        }
        // A pose from the other menus is taken only when step is empty, counter before cycleIndex,
        // and both are cleared: for example, step 0 and counter 5 gives step 5.
        if (step == 0) {
            step = counter != 0 ? counter : cycleIndex;
            counter = cycleIndex = 0;
        }
        // The pose is applied locally and sent, then step is cleared, so each choice is sent once.
        if (step != 0) {
            self.setPose((byte) step);
            FishingPacketSender.getInstance().sendStatus(step);
            step = 0;
        }
        // count increases only while auto chat is on; at 200, 400 and so on the quick chat is said
        // again.
        if (isChatAuto && ++count % 200 == 0) {
            FishingPacketSender.getInstance().sendChat(Chatnhanh);
        }
        super.update();
    }

    public final void initContent() {
        // The scene updates first, then the bus, then the camera follows the player, so the camera
        // uses positions from this tick.
        Game.scene.update();
        if (BusAnimation.running) {
            bus.update();
        }
        Camera.getInstance().followPlayer();
        FlowerEffect.getInstance().update();
    }

    public final void paint(Graphics g) {
        Game.scene.paintBackground(g);
        Game.scene.paintMiddle(g);
        if (BusAnimation.running) {
            // The bus is drawn in world coordinates by shifting by the camera offset; the next
            // line returns the translation to the origin before the foreground is drawn.
            g.translate(-Camera.offsetX, -Camera.offsetY);
            bus.paint(g);
            g.translate(-g.getTranslateX(), -g.getTranslateY());
        }
        Game.scene.paintForeground(g);
        // Layers are drawn from back to front: background, middle, bus, foreground, flowers, then
        // the chat input and the base screen on top.
        FlowerEffect.renderFlowers(g);
        MenuPanel.getInstance().paint(g);
        super.paint(g);
    }

    /**
     * Sets the statics back to their starting values: the default greeting and empty players,
     * slots and offers.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.o");
        Qcao = "Xin ch\u00e0o m\u1ecdi ng\u01b0\u1eddi!";
        players = new PlayerAvatar[0];
        slots = new Hashtable();
        promos = new Vector();
    }

    /**
     * Drops the instance and nulls the shared statics, so getInstance builds a new screen next
     * time and the collections stay null until staticClinitSuperClone sets them again.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
        Chatnhanh = null;
        players = null;
        selectedPlayer = null;
        slots = null;
        flowerIcon = null;
        promos = null;
        Qcao = null;
        parkId = step = counter = cycleIndex = 0;
    }
}
