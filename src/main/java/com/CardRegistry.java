/*
 * Keeps the server's assets in static tables shared by the whole program, and saves them in two
 * record stores. At start, load replays every saved catalogue packet through ShopPacketHandler and
 * then reads the cached images; keep rewrites the catalogue store whenever a payload is kept.
 * setFrames asks the server for each image its frames need that the cache lacks, queueing the id
 * in pending. addFrameData pairs each arriving image with the oldest queued id, so answers must
 * come in the order asked, and then rewrites the whole image cache. After
 * staticSuperCleaningRoutine nulls the tables, staticClinitSuperClone must run before the registry
 * is used again.
 */
package com;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * The registry of the assets that the server sends (images, parts, goods), kept between runs in
 * the record store "avCache": a short count, then per image a short id, short width, short height,
 * short frame count, an int length and that many PNG bytes. The frames and parts come with each
 * session (ShopPacketHandler); an image a frame needs and the cache lacks is asked for (-14), and
 * the answers come in the order asked. The catalogue (the layout -11, parts -16, shop items -37,
 * goods -40, pieces -41) is kept too, in "avData": per packet a byte type, a short length and its
 * payload, read back into the registry at start.
 */
public final class CardRegistry {
    private static final String CACHE = "avCache";
    private static final String DATA = "avData";
    /** The catalogue's payloads as they came, by type. */
    private static Hashtable catalogue = new Hashtable();
    /** FrameData by image id. */
    public static Hashtable images = new Hashtable();
    /** The regions of the images, by frame index. */
    public static SpriteFrame[] frames = new SpriteFrame[0];
    /** The parts (SpriteDrawer, ConsumablePart), by their code. */
    public static BaseSprite[] entries = new BaseSprite[0];
    /** The ids of the images asked for and not yet come. */
    private static Vector pending = new Vector();
    public static Vector pieces = new Vector();
    public static Vector goods = new Vector();
    public static Vector items = new Vector();
    public static Vector layoutSizes = new Vector();
    public static int[] layout = new int[6];

    static {
        CalraRel.classLoaded("com.kg");
    }

    /** Reads the cached images back; a missing or broken cache leaves the registry empty. */
    public static void load() {
        // Both tables start empty, so nothing from an earlier load survives.
        images = new Hashtable();
        catalogue = new Hashtable();
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(MathUtil.loadBytes(DATA)));
            while (in.available() > 0) {
                byte type = in.readByte();
                // The length is read unsigned, matching the low 16 bits that writeShort stores in
                // keep.
                byte[] payload = new byte[in.readShort() & 0xffff];
                in.readFully(payload);
                // Each saved payload goes through a fresh handler as if it had just arrived. Any
                // exception ends the replay, and packets handled before it stay applied.
                new ShopPacketHandler().handlePacket(new NetPacket(type, payload));
            }
        } catch (Exception e) {
            // no catalogue kept yet
        }
        // The image cache is read on its own, so a broken catalogue does not lose the images.
        byte[] cache = MathUtil.loadBytes(CACHE);
        if (cache == null) {
            return;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(cache));
            // A signed short count; each entry's fields follow in the order addFrameData writes
            // them.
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
                images.put(new Short(id), frame);
            }
        } catch (Exception e) {
            // Any failure, such as a short record or an image that will not decode, drops every
            // image read so far; setFrames then asks for the missing ones again.
            images = new Hashtable();
        }
    }

    /** Keeps a catalogue packet's payload (the latest of its type) with the others. */
    public static void keep(byte type, byte[] payload) {
        // Only one payload is kept per type: a newer packet of a type replaces the older one.
        catalogue.put(new Byte(type), payload);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // The whole catalogue is written again on each call. Each entry carries its type, so
            // the Hashtable's order does not matter when it is read back.
            for (Enumeration e = catalogue.keys(); e.hasMoreElements();) {
                Byte key = (Byte) e.nextElement();
                byte[] data = (byte[]) catalogue.get(key);
                out.writeByte(key.byteValue());
                out.writeShort(data.length);
                out.write(data);
            }
            MathUtil.saveBytes(DATA, bytes.toByteArray());
        } catch (Exception e) {
        }
    }

    /** The part of this code, if it is one that is drawn (SpriteDrawer). */
    public static SpriteDrawer get(int code) {
        return code >= 0 && code < entries.length && entries[code] instanceof SpriteDrawer ? (SpriteDrawer) entries[code] : null;
    }

    public static FrameData getAtlas(int id) {
        // Ids are keyed as Short, so an int id is cut to 16 bits: 70000 looks up 4464.
        return (FrameData) images.get(new Short((short) id));
    }

    /** Takes the frames and asks for each image they need that is not kept yet. */
    public static void setFrames(SpriteFrame[] list) {
        frames = list;
        for (int i = 0; i < list.length; i++) {
            Short id = list[i] == null ? null : new Short(list[i].imageIndex);
            // The pending check asks for each image only once, even when many frames use it or
            // setFrames runs again before the answer comes.
            if (id != null && !images.containsKey(id) && !pending.contains(id)) {
                pending.addElement(id);
                ServerRequestSender.getInstance().requestShort(id.shortValue());
            }
        }
    }

    /** The image asked for first: kept, and saved with the others. */
    public static void addFrameData(FrameData frame) {
        // An image that arrives with nothing asked for is dropped.
        if (pending.size() == 0) {
            return;
        }
        // The oldest request takes this image; answers that arrive out of order would be filed
        // under the wrong ids.
        Short id = (Short) pending.elementAt(0);
        pending.removeElementAt(0);
        // The image is decoded here, as load does, so every kept FrameData has its image set.
        frame.image = Image.createImage(frame.data, 0, frame.data.length);
        images.put(id, frame);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Every kept image is written again on each arrival, not only the new one.
            out.writeShort(images.size());
            for (Enumeration e = images.keys(); e.hasMoreElements();) {
                Short key = (Short) e.nextElement();
                FrameData f = (FrameData) images.get(key);
                out.writeShort(key.shortValue());
                out.writeShort(f.width);
                out.writeShort(f.height);
                out.writeShort(f.frameCount);
                out.writeInt(f.data.length);
                out.write(f.data);
            }
            MathUtil.saveBytes(CACHE, bytes.toByteArray());
        } catch (Exception e) {
        }
    }

    /** The goods of this type, or null. */
    public static GoodsInfo getInfo(int typeId) {
        // A linear scan: the first goods with a matching typeId is returned.
        for (int i = 0; i < goods.size(); i++) {
            if (((GoodsInfo) goods.elementAt(i)).typeId == typeId) {
                return (GoodsInfo) goods.elementAt(i);
            }
        }
        return null;
    }

    /** The layout the server gives (-11): its frame sizes, bounds and value, kept as they come. */
    public static void setFrameLayout(Vector sizes, short left, short top, short size, short right, short bottom, int value) {
        layoutSizes = sizes;
        // Widened to int in the order left, top, size, right, bottom, value; read layout by this
        // order.
        layout = new int[] {left, top, size, right, bottom, value};
    }

    /**
     * A part whose width is neither -1 nor -2 is another colour of the part of that code: it takes
     * that part's frames and offsets, drawn from its own image (alternateTile).
     */
    public static void setParts(BaseSprite[] parts) {
        entries = parts;
        for (int i = 0; i < parts.length; i++) {
            SpriteDrawer part = get(i);
            // Only a part whose width names an existing drawn part counts as a variant; any other
            // width leaves the part as it came.
            if (part != null && part.width >= 0 && get(part.width) != null) {
                SpriteDrawer base = get(part.width);
                // The arrays are assigned, not copied, so the variant and its base share them.
                part.tileIndices = base.tileIndices;
                part.xOffsets = base.xOffsets;
                part.yOffsets = base.yOffsets;
                part.width2 = base.width2;
                part.layer = base.layer;
                part.level = base.level;
                part.type = base.type;
                part.height = base.height;
                part.name = base.name;
            }
        }
    }

    /** The other colours of the part of this code. */
    public static Vector variants(int code) {
        // Scans every entry in code order.
        Vector list = new Vector();
        for (int i = 0; i < entries.length; i++) {
            if (get(i) != null && get(i).width == code) {
                list.addElement(entries[i]);
            }
        }
        return list;
    }

    /** The part of this kind (SpriteDrawer.width2) among the parts worn (ItemRef), or null. */
    public static ItemRef findWorn(int kind, Vector items) {
        for (int i = 0; i < items.size(); i++) {
            ItemRef item = (ItemRef) items.elementAt(i);
            // The first worn part of the kind is returned; ids that are not drawn parts are
            // skipped.
            if (get(item.id) != null && get(item.id).width2 == kind) {
                return item;
            }
        }
        return null;
    }

    /** The face (30) and the eyes (40) are worn always: they do not go into the chest. */
    public static boolean isLocked(int kind) {
        return kind == 30 || kind == 40;
    }

    public static void setPieces(Vector list) {
        pieces = list;
    }

    public static void setGoods(Vector list) {
        goods = list;
    }

    public static void setEntries(Vector list) {
        items = list;
    }

    /** Empties the cache, so the next session downloads every asset again. */
    public static void clearCache() {
        // Two zero bytes give load a count of 0, and an empty catalogue gives it no packets, so
        // both stores read back empty.
        MathUtil.saveBytes(CACHE, new byte[2]);
        MathUtil.saveBytes(DATA, new byte[0]);
        images = new Hashtable();
        catalogue = new Hashtable();
    }

    /**
     * Puts every table back to its empty starting value after staticSuperCleaningRoutine.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.kg");
        images = new Hashtable();
        catalogue = new Hashtable();
        frames = new SpriteFrame[0];
        entries = new BaseSprite[0];
        pending = new Vector();
        pieces = new Vector();
        goods = new Vector();
        items = new Vector();
        layoutSizes = new Vector();
        layout = new int[6];
    }

    public static void staticSuperCleaningRoutine() {
        // After this, getAtlas, setFrames and the other methods dereference null until
        // staticClinitSuperClone runs.
        images = null;
        catalogue = null;
        frames = null;
        entries = null;
        pending = null;
        pieces = null;
        goods = null;
        items = null;
        layoutSizes = null;
        layout = null;
    }
}
