/*
 * Moving sprite that picks its own targets. Sprites of kind ownerKind roam a fixed area, and the
 * others either gather around the first such sprite or head for a random PlacedItem once seated.
 * checkArrival and resetPath share the seated and waiting flags with EntityRegistry.items:
 * reaching an item removes it from both lists, clears the flags and spawns a new entity. The
 * static counters are reset by both static routines.
 */
package com;

import calrarel.CalraRel;

public final class ChasingSprite extends MovingSprite {

    /**
     * Compared with the constructor's type and with each sprite's x field to decide which movement
     * rules apply.
     */
    public static int ownerKind;
    public static int removedCount;
    /** The chickens whose eggs are ready (the coop shows them). */
    public static int activeCount;
    public static int instanceCount;
    public static Point3 lastPoint;

    static {
        CalraRel.classLoaded("com.cb");
        ownerKind = 0;
        removedCount = 0;
        instanceCount = 0;
    }

    public ChasingSprite() {
    }

    /**
     * Passes 50 as the byte argument to the superclass and counts every instance created.
     */
    public ChasingSprite(int type) {
        super(0, 0, type, (byte) 50);
        instanceCount++;
        this.target = new Point3();
        // Owner-kind sprites start on a 4-pixel grid from (312, 72). For example, randomIndex
        // giving 10 and 3 yields (352, 84).
        if (ownerKind == type) {
            this.target.posX = 312 + (MathUtil.randomIndex(126) << 2);
            this.targetX = this.target.posX;
            this.drawX = this.target.posX;
            this.target.posY = 72 + (MathUtil.randomIndex(24) << 2);
            this.targetY = this.target.posY;
            this.drawY = this.target.posY;
        } else {
            chooseTarget();
            // If isOccupied reports the position false, the target falls back to a random grid
            // point based at (24, 48).
            if (!GameWorld.isOccupied(this.drawX, this.drawY)) {
                setTarget(new Point3(24 + (MathUtil.randomIndex(126) << 2),
                        48 + (MathUtil.randomIndex(24) << 2)));
            }
            // Draw, target and path coordinates are made equal, so the sprite starts at rest on
            // its target.
            this.drawX = (this.targetX = this.target.posX);
            this.drawY = (this.targetY = this.target.posY);
        }
    }

    public final void update() {
        super.update();
    }

    /**
     * Caps reachDistance at 150, but only for sprites that are not seated and whose x equals
     * ownerKind.
     */
    public final void computeHeading() {
        super.computeHeading();
        if (!seated && x == ownerKind) {
            if (reachDistance > 150) {
                reachDistance = 150;
            }
        }
    }

    public final void chooseTarget() {
        if (seated || ownerKind != x) {
            Point3 point = new Point3();
            int waterCount = EntityRegistry.items.size();
            // A seated sprite with items available heads for a random item's tile at speed 2.
            if (seated && waterCount > 0) {
                PlacedItem waterDrop = (PlacedItem) EntityRegistry.items.elementAt(MathUtil.randomIndex(waterCount));
                point.posX = waterDrop.tileX;
                point.posY = waterDrop.tileY;
                speed = 2;
                setTarget(point);
            } else {
                // Takes the draw position of the first ChasingSprite whose x equals ownerKind,
                // then aims within 48 pixels of it on a 4-pixel grid.
                int count = GameWorld.entities.size();
                for (int i = 0; i < count; i++) {
                    MovableEntity s = (MovableEntity) GameWorld.entities.elementAt(i);
                    if ((s instanceof ChasingSprite) && s.x == ownerKind) {
                        point = new Point3(s.drawX, s.drawY);
                        break;
                    }
                }

                if (!GameWorld.isOccupied(this.drawX, this.drawY)) {
                    randomizeTarget();
                } else {
                    setTarget(new Point3(point.posX - 48 + (MathUtil.randomIndex(24) << 2),
                            point.posY - 48 + (MathUtil.randomIndex(24) << 2)));
                }
            }
        } else {
            randomizeTarget();
        }
    }

    /**
     * seated is cleared when no items remain. It is set only when items exist and the sprite is
     * waiting.
     */
    public final void checkArrival() {
        EntityRegistry.refresh();
        if (EntityRegistry.items.size() == 0) {
            seated = false;
        } else if (waiting && !seated) {
            seated = true;
        }

    }

    /**
     * A waiting, seated sprite consumes the first item found in range, then the superclass reset
     * runs.
     */
    public final void resetPath() {
        EntityRegistry.refresh();
        int n = EntityRegistry.items.size();
        if (waiting && seated && n > 0) {
            for (int i = 0; i < n; ++i) {
                EntityRegistry.refresh();
                PlacedItem waterDrop;
                // Tile and draw coordinates are compared directly, with a tolerance of 2 on each
                // axis.
                if (MathUtil.abs((waterDrop = (PlacedItem) EntityRegistry.items.elementAt(i)).tileX - drawX) <= 2
                        && MathUtil.abs(waterDrop.tileY - drawY) <= 2) {
                    EntityRegistry.refresh();
                    EntityRegistry.items.removeElement(waterDrop);
                    GameWorld.placedItems.removeElement(waterDrop);
                    waiting = false;
                    seated = false;
                    speed = 1;
                    // Spawns an entity of kind minus 50, passing this sprite's x, after the item
                    // is removed from both lists.
                    EntityRegistry.spawn(kind - 50, x);
                    break;
                }
            }
        }

        super.resetPath();
        // Set after the superclass reset, so every reset leaves 100 wait ticks.
        waitTicks = 100;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cb");
        ownerKind = 0;
        removedCount = 0;
        activeCount = 0;
        instanceCount = 0;
    }

    /**
     * Unlike the other static routine, it also drops lastPoint.
     */
    public static void staticSuperCleaningRoutine() {
        ownerKind = 0;
        removedCount = 0;
        activeCount = 0;
        instanceCount = 0;
        lastPoint = null;
    }
}
