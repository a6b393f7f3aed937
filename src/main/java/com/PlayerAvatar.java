/*
 * Holds one player's data and, in the world, walks and draws that player as an avatar. Other code
 * fills the public fields; addItem appends worn parts and refreshSprites puts them in drawing
 * order. Each tick, update steps the position toward the target and animates, and draw paints the
 * parts at a given point. setPosition moves the avatar at once and cancels any walk.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * A player: the own data (GameMidlet.gameData), which the session fills in, and each avatar in
 * the world (its id, name, the parts it wears, where it stands and walks to).
 */
public final class PlayerAvatar extends Actor {
    public int userId;
    public String username;
    /** 0 until the character is made. */
    public int characterId;
    /** The parts it wears (ItemRef); while the character is made, mode is its gender (1 or 2). */
    public Vector items = new Vector();
    /** The player's id in the world. */
    public int itemId;
    public String name = "";
    /** The text ShowDialogAction makes a table's password; nothing in the code sets it. */
    public String text;
    public int money;
    /** Level and points at the table games. */
    public int level;
    public int points;
    /** The player's own farm. */
    public int farmId;
    /** The farm's balances by its currency byte: 1 the farm account (xu), 2 lượng. */
    public int[] accounts = new int[3];
    /** The farm's storage: how much it holds, and how much is in it. */
    public int storageCapacity;
    public int storageLevel;
    /**
     * This avatar's own vertical coordinate. setPosition and update keep it equal to posY.
     */
    public int y;
    public byte category;
    public byte equipped;
    /** 0 on the city map, else the park. */
    public int area;
    /** Level and the statusLabels values after it. */
    public int[] stats = new int[0];

    static {
        CalraRel.classLoaded("com.fa");
    }

    public final int getMoney() {
        return money;
    }

    /**
     * Cash and money are the same field, so these getters and the two setters below all read or
     * write money.
     */
    public final int getCash() {
        return money;
    }

    public final void setCash(int money) {
        this.money = money;
    }

    public final void setMoney(int money) {
        this.money = money;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void addItem(ItemRef item) {
        items.addElement(item);
    }

    /**
     * Appends without reordering; call refreshSprites afterwards to restore drawing order.
     */
    public final void addPart(ItemRef item) {
        addItem(item);
    }

    /** Orders the parts by their kind (pants, shirt, face, eyes, hair), the order they are drawn in. */
    public final void refreshSprites() {
        // An insertion sort on kind, which is stable, so parts of equal kind keep the order they
        // were added in. Example: kinds 3, 1, 2 become 1, 2, 3.
        for (int i = 1; i < items.size(); i++) {
            for (int j = i; j > 0 && kind(j - 1) > kind(j); j--) {
                Object item = items.elementAt(j);
                items.setElementAt(items.elementAt(j - 1), j);
                items.setElementAt(item, j - 1);
            }
        }
    }

    /**
     * A part's kind is its SpriteDrawer's width2. A part with no registry entry counts as 0, so it
     * sorts first.
     */
    private int kind(int i) {
        SpriteDrawer part = CardRegistry.get(((ItemRef) items.elementAt(i)).id);
        return part == null ? 0 : part.width2;
    }

    /** Draws the parts worn, standing at (x, y); mirrored faces left. */
    public final void draw(Graphics g, int x, int y, boolean mirrored) {
        // Parts are painted in vector order, so each later part covers the earlier ones.
        for (int i = 0; i < items.size(); i++) {
            SpriteDrawer part = CardRegistry.get(((ItemRef) items.elementAt(i)).id);
            // Parts with no registry entry or no tileIndices are skipped.
            if (part != null && part.tileIndices != null) {
                try {
                    // When mirrored, defaultDirection is passed as the direction; otherwise 0 is
                    // passed.
                    part.drawFrame(g, frameIndex(), x, y, mirrored ? MovableEntity.defaultDirection : 0);
                } catch (Exception e) {
                    // its image has not arrived yet
                }
            }
        }
    }

    /** Stands at (x, y) at once. */
    public final void setPosition(int x, int y) {
        // The target is set to the same point, so the next update finds no distance and does not
        // walk.
        this.x = posX = targetX = x;
        this.y = posY = targetY = y;
    }

    public final void setArea(int area) {
        this.area = area;
    }

    /** Walks a step toward (targetX, targetY), unless the way is not walkable there. */
    public final void update() {
        // The step is clamped to ±speed on each axis. With speed 3, a target 10 to the right gives
        // dx 3, and one 2 to the right gives dx 2.
        int dx = Math.max(-speed, Math.min(speed, targetX - x));
        int dy = Math.max(-speed, Math.min(speed, targetY - y));
        // At the target, the movement is cleared.
        if (dx == 0 && dy == 0) {
            moveDx = moveDy = 0;
        } else if (tryMove(dx, dy)) {
            targetX = x;
            targetY = y;
        }
        // Facing changes only on horizontal movement, so a purely vertical step keeps the previous
        // facing.
        if (moveDx != 0) {
            facing = direction = moveDx > 0 ? 0 : MovableEntity.defaultDirection;
        }
        // The position advances by moveDx and moveDy, not by the clamped dx and dy.
        x += moveDx;
        y += moveDy;
        // posY mirrors y because Scene sorts avatars by posY for drawing order.
        posX = x;
        posY = y;
        animate();
        super.update();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fa");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
