/*
 * Holds the one loaded map as static state that every screen shares. load first empties everything
 * through close, then parses the map file into tiles, objects and signposts. It sizes objectImages
 * by the highest sprite index it saw and takes the tile sheet and images from /world.av.
 * isWalkable and isOccupied read tiles by pixel position and answer false whenever close has
 * nulled tiles. staticSuperCleaningRoutine nulls the vectors, so staticClinitSuperClone must run
 * after it before load or close is called, because both use those vectors.
 */
package com;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * The map the player is in: its tiles (tileSize pixels; a tile with bit 7 set is not walkable),
 * the objects standing on it, the players and animals moving on it (entities) and the passing
 * effects. load reads /map/m<id>: b type (mapTypes), b tiles wide, b tiles high, the tiles row by
 * row, b n and n objects (b sprite, s x, s y, s width), b n and n signposts (u text, s x, s y),
 * then the bus stop (s x, s y).
 */
public class GameWorld {
    /**
     * Side of a square tile in pixels. Both the tile sheet cut and the pixel-to-tile division in
     * isWalkable use it.
     */
    public static int tileSize = 24;
    /**
     * load sets mapWidth and mapHeight to the same values as tilesWide and tilesHigh, so both
     * pairs count tiles, not pixels.
     */
    public static int tilesWide;
    public static int tilesHigh;
    public static int mapWidth;
    public static int mapHeight;
    /** The map loaded, -1 for none. */
    public static int mapId = -1;
    /** By map id: -1 for a map shown in the middle of a larger screen. */
    public static byte[] mapTypes = new byte[128];
    /**
     * Row-major, indexed y * tilesWide + x, and null while no map is loaded. A byte with bit 7 set
     * reads as negative and marks a blocked tile.
     */
    public static byte[] tiles;
    /**
     * Cut from the "tiles" image into tileSize-by-tileSize frames.
     */
    public static TileSheet tileSheet;
    public static Vector objects = new Vector();
    public static Vector entities = new Vector();
    public static Vector effects = new Vector();
    /** The small things put down on the map (the farm's chicken feed). */
    public static Vector placedItems = new Vector();
    /** By object sprite. */
    public static Image[] objectImages;
    public static int noticeFlag;
    public static Image noticeImage;
    public static Image shadowImage;
    /** The player chosen on the map, or -1. */
    public static int selectedId = -1;
    /**
     * close clears this along with the vectors, but it does not reset selectedId.
     */
    public static MovableEntity selectedEntity;
    /** The map the player was last sent into (a park's id). */
    public static int state;
    /** 61 in the rooms of the card games, where a table's owner sets its number of players. */
    public static int worldMode;
    /** 10 in a farm, else the park's id (GameOverCommand: the farm's way out to the park). */
    public static int mode;

    static {
        // Reports the class load under "com.he", the same key that load passes to
        // getResourceAsStream.
        CalraRel.classLoaded("com.he");
    }

    /** Reads the map and the images it uses; the objects, players and effects start empty. */
    public static void load(int id) {
        // Emptying first means objects from the previous map never mix with the new one. mapId
        // stays -1 until the whole read succeeds.
        close();
        try {
            DataInputStream in = new DataInputStream(CalraRel.getResourceAsStream(GameWorld.class, "/map/m" + id, "com.he"));
            // The type is stored by id, so an id outside 0..127 throws and the catch below only
            // prints the error.
            mapTypes[id] = in.readByte();
            // The sizes are signed single bytes, so a side holds at most 127 tiles.
            tilesWide = mapWidth = in.readByte();
            tilesHigh = mapHeight = in.readByte();
            tiles = new byte[tilesWide * tilesHigh];
            // readFully needs exactly tilesWide * tilesHigh bytes and throws EOFException on a
            // short file.
            in.readFully(tiles);
            // Ends as one past the highest sprite index among the objects. For example, sprites 0,
            // 3 and 1 give 4, so o0..o3 are all loaded, o2 included.
            int sprites = 0;
            // The count byte is read once, in the loop initialiser, before any object is read.
            for (int n = in.readByte(), i = 0; i < n; i++) {
                WorldObject object = new WorldObject(in.readByte(), in.readShort(), in.readShort(), in.readShort());
                sprites = Math.max(sprites, object.spriteType + 1);
                objects.addElement(object);
            }
            for (int n = in.readByte(), i = 0; i < n; i++) {
                // Signposts go into the same objects vector as the WorldObjects. Each one reads
                // its text first, then x and y.
                objects.addElement(new AnimatedLabel(in.readUTF(), in.readShort(), in.readShort()));
            }
            // The bus stop is the last field of the file and is stored in the static
            // BusAnimation.startPoint.
            BusAnimation.startPoint = new Point3(in.readShort(), in.readShort());
            in.close();
            // The map stream is already closed by this point. The images come from the /world.av
            // pack, which is opened and closed around these loads.
            ResourceLoader.open("/world.av");
            tileSheet = new TileSheet(ResourceLoader.loadImage("tiles"), tileSize, tileSize);
            objectImages = new Image[sprites];
            for (int i = 0; i < sprites; i++) {
                objectImages[i] = ResourceLoader.loadImage("o" + i);
            }
            noticeImage = ResourceLoader.loadImage("notice");
            shadowImage = ResourceLoader.loadImage("shadow");
            ResourceLoader.close();
            // Set only when every step succeeded. After an exception mapId stays -1 from close,
            // while tiles and objects may hold what was read before the failure.
            mapId = state = id;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** True where a foot may stand: on the map and on a walkable tile. */
    public static boolean isWalkable(int x, int y) {
        // Takes pixel coordinates and checks the bounds in pixels before dividing, so the index
        // always falls inside tiles. Negative values are rejected first because integer division
        // would round them toward 0 and land on tile 0.
        if (tiles == null || x < 0 || y < 0 || x >= tilesWide * tileSize || y >= tilesHigh * tileSize) {
            return false;
        }
        // For example, x = 50 and y = 30 with tilesWide 10 read index 30/24*10 + 50/24 = 10 + 2 =
        // 12. A negative byte there means blocked.
        return tiles[y / tileSize * tilesWide + x / tileSize] >= 0;
    }

    /** True on a walkable tile that is not the plain ground (tile 0): a yard, a field. */
    public static boolean isOccupied(int x, int y) {
        // The isWalkable call also covers the null and bounds cases before the same index is read
        // a second time.
        return isWalkable(x, y) && tiles[y / tileSize * tilesWide + x / tileSize] != 0;
    }

    /** Leaves the map: nothing is loaded, nothing stands or moves. */
    public static void close() {
        // With tiles null, isWalkable and isOccupied answer false until the next load.
        tiles = null;
        mapId = -1;
        objects.removeAllElements();
        entities.removeAllElements();
        effects.removeAllElements();
        placedItems.removeAllElements();
        selectedEntity = null;
    }

    /**
     * Restores only the fields that have declared initial values. tilesWide, tileSheet and the
     * images keep the 0 or null set by staticSuperCleaningRoutine until load runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.he");
        tileSize = 24;
        mapId = -1;
        mapTypes = new byte[128];
        objects = new Vector();
        entities = new Vector();
        effects = new Vector();
        placedItems = new Vector();
        selectedId = -1;
    }

    /**
     * Zeroes every int, tileSize and mapId included. The clinit routine sets them back to 24 and
     * -1.
     */
    public static void staticSuperCleaningRoutine() {
        tiles = null;
        tileSheet = null;
        objects = null;
        entities = null;
        effects = null;
        placedItems = null;
        objectImages = null;
        noticeImage = null;
        shadowImage = null;
        selectedEntity = null;
        mapTypes = null;
        tileSize = tilesWide = tilesHigh = mapWidth = mapHeight = mapId = noticeFlag = selectedId = state = worldMode = mode = 0;
    }
}
