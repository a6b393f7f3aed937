/*
 * MovingSprite for guests of kinds 51 and 52. They wander a box until checkArrival marks them
 * seated, then walk to their seat and are served there. MovingSprite.update calls checkArrival
 * each tick and chooseTarget when a wait ends, and resetPath runs whenever a walk stops. The seat
 * points and kind counters are statics shared by all guests.
 */
package com;

import calrarel.CalraRel;

public final class GuestSprite extends MovingSprite {
    public static int count;
    private static Point3 spawnArea;
    public static Point3 seatA;
    public static Point3 seatB;
    public static Point3 seatC;
    public static byte normalCount;
    public static byte specialCount;

    static {
        CalraRel.classLoaded("com.jm");
        count = 0;
        spawnArea = new Point3(24, 144);
        normalCount = 0;
        specialCount = 0;
    }

    public GuestSprite() {
    }

    public GuestSprite(int index, byte kind) {
        // The start spot is spawnArea plus random offsets in steps of 4.
        super(spawnArea.posX + (MathUtil.randomIndex(42) << 2), spawnArea.posY + (MathUtil.randomIndex(6) << 2), index, kind);
        if (kind == 51) {
            specialCount = (byte) (specialCount + 1);
        } else {
            normalCount = (byte) (normalCount + 1);
        }
    }

    public final void chooseTarget() {
        this.target = new Point3();
        if (!this.seated) {
            // Guests who are not seated wander a box of 60 by 12 steps of 4.
            setTarget(new Point3(spawnArea.posX + (MathUtil.randomIndex(60) << 2), spawnArea.posY + (MathUtil.randomIndex(12) << 2)));
            return;
        }
        if (this.kind == 52) {
            setTarget(seatA);
        } else {
            setTarget(seatB);
        }
    }

    public final void checkArrival() {
        if (this.waiting && !this.seated) {
            // A waiting guest becomes seated when its kind's seat slot is set: slot 2 for kind 52,
            // slot 1 for kind 51.
            if ((this.kind == 52 && MovingSprite.occupiedSeats[2]) || (this.kind == 51 && MovingSprite.occupiedSeats[1])) {
                this.seated = true;
            }
        }
    }

    public final void resetPath() {
        super.resetPath();
        if (this.seated) {
            // A seated guest that stopped within 20 pixels across and 15 down of its seat is freed
            // and served, with kind - 50 and its id x.
            if ((this.kind == 52 && MathUtil.abs(seatA.posX - this.drawX) < 20 && MathUtil.abs(seatA.posY - this.drawY) < 15) || (this.kind == 51 && MathUtil.abs(seatB.posX - this.drawX) < 20 && MathUtil.abs(seatB.posY - this.drawY) < 15)) {
                this.seated = false;
                this.waiting = false;
                EntityRegistry.updateSeats();
                EntityRegistry.serveGuest(this.kind - 50, this.x);
            }
        }
        // Example: kind 51 waits 150 ticks, kind 52 waits 200.
        this.waitTicks = 100 + (50 * (this.kind - 50));
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.jm");
        count = 0;
        spawnArea = new Point3(24, 144);
        normalCount = 0;
        specialCount = 0;
    }

    public static void staticSuperCleaningRoutine() {
        count = 0;
        spawnArea = null;
        seatA = null;
        seatB = null;
        seatC = null;
        normalCount = 0;
        specialCount = 0;
    }
}
