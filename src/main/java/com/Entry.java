/*
 * Holds one catalogue or inventory row as public fields that other code fills and reads. The
 * static block and staticClinitSuperClone both report the class load through CalraRel.
 */
package com;

import calrarel.CalraRel;

/**
 * One row of a catalogue or of an inventory: a shop item (-37), a farm item of the farm's
 * catalogue (56: id and its prices in xu and lượng), or what the farm holds of an id (60: seeds,
 * products, tools) with its quantity.
 */
public class Entry {
    public short id;
    /**
     * name starts empty rather than null, while description starts null.
     */
    public String name = "";
    public String description;
    /** The price in xu, then in lượng (a product's sale price in xu). */
    public int[] prices = new int[2];
    public byte type;
    public short iconId;
    /**
     * FarmScreen treats a quantity of zero or less as run out when feeding an animal.
     */
    public int quantity;

    static {
        CalraRel.classLoaded("com.ey");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ey");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
