/*
 * Decodes incoming packets, picking the layout by the packet's type byte and reading fields from
 * its input stream in wire order. The decoded values go to ParkScreen, Table, BeautySalonScreen,
 * FlowerEffect or, for type 30, straight to AppConfig. register installs the single instance as
 * AppConfig's messageListener. No state is kept between packets, so each one is decoded on its
 * own. Within a case, every later field depends on the earlier ones having been read, so a wrong
 * count or flag shifts every field after it.
 */
package com;

import java.util.Vector;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * Singleton listener that decodes incoming packets by type and passes the fields on to ParkScreen,
 * Table, BeautySalonScreen or AppConfig.
 */
public final class PacketHandler implements MessageListener
{
    /**
     * Shared by register and cleared by staticSuperCleaningRoutine.
     */
    private static PacketHandler instance;

    static
    {
        CalraRel.classLoaded("com.bf");
    }
    
    /**
     * Creates the shared instance on the first call and installs it as AppConfig's listener on
     * every call. After staticSuperCleaningRoutine, a new instance is made.
     */
    public static void register()
    {
        if (instance == null)
        {
            instance = new PacketHandler();
        }
        AppConfig.getInstance().messageListener = instance;
    }
    
    /**
     * Each case must read fields in exactly the order the sender wrote them. Unknown types are
     * ignored. Any exception, such as a short stream, ends handling silently, and calls that
     * already ran keep their effects.
     */
    public final void handlePacket(final NetPacket packet)
    {
        try
        {
            // Types are compared as signed values, which is why some cases use negative numbers
            // such as -24 and -38.
            switch (packet.type)
            {
                case 51:
                {
                    // Type 51 layout: int id, UTF name, byte count, count shorts (one per part),
                    // short x, short y. The avatar is added to ParkScreen.
                    final PlayerAvatar item = new PlayerAvatar();
                    item.itemId = packet.getInput().readInt();
                    item.setName(packet.getInput().readUTF());
                    // count is a signed byte, so a value above 127 arrives negative and no parts
                    // are added.
                    final byte count = packet.getInput().readByte();
                    for (int i = 0; i < count; ++i) {
                        item.addPart(new ItemRef(packet.getInput().readShort()));
                    }
                    // The position comes after the parts, so it is read correctly only if count
                    // matched the number of shorts sent.
                    item.x = packet.getInput().readShort();
                    item.y = packet.getInput().readShort();
                    ParkScreen.getInstance().addItem(item);
                    break;
                }
                // Type 53 layout: int id of the player to remove.
                case 53:
                {
                    final int id = packet.getInput().readInt();
                    // The returned instance is discarded; the call is kept only for whatever
                    // obtaining the instance does before the static call.
                    ParkScreen.getInstance();
                    ParkScreen.removePlayer(id);
                    break;
                }
                // Type 55 layout: int id, UTF new name.
                case 55:
                {
                    final int id = packet.getInput().readInt();
                    final String name = packet.getInput().readUTF();
                    ParkScreen.getInstance();
                    ParkScreen.rename(id, name);
                    break;
                }
                // Type 54 layout: int id, short x, short y, byte dir.
                case 54:
                {
                    final int id = packet.getInput().readInt();
                    final short x = packet.getInput().readShort();
                    final short y = packet.getInput().readShort();
                    final byte dir = packet.getInput().readByte();
                    ParkScreen.getInstance();
                    ParkScreen.move(id, x, y, dir);
                    break;
                }
                // Type 57 layout: int id, byte status.
                case 57:
                {
                    final int id = packet.getInput().readInt();
                    final byte status = packet.getInput().readByte();
                    ParkScreen.getInstance();
                    ParkScreen.setStatus(id, status);
                    break;
                }
                // Type 58 layout: for index 3 the fields are id, itemId, 3, value, result with
                // empty text; for index -1 they are id, itemId, -1, UTF text, value, result.
                case 58:
                {
                    final int id = packet.getInput().readInt();
                    final int itemId = packet.getInput().readInt();
                    final short index = packet.getInput().readShort();
                    String text = "";
                    // The text is on the wire only when index is -1; otherwise it stays empty and
                    // value is read next.
                    if (index == -1) {
                        text = packet.getInput().readUTF();
                    }
                    final int value = packet.getInput().readInt();
                    final byte result = packet.getInput().readByte();
                    ParkScreen.getInstance().onItemEvent(id, itemId, index, text, value, result);
                    break;
                }
                case 59:
                {
                    final int id = packet.getInput().readInt();
                    final int itemId = packet.getInput().readInt();
                    final short part = packet.getInput().readShort();
                    String text = "";
                    // As in type 58, text is sent only when part is -1.
                    if (part == -1) {
                        text = packet.getInput().readUTF();
                    }
                    ParkScreen.getInstance().onItemUpdate(id, itemId, part, text);
                    break;
                }
                // Type 96 layout: int from, int to, then a byte read inside the call's argument
                // list, after both ints.
                case 96:
                {
                    final int from = packet.getInput().readInt();
                    final int to = packet.getInput().readInt();
                    ParkScreen.getInstance().interact(from, to, packet.getInput().readByte());
                    break;
                }
                // Type 78 is accepted without reading any of its fields.
                case 78:
                {
                    break;
                }
                case 30:
                {
                    // AppConfig reads the fields of type 30 itself.
                    AppConfig.handlePacket(packet);
                    break;
                }
                // Type 82 layout: int id to remove from Table.
                case 82:
                {
                    final int id = packet.getInput().readInt();
                    Table.getInstance().remove(id);
                    break;
                }
                // Type 83 layout: int id, short value, byte time, byte state.
                case 83:
                {
                    final int id = packet.getInput().readInt();
                    final short value = packet.getInput().readShort();
                    final byte time = packet.getInput().readByte();
                    final byte state = packet.getInput().readByte();
                    Table.getInstance().update(id, value, time, state);
                    break;
                }
                // Type 84 layout: int id, short value.
                case 84:
                {
                    final int id = packet.getInput().readInt();
                    final short value = packet.getInput().readShort();
                    Table.getInstance().setValue(id, value);
                    break;
                }
                // Type 85 layout: int id to release.
                case 85:
                {
                    final int id = packet.getInput().readInt();
                    Table.getInstance().release(id);
                    break;
                }
                // Type 86 layout: boolean flag, then UTF text only when flag is false.
                case 86:
                {
                    final boolean flag = packet.getInput().readBoolean();
                    String text = "";
                    // Caption text follows only when the flag is false; true passes an empty name.
                    if (!flag) {
                        text = packet.getInput().readUTF();
                    }
                    Table.getInstance().setCaption(flag, text);
                    break;
                }
                // Type 87 layout: int id, byte type. Getting the instance is kept ahead of the
                // static call, as in the ParkScreen cases.
                case 87:
                {
                    final int id = packet.getInput().readInt();
                    final byte type = packet.getInput().readByte();
                    Table.getInstance();
                    Table.apply(id, type);
                    break;
                }
                // Type 88 layout: int id, byte level, byte percent, int count, short hp.
                case 88:
                {
                    final int id = packet.getInput().readInt();
                    final byte level = packet.getInput().readByte();
                    final byte percent = packet.getInput().readByte();
                    final int count = packet.getInput().readInt();
                    final short hp = packet.getInput().readShort();
                    Table.getInstance().place(id, level, percent, count, hp);
                    break;
                }
                case 29:
                {
                    // The beauty salon opens on its category (29 {b category}).
                    final BeautySalonScreen salon = BeautySalonScreen.getInstance();
                    // The order is: load the category, close any open dialog, show the salon, then
                    // call tryOn with the same gameData.
                    salon.loadCategory(packet.getInput().readByte(), GameMidlet.gameData);
                    Game.closeDialog();
                    salon.show();
                    salon.tryOn(GameMidlet.gameData);
                    break;
                }
                case 104:
                {
                    // Someone gave falling flowers in the zone (104 {i from, i to}).
                    packet.getInput().readInt();
                    // Both ids are read only to consume them; spawnFlowers is always called with
                    // 0.
                    packet.getInput().readInt();
                    FlowerEffect.spawnFlowers(0);
                    break;
                }
                // Type -24 layout: short itemId, then int coins and byte currencyType only when
                // itemId is not -1.
                case -24:
                {
                    final short itemId = packet.getInput().readShort();
                    int coins = 0;
                    byte currencyType = 0;
                    // An itemId of -1 carries no further fields, so coins and currencyType stay 0.
                    if (itemId != -1)
                    {
                        coins = packet.getInput().readInt();
                        currencyType = packet.getInput().readByte();
                    }
                    BeautySalonScreen.getInstance().onBuyResult(itemId, coins, currencyType);
                    break;
                }
                // Type -38 layout: short itemId, then an int value only when itemId is not -1.
                case -38:
                {
                    final short itemId = packet.getInput().readShort();
                    int newValue = 0;
                    // With itemId -1 no value follows, and newValue stays 0.
                    if (itemId != -1) {
                        newValue = packet.getInput().readInt();
                    }
                    ParkScreen.getInstance();
                    ParkScreen.onSlotChanged(itemId, newValue);
                    break;
                }
                // Type 50 layout: byte category, byte joinResult, then on success short x, short
                // y, byte playerCount, playerCount player records, and finally one equipped byte
                // per player.
                case 50:
                {
                    // Trace line printed for every join packet.
                    CalraRel.out.println("on join");
                    final byte category = packet.getInput().readByte();
                    final byte joinResult = packet.getInput().readByte();
                    byte playerCount = -1;
                    final Vector items = new Vector();
                    // A joinResult of -1 or -2 means no position or item list follows; items is then
                    // empty and playerCount stays -1.
                    if (joinResult != -1 && joinResult != -2)
                    {
                        // x and y are read only to keep the stream in step; they are not passed
                        // on.
                        final short x = packet.getInput().readShort();
                        final short y = packet.getInput().readShort();
                        // Signed byte: a negative count skips both loops.
                        playerCount = packet.getInput().readByte();
                        for (int j = 0; j < playerCount; ++j)
                        {
                            // Each player record: int id, UTF name, byte partCount, partCount
                            // shorts, short x, short y, byte category.
                            final PlayerAvatar player = new PlayerAvatar();
                            player.itemId = packet.getInput().readInt();
                            player.setName(packet.getInput().readUTF());
                            final byte partCount = packet.getInput().readByte();
                            for (int k = 0; k < partCount; ++k) {
                                player.addPart(new ItemRef(packet.getInput().readShort()));
                            }
                            player.x = packet.getInput().readShort();
                            player.y = packet.getInput().readShort();
                            player.category = packet.getInput().readByte();
                            items.addElement(player);
                        }
                        // the equipped flags follow the whole list
                        for (int k = 0; k < playerCount; ++k)
                        {
                            // Index k matches the k-th player read in the loop above, because both
                            // loops run over the same playerCount.
                            final PlayerAvatar player = (PlayerAvatar) items.elementAt(k);
                            player.equipped = packet.getInput().readByte();
                        }
                    }
                    // In states 57, 58 and 59 the command state is reset before the join is
                    // applied, and the screen is refreshed. Elsewhere the join is applied on top
                    // of the current state.
                    if (GameWorld.state == 57 || GameWorld.state == 58 || GameWorld.state == 59)
                    {
                        // The returned instance is discarded; only obtaining it happens here.
                        BeautySalonScreen.getInstance();
                        ParkScreen.getInstance().reset();
                        ParkScreen.getInstance().onJoin(category, joinResult, items);
                        Game.refresh();
                    }
                    else
                    {
                        ParkScreen.getInstance().onJoin(category, joinResult, items);
                    }
                    break;
                }
                // Type 60 layout: byte n, then n bytes. For example 3, 10, -1, 5 gives values {10,
                // -1, 5}.
                case 60:
                {
                    // The length is a signed byte; a negative one throws, the catch below absorbs
                    // it, and applyValues is not called. Each value is sign-extended, so it lies
                    // in -128..127.
                    final int[] values = new int[packet.getInput().readByte()];
                    for (int i = 0; i < values.length; ++i) {
                        values[i] = packet.getInput().readByte();
                    }
                    ParkScreen.getInstance().applyValues(values);
                    // The screen is refreshed only after applyValues returns without throwing.
                    Game.refresh();
                    break;
                }
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Repeats the class-load notification that the static initializer sends.
     */
    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bf");
    }

    /**
     * Clears the singleton; the next register call creates a fresh one.
     */
    public static void staticSuperCleaningRoutine()
    {
        instance = null;
    }
}
