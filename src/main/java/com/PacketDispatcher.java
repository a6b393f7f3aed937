/*
 * Decodes server packets by type and hands the results to GameState, EntityRegistry, AppConfig or
 * the player's game data. install must run first: it creates the single instance, registers it as
 * AppConfig's message listener and opens the registry. Each case reads its fields from
 * p.getInput() in a fixed order that must match the sender's layout. Any exception, such as a
 * short packet or a negative count, is caught and printed, and the rest of that packet is dropped.
 * Fields stored before the failing read stay applied. Unknown types read nothing.
 */
package com;

import java.util.Vector;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

public final class PacketDispatcher implements MessageListener {
    private static PacketDispatcher instance;

    /**
     * Calling this again reuses the existing dispatcher but still re-registers it and reopens the
     * registry.
     */
    public static void install() {
        if (instance == null) instance = new PacketDispatcher();
        AppConfig.getInstance().messageListener = instance;
        EntityRegistry.open();
    }

    public final void handlePacket(NetPacket p) {
        try {
            switch (p.type) {
                case 30:
                    AppConfig.handlePacket30(p);
                    return;
                case 31:
                    AppConfig.handlePacket31(p);
                    return;
                case 51:
                    // The count is a signed byte, so a value above 127 arrives negative; the array
                    // allocation then throws, and the catch below absorbs it.
                    byte tableSize = p.getInput().readByte();
                    short[] tableKeys = new short[tableSize];
                    short[] tableValues = new short[tableSize];

                    // only the second column is passed on
                    for (int i = 0; i < tableSize; ++i) {
                        // Key and value are interleaved in each row, so the keys must still be
                        // read to keep the stream aligned even though they are not used.
                        tableKeys[i] = p.getInput().readShort();
                        tableValues[i] = p.getInput().readShort();
                    }

                    int tableFirst = p.getInput().readInt();
                    int tableSecond = p.getInput().readInt();
                    GameState.loadTable(tableSize, tableValues, tableFirst, tableSecond);
                    return;
                case 54:
                    // The length is a signed short that comes before the payload; the payload is
                    // then copied one byte at a time.
                    short dataId = p.getInput().readShort();
                    short dataKind = p.getInput().readShort();
                    short dataLength = p.getInput().readShort();
                    byte[] data = new byte[dataLength];

                    for (int j = 0; j < dataLength; ++j) {
                        data[j] = p.getInput().readByte();
                    }

                    GameState.loadData(dataId, dataKind, data);
                    return;
                case 55:
                    short frameCount = p.getInput().readShort();
                    Vector frames = new Vector();
                    // Tracks the largest frame index so that the table built below can hold every
                    // frame at its own position.
                    int maxFrameIndex = 0;

                    int frameNo;
                    for (frameNo = 0; frameNo < frameCount; ++frameNo) {
                        SpriteFrame spriteFrame = new SpriteFrame();
                        spriteFrame.frameIndex = p.getInput().readShort();
                        if (spriteFrame.frameIndex > maxFrameIndex) {
                            maxFrameIndex = spriteFrame.frameIndex;
                        }

                        spriteFrame.imageIndex = p.getInput().readShort();
                        spriteFrame.regionX = (short) p.getInput().readByte();
                        spriteFrame.regionY = (short) p.getInput().readByte();
                        // readByte is signed, so region coordinates and sizes arrive in the range
                        // -128..127.
                        spriteFrame.regionWidth = p.getInput().readByte();
                        spriteFrame.regionHeight = p.getInput().readByte();
                        frames.addElement(spriteFrame);
                    }

                    // frames are stored by their own index
                    SpriteFrame[] frameTable = new SpriteFrame[maxFrameIndex + 1];

                    // Indices that were not sent stay null, and a repeated index keeps the last
                    // frame read. Example: indices 0, 3, 3 give a table of length 4 with slots 1
                    // and 2 null.
                    for (frameNo = 0; frameNo < frameCount; ++frameNo) {
                        SpriteFrame frame;
                        frameTable[(frame = (SpriteFrame) frames.elementAt(frameNo)).frameIndex] = frame;
                    }

                    GameState.setSpriteFrames(frameTable);
                    return;
                case 56:
                    short spriteCount = p.getInput().readShort();
                    SpriteData[] sprites = new SpriteData[spriteCount];

                    int idx;
                    // Each sprite record is read in full: a width byte, the name, two raw bytes,
                    // the origin, the first shadow offset, the frame count, the flags and exactly
                    // eight frame indices.
                    for (int i = 0; i < spriteCount; ++i) {
                        (sprites[i] = new SpriteData()).width = (short) p.getInput().readByte();
                        sprites[i].name = p.getInput().readUTF();
                        sprites[i].label = sprites[i].name.toLowerCase();
                        sprites[i].rawData = new byte[2];
                        sprites[i].rawData[0] = p.getInput().readByte();
                        sprites[i].rawData[1] = p.getInput().readByte();
                        sprites[i].originX = p.getInput().readShort();
                        sprites[i].originY = p.getInput().readShort();
                        sprites[i].shadowOffsets[0] = p.getInput().readShort();
                        sprites[i].frameCount = p.getInput().readShort();
                        sprites[i].flags = p.getInput().readShort();
                        sprites[i].frameIndices = new short[8];

                        for (idx = 0; idx < sprites[i].frameIndices.length; ++idx) {
                            sprites[i].frameIndices[idx] = p.getInput().readShort();
                        }
                    }

                    short entryCount = p.getInput().readShort();
                    Entry[] entries = new Entry[entryCount];

                    // Entries carry only an id byte and their first price here; their second price
                    // arrives later, after every sprite's second shadow offset.
                    for (idx = 0; idx < entryCount; ++idx) {
                        entries[idx] = new Entry();
                        entries[idx].id = (short) p.getInput().readByte();
                        entries[idx].prices[0] = p.getInput().readShort();
                    }

                    // The second shadow offsets and second prices are sent as separate columns
                    // after all records. These loops must keep this order and reuse the counts
                    // read above, or every later field shifts.
                    for (idx = 0; idx < spriteCount; ++idx) {
                        sprites[idx].shadowOffsets[1] = p.getInput().readShort();
                    }

                    for (idx = 0; idx < entryCount; ++idx) {
                        entries[idx].prices[1] = p.getInput().readShort();
                    }

                    short animalTypeCount = p.getInput().readShort();
                    MathUtil.printLine("num: " + animalTypeCount);
                    Vector animalTypes = new Vector();

                    // Each animal type reads an id, name, description, an int price, a short
                    // price, the required level and the time limit.
                    for (idx = 0; idx < animalTypeCount; ++idx) {
                        AnimalType animalType = new AnimalType();
                        animalType.id = p.getInput().readByte();
                        animalType.name = p.getInput().readUTF();
                        animalType.description = p.getInput().readUTF();
                        animalType.prices[0] = p.getInput().readInt();
                        animalType.prices[1] = p.getInput().readShort();
                        animalType.requiredLevel = p.getInput().readShort();
                        CalraRel.out.println("aaa: " + animalType.requiredLevel + "    " + animalType.id);
                        animalType.timeLimit = p.getInput().readShort();
                        animalTypes.addElement(animalType);
                    }

                    // spriteCount is passed separately, and its value matches the array length.
                    GameState.setCatalog(spriteCount, sprites, entries, animalTypes);
                    return;
                case 60:
                    byte itemCount = p.getInput().readByte();
                    Vector items = new Vector();
                    Vector specialItems = new Vector();

                    int itemNo;
                    Entry entry;
                    // Ids above 100 are collected as special items, while ids up to 100 are
                    // ordinary items; stored items below are not split this way.
                    for (itemNo = 0; itemNo < itemCount; ++itemNo) {
                        (entry = new Entry()).id = (short) p.getInput().readByte();
                        entry.quantity = p.getInput().readShort();
                        if (entry.id > 100) {
                            specialItems.addElement(entry);
                        } else {
                            items.addElement(entry);
                        }
                    }

                    byte storedCount = p.getInput().readByte();
                    Vector storedItems = new Vector();

                    for (itemNo = 0; itemNo < storedCount; ++itemNo) {
                        (entry = new Entry()).id = (short) p.getInput().readByte();
                        entry.quantity = p.getInput().readShort();
                        storedItems.addElement(entry);
                    }

                    // These three fields are written straight into the game data before
                    // setInventory runs.
                    GameMidlet.gameData.accounts[1] = p.getInput().readInt();
                    GameMidlet.gameData.storageCapacity = p.getInput().readByte();
                    GameMidlet.gameData.storageLevel = p.getInput().readByte();
                    EntityRegistry.getInstance();
                    EntityRegistry.setInventory(items, storedItems, specialItems);
                    MathUtil.printLine("on inventory: " + GameState.inventoryState);
                    // The inventory screen is opened and the loading indicator hidden only in
                    // state 0; in any other state the packet just updates the data.
                    if (GameState.inventoryState == 0) {
                        Game.screens.show(26);
                        EntityRegistry.getInstance().refresh();
                        EntityRegistry.resetView();
                        Game.hideLoading();
                    }

                    return;
                case 61:
                    MathUtil.printLine("Join");
                    int farmId = p.getInput().readInt();
                    Vector plots = new Vector();
                    Vector animals = new Vector();
                    // A farmId of -1 carries no plot or animal data, so loadFarm receives two
                    // empty vectors.
                    if (farmId != -1) {
                        byte count = p.getInput().readByte();

                        int slot;
                        for (slot = 0; slot < count; ++slot) {
                            CropPlot plot;
                            (plot = new CropPlot()).cropId = p.getInput().readByte();
                            // An empty plot (cropId -1) sends only its id, while a filled plot
                            // sends six more fields.
                            if (plot.cropId == -1) {
                                plots.addElement(plot);
                            } else {
                                plot.growthTime = p.getInput().readShort();
                                // plantedAt is growthTime times 60, so a growth time of 5 gives
                                // 300.
                                plot.plantedAt = plot.growthTime * 60;
                                plot.progress = p.getInput().readByte();
                                plot.state = p.getInput().readByte();
                                plot.hasWater = p.getInput().readBoolean();
                                plot.hasPest = p.getInput().readBoolean();
                                plot.hasWeed = p.getInput().readBoolean();
                                plots.addElement(plot);
                            }
                        }

                        count = p.getInput().readByte();
                        CalraRel.out.println("num animal: " + count);
                        // Outside map 24, the sprite counters and the registry's animal list are
                        // cleared before the new sprites are built.
                        if (GameWorld.mapId != 24) {
                            GuestSprite.specialCount = 0;
                            GuestSprite.normalCount = 0;
                            GuestSprite.count = 0;
                            Sheep.count = 0;
                            ChasingSprite.instanceCount = 0;
                            ChasingSprite.activeCount = 0;
                            EntityRegistry.animals.removeAllElements();
                        }

                        for (slot = 0; slot < count; ++slot) {
                            byte animalKind = p.getInput().readByte();
                            int existingCount = EntityRegistry.animals.size();
                            MovingSprite animal;
                            // reuse the existing sprites when the same farm is reloaded
                            if (GameWorld.mapId == 24 && existingCount != 0 && existingCount == count) {
                                animal = (MovingSprite) EntityRegistry.animals.elementAt(slot);
                            } else {
                                // Kinds 50 to 53 pick the sprite class, and any other value gets a
                                // plain MovingSprite. Kind 50 also records the slot in
                                // ChasingSprite.ownerKind.
                                switch (animalKind - 50) {
                                        case 0:
                                            animal = new ChasingSprite(ChasingSprite.ownerKind = slot);
                                            break;
                                        case 1:
                                            animal = new GuestSprite(slot, (byte) 51);
                                            break;
                                        case 2:
                                            animal = new GuestSprite(slot, (byte) 52);
                                            break;
                                        case 3:
                                            animal = new Sheep(slot);
                                            break;
                                        default:
                                            animal = new MovingSprite();
                                }
                            }

                            // A kind of -1 carries no further bytes, and its sprite is not added
                            // to the result.
                            if (animalKind != -1) {
                                animal.kind = animalKind;
                                animal.elapsedTime = p.getInput().readInt();
                                animal.progress = p.getInput().readByte();
                                // This byte is read only to keep the stream aligned.
                                p.getInput().readByte();
                                animal.extraCounter = p.getInput().readByte();
                                animal.waiting = p.getInput().readBoolean();
                                animal.bubbleFlags[0] = p.getInput().readBoolean();
                                animal.bubbleFlags[1] = p.getInput().readBoolean();
                                CalraRel.out.println("hunger: " + animal.waiting + "   " + animal.extraCounter + "    " + animal.elapsedTime + "   " + animal.bubbleFlags[0] + "   " + animal.bubbleFlags[1]);
                                animals.addElement(animal);
                            }
                        }
                    }

                    EntityRegistry.getInstance().loadFarm(farmId, plots, animals);
                    return;
                case 62:
                    Entry boughtItem;
                    (boughtItem = new Entry()).id = (short) p.getInput().readByte();
                    // The quantity is a single byte here, unlike the short used in the inventory
                    // packet.
                    boughtItem.quantity = p.getInput().readByte();
                    int resultValue = p.getInput().readInt();
                    byte resultFlag = p.getInput().readByte();
                    EntityRegistry.getInstance();
                    EntityRegistry.applyItemResult(boughtItem, resultValue, resultFlag);
                    return;
                case 63:
                    int firstValue = p.getInput().readInt();
                    int secondValue = p.getInput().readInt();
                    EntityRegistry.getInstance();
                    EntityRegistry.applyCounters(firstValue, secondValue);
                    return;
                case 64:
                    // The leading int is read and discarded; only the plot index and state are
                    // used.
                    p.getInput().readInt();
                    byte plotIndex = p.getInput().readByte();
                    byte plotState = p.getInput().readByte();
                    EntityRegistry.getInstance().updatePlot(plotIndex, plotState);
                    return;
                case 65:
                    byte targetIndex = p.getInput().readByte();
                    byte action = p.getInput().readByte();
                    byte actionArg = -1;
                    // Only actions 101 and 104 carry an argument byte; other actions keep -1.
                    // Actions up to 103 go to plots and higher ones go to animals. Example: 104
                    // reads an argument and goes to animals, while 102 reads none and goes to
                    // plots.
                    if (action == 101 || action == 104) {
                        actionArg = p.getInput().readByte();
                    }

                    if (action <= 103) {
                        EntityRegistry.getInstance();
                        EntityRegistry.applyPlotAction(targetIndex, action, actionArg);
                        return;
                    }

                    EntityRegistry.getInstance();
                    EntityRegistry.applyAnimalAction(targetIndex, action, actionArg);
                    return;
                case 66:
                    byte timerIndex = p.getInput().readByte();
                    short timerValue = p.getInput().readShort();
                    EntityRegistry.getInstance();
                    EntityRegistry.setPlotTimer(timerIndex, timerValue);
                    return;
                case 67:
                    // The int is read and discarded before the farm refresh.
                    p.getInput().readInt();
                    EntityRegistry.getInstance().refreshFarm();
                    return;
                case 69:
                    EntityRegistry.getInstance().showNotice(p.getInput().readUTF());
                    return;
                case 70:
                    int transactionFirst = p.getInput().readInt();
                    int transactionSecond = p.getInput().readInt();
                    byte transactionFlag = p.getInput().readByte();
                    EntityRegistry.getInstance();
                    EntityRegistry.applyTransaction(transactionFirst, transactionSecond, transactionFlag);
                    return;
                case 71:
                    // Shares the handler used by type 62, but no quantity is read, so the entry's
                    // quantity is never set here.
                    Entry soldItem;
                    (soldItem = new Entry()).id = (short) p.getInput().readByte();
                    int soldValue = p.getInput().readInt();
                    byte soldFlag = p.getInput().readByte();
                    EntityRegistry.getInstance();
                    EntityRegistry.applyItemResult(soldItem, soldValue, soldFlag);
                    return;
                case 72:
                    byte slotIndex = p.getInput().readByte();
                    String slotName = p.getInput().readUTF();
                    EntityRegistry.getInstance().setSlotName(slotIndex, slotName);
                    return;
                case 73:
                    // The leading int is skipped; only the animal index and the value reach the
                    // registry.
                    p.getInput().readInt();
                    byte animalIndex = p.getInput().readByte();
                    int animalValue = p.getInput().readInt();
                    EntityRegistry.getInstance();
                    EntityRegistry.setAnimalValue(animalIndex, animalValue);
                    return;
                case 74:
                    byte animalTimerIndex = p.getInput().readByte();
                    short animalTimerValue = p.getInput().readShort();
                    EntityRegistry.getInstance();
                    EntityRegistry.setAnimalTimer(animalTimerIndex, animalTimerValue);
                    return;
                case 75:
                    int money = p.getInput().readInt();
                    int farmBalance = p.getInput().readInt();
                    // The main balance goes through setMoney, while the farm account is written
                    // directly; a confirmation message follows.
                    GameMidlet.gameData.setMoney(money);
                    GameMidlet.gameData.accounts[1] = farmBalance;
                    Game.showMessage("Đã chuyển tiền thành công.");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fd");
    }

    /**
     * Clearing the instance lets the next install create a fresh dispatcher.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
    }

    static {
        CalraRel.classLoaded("com.fd");
    }
}
