/*
 * A plain id and name pair. The constructor fills both; nothing here changes them later, though
 * the fields are public and writable.
 */
package com;

import calrarel.CalraRel;

/**
 * A row of FriendManager's lists: a player, whose farm is the room that SelectRoomCommand enters
 * (availableRooms), or whose friend list the player is in (joinedRooms).
 */
public final class Room {
    public int id;
    public String name;

    static {
        CalraRel.classLoaded("com.Room");
    }

    public Room(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.Room");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
