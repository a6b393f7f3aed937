package com;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * The registry of the assets that the server sends (images, parts, goods), kept between runs in
 * the record store "avCache": a short count, then per image a short id, short width, short height,
 * short frame count, an int length and that many PNG bytes.
 */
public final class CardRegistry {
    private static final String CACHE = "avCache";
    /** FrameData by image id. */
    public static Hashtable frames = new Hashtable();

    static {
        CalraRel.classLoaded("com.kg");
    }

    /** Reads the cached images back; a missing or broken cache leaves the registry empty. */
    public static void load() {
        frames = new Hashtable();
        byte[] cache = MathUtil.loadBytes(CACHE);
        if (cache == null) {
            return;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(cache));
            int count = in.readShort();
            for (int i = 0; i < count; i++) {
                short id = in.readShort();
                FrameData frame = new FrameData();
                frame.width = in.readShort();
                frame.height = in.readShort();
                frame.frameCount = in.readShort();
                frame.data = new byte[in.readInt()];
                in.readFully(frame.data);
                frame.image = Image.createImage(frame.data, 0, frame.data.length);
                frames.put(new Short(id), frame);
            }
        } catch (Exception e) {
            frames = new Hashtable();
        }
    }

    /** Empties the cache, so the next session downloads every asset again. */
    public static void clearCache() {
        MathUtil.saveBytes(CACHE, new byte[2]);
        frames = new Hashtable();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.kg");
        frames = new Hashtable();
    }

    public static void staticSuperCleaningRoutine() {
        frames = null;
    }
}
