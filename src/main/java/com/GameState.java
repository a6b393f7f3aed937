/*
 * Holds the farm catalogues as static fields that the loaders replace whole, except images, which
 * loadData grows in place, while the getters look entries up by index or by id. reset sets every
 * field to null and then refills them with empty arrays and a new vector, so a lookup after a
 * reset finds nothing instead of failing.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.GameMidlet;

import calrarel.CalraRel;

/**
 * The farm's catalogues, which the farm's packets fill: the land (51: the price in xu of each plot
 * by its number, the price of a plot in lượng, and the player's lượng), the images (54), their
 * frames (55), the crops (sprites: their frames, hours to grow and to spoil, seed prices, yield
 * and sale price), the farm items and the sale prices of eggs and milk (items) and the animals
 * (56). inventoryState is 0 until the farm screen shows. reset empties them when a session ends.
 */
public final class GameState {
    public static short[] landPrices = new short[0];
    public static int landPriceLuong;
    public static Image[] images = new Image[0];
    public static SpriteFrame[] frames = new SpriteFrame[0];
    public static SpriteData[] sprites = new SpriteData[0];
    public static Entry[] items = new Entry[0];
    public static Vector animals = new Vector();
    public static int inventoryState;

    static {
        CalraRel.classLoaded("com.df");
    }

    /**
     * The values array is kept by reference as landPrices, and the player's lượng is written into
     * accounts slot 2.
     */
    public static void loadTable(int n, short[] values, int plotLuong, int luong) {
        landPrices = values;
        landPriceLuong = plotLuong;
        GameMidlet.gameData.accounts[2] = luong;
    }

    /** Image id (PNG bytes) of the count images the farm uses. */
    public static void loadData(short id, short count, byte[] data) {
        // The array only grows, to count slots, keeping the images already loaded. Example: with 5
        // images held and count 8, ids 0..4 are copied into a new array of 8 and slots 5..7 stay
        // null until their data arrives; id must be below the array's length.
        if (images.length < count) {
            Image[] grown = new Image[count];
            System.arraycopy(images, 0, grown, 0, images.length);
            images = grown;
        }
        images[id] = Image.createImage(data, 0, data.length);
    }

    public static void setSpriteFrames(SpriteFrame[] table) {
        frames = table;
    }

    public static void setCatalog(short count, SpriteData[] crops, Entry[] entries, Vector animalTypes) {
        sprites = crops;
        items = entries;
        animals = animalTypes;
    }

    public static SpriteData getSprite(int id) {
        // Indexes directly by id, so id must lie within the crops array.
        return sprites[id];
    }

    /** The animal type of this kind (50..53). */
    public static AnimalType getConfig(int kind) {
        // Linear search by id; null when no animal type matches.
        for (int i = 0; i < animals.size(); i++) {
            AnimalType type = (AnimalType) animals.elementAt(i);
            if (type.id == kind) {
                return type;
            }
        }
        return null;
    }

    /** The farm item (or product) of this id, or null. */
    public static Entry getItem(int id) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].id == id) {
                return items[i];
            }
        }
        return null;
    }

    public static void reset() {
        // Cleaning first and refilling second leaves every catalogue empty rather than null, with
        // the land price in lượng and inventoryState back at 0.
        staticSuperCleaningRoutine();
        staticClinitSuperClone();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.df");
        landPrices = new short[0];
        images = new Image[0];
        frames = new SpriteFrame[0];
        sprites = new SpriteData[0];
        items = new Entry[0];
        animals = new Vector();
    }

    public static void staticSuperCleaningRoutine() {
        landPrices = null;
        landPriceLuong = 0;
        images = null;
        frames = null;
        sprites = null;
        items = null;
        animals = null;
        inventoryState = 0;
    }
}
