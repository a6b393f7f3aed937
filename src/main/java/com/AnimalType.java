/*
 * Plain data record for one animal type; the static block only registers the class key with
 * CalraRel.
 */
package com;

import calrarel.CalraRel;

/**
 * An animal the farm sells (56): its kind (id 50 chicken, 51 cow, 52 pig, 53 dog), its prices in
 * xu and lượng, the level it needs and the hours of its cycle (timeLimit: the animal's product is
 * ready once that many hours have passed).
 */
public class AnimalType {
    public byte id;
    public String name;
    public String description;
    /**
     * Two price slots, which AnimalMenuItem passes together to Game.formatPrice.
     */
    public int[] prices = new int[2];
    public short requiredLevel;
    public short timeLimit;

    static {
        CalraRel.classLoaded("com.v");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.v");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
