package com;

import java.util.Hashtable;

import calrarel.CalraRel;

/**
 * The fishing screen. What the server says of it (bf 82-88) is kept by spot id as
 * {x, y, count, hp, value, time, state}, and its caption.
 */
public class Table {
    private static Table instance;
    public Hashtable spots = new Hashtable();
    public boolean captionShown;
    public String caption = "";

    static {
        CalraRel.classLoaded("com.dk");
    }

    public static Table getInstance() {
        if (instance == null) {
            instance = new Table();
        }
        return instance;
    }

    private int[] spot(int id) {
        return (int[]) spots.get(new Integer(id));
    }

    public final void place(int id, byte x, byte y, int count, short hp) {
        spots.put(new Integer(id), new int[] {x, y, count, hp, 0, 0, 0});
    }

    public final void remove(int id) {
        spots.remove(new Integer(id));
    }

    public final void release(int id) {
        if (spot(id) != null) {
            spot(id)[6] = -1;
        }
    }

    public final void update(int id, short value, byte time, byte state) {
        if (spot(id) != null) {
            spot(id)[4] = value;
            spot(id)[5] = time;
            spot(id)[6] = state;
        }
    }

    public final void setValue(int id, short value) {
        if (spot(id) != null) {
            spot(id)[4] = value;
        }
    }

    public final void setCaption(boolean shown, String text) {
        captionShown = shown;
        caption = text;
    }

    public static void apply(int id, byte type) {
        if (getInstance().spot(id) != null) {
            getInstance().spot(id)[6] = type;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.dk");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
