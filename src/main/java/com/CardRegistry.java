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
 * the answers come in the order asked.
 */
public final class CardRegistry {
    private static final String CACHE = "avCache";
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
        images = new Hashtable();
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
                images.put(new Short(id), frame);
            }
        } catch (Exception e) {
            images = new Hashtable();
        }
    }

    /** The part of this code, if it is one that is drawn (SpriteDrawer). */
    public static SpriteDrawer get(int code) {
        return code >= 0 && code < entries.length && entries[code] instanceof SpriteDrawer ? (SpriteDrawer) entries[code] : null;
    }

    public static FrameData getAtlas(int id) {
        return (FrameData) images.get(new Short((short) id));
    }

    /** Takes the frames and asks for each image they need that is not kept yet. */
    public static void setFrames(SpriteFrame[] list) {
        frames = list;
        for (int i = 0; i < list.length; i++) {
            Short id = list[i] == null ? null : new Short(list[i].imageIndex);
            if (id != null && !images.containsKey(id) && !pending.contains(id)) {
                pending.addElement(id);
                ServerRequestSender.getInstance().requestShort(id.shortValue());
            }
        }
    }

    /** The image asked for first: kept, and saved with the others. */
    public static void addFrameData(FrameData frame) {
        if (pending.size() == 0) {
            return;
        }
        Short id = (Short) pending.elementAt(0);
        pending.removeElementAt(0);
        frame.image = Image.createImage(frame.data, 0, frame.data.length);
        images.put(id, frame);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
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
        layout = new int[] {left, top, size, right, bottom, value};
    }

    public static void setParts(BaseSprite[] parts) {
        entries = parts;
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
        MathUtil.saveBytes(CACHE, new byte[2]);
        images = new Hashtable();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.kg");
        images = new Hashtable();
        frames = new SpriteFrame[0];
        entries = new BaseSprite[0];
        pending = new Vector();
        pieces = new Vector();
        goods = new Vector();
        items = new Vector();
    }

    public static void staticSuperCleaningRoutine() {
        images = null;
        frames = null;
        entries = null;
        pending = null;
        pieces = null;
        goods = null;
        items = null;
    }
}
