/*
 * Loads a whole archive into memory as a name-to-bytes table, then decodes each image only when it
 * is asked for by name. All state is one static table, so opening a second archive replaces the
 * first, and closing makes every lookup return null. The other public methods are plain aliases of
 * open, loadImage and close.
 */
package com;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * Reads an .av archive: an int count, then per entry a UTF name, an int length and that many
 * bytes of PNG. One archive is open at a time: open, then images by name, then close.
 */
public final class ResourceLoader {
    /**
     * Maps each entry name to its PNG bytes; it is null while no archive is open.
     */
    private static Hashtable entries;

    static {
        CalraRel.classLoaded("com.fm");
    }

    public static void open(String path) {
        // A new table replaces the old one before reading, so the previous archive's entries are
        // gone even if this read fails.
        entries = new Hashtable();
        try {
            InputStream in = CalraRel.getResourceAsStream(ResourceLoader.class, path, "com.fm");
            DataInputStream data = new DataInputStream(in);
            // The count comes first. If the stream ends early, the read throws and the entries
            // read so far stay in the table.
            int count = data.readInt();
            for (int i = 0; i < count; i++) {
                String name = data.readUTF();
                byte[] bytes = new byte[data.readInt()];
                data.readFully(bytes);
                // A repeated name replaces the earlier entry, because Hashtable.put keeps only the
                // last value for a key.
                entries.put(name, bytes);
            }
            data.close();
        } catch (Exception e) {
            // Errors are only printed; callers cannot tell a failed or partial load apart, except
            // by loadImage returning null.
            CalraRel.out.println("cannot read " + path);
        }
    }

    /**
     * openPack and openArchive call open; getImage and load call loadImage; closePack,
     * closeArchive and clearCache call close.
     */
    public static void openPack(String path) {
        open(path);
    }

    public static void openArchive(String path) {
        open(path);
    }

    public static Image getImage(String name) {
        return loadImage(name);
    }

    public static Image load(String name) {
        return loadImage(name);
    }

    public static void closePack() {
        close();
    }

    public static void closeArchive() {
        close();
    }

    public static void clearCache() {
        close();
    }

    /** The image of this name in the open archive, or null. */
    public static Image loadImage(String name) {
        byte[] bytes = entries == null ? null : (byte[]) entries.get(name);
        // A new Image is decoded from the bytes on every call, since decoded images are not
        // cached. Bytes that are not a valid image make createImage throw.
        return bytes == null ? null : Image.createImage(bytes, 0, bytes.length);
    }

    public static void close() {
        // Drops the byte table so it can be reclaimed; loadImage then returns null for every name.
        entries = null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fm");
    }

    public static void staticSuperCleaningRoutine() {
        entries = null;
    }
}
