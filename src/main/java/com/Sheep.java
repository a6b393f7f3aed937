/*
 * Moves a sprite between random points near a fixed home and a seat point, driven by MovingSprite
 * callbacks. checkArrival sets seated once the sprite is waiting and occupiedSeats[3] is true, and
 * chooseTarget then heads for GuestSprite.seatC. When the sprite comes near that point, resetPath
 * clears seated and calls EntityRegistry to serve seat 3. count tracks how many sprites the
 * indexed constructor has built.
 */
package com;

import main.Game;

import calrarel.CalraRel;

/**
 * The farm's dog (kind 53): it roams by the house and, when hungry and its bowl is filled
 * (MovingSprite.occupiedSeats[3]), walks to the bowl (GuestSprite.seatC) and eats. It guards the
 * farm: one who takes a friend's crops where a dog lives is bitten (bite).
 */
public final class Sheep extends MovingSprite {
    public static int count;
    private static Point3 home;

    static {
        CalraRel.classLoaded("com.dh");
        count = 0;
        home = new Point3(560, 264);
    }

    public Sheep() {
    }

    public Sheep(int index) {
        // The offsets are randomIndex results shifted left by 2, so the start point sits a
        // multiple of 4 px from home.
        super(home.posX + (MathUtil.randomIndex(40) << 2), home.posY + (MathUtil.randomIndex(16) << 2), index, (byte) 53);
        count++;
    }

    public final void chooseTarget() {
        if (this.seated) {
            setTarget(GuestSprite.seatC);
        } else {
            setTarget(new Point3(home.posX + (MathUtil.randomIndex(40) << 2), home.posY + (MathUtil.randomIndex(16) << 2)));
        }
    }

    public final void checkArrival() {
        if (this.waiting && !this.seated && MovingSprite.occupiedSeats[3]) {
            this.seated = true;
        }
    }

    public final void resetPath() {
        super.resetPath();
        // Being within 20 px horizontally and 15 px vertically of seatC counts as arrival.
        // Example: drawX 570 against seatC.posX 585 is 15 apart and passes.
        if (this.seated && MathUtil.abs(GuestSprite.seatC.posX - this.drawX) < 20 && MathUtil.abs(GuestSprite.seatC.posY - this.drawY) < 15) {
            // seated is cleared here, so a later checkArrival can seat the sprite again only while
            // occupiedSeats[3] is true.
            this.seated = false;
            this.waiting = false;
            EntityRegistry.updateSeats();
            EntityRegistry.serveGuest(3, this.x);
        }
        // waitTicks is reset on every path reset, whether or not the sprite was served.
        this.waitTicks = 120;
    }

    /** The dog bites the one who took from the farm; OK goes back to the farm. */
    public final void bite() {
        Game.overlay.show("B\u1ea1n b\u1ecb ch\u00f3 c\u1eafn!", null, new MenuItem("OK", new OpenRoomListAction(this)), null);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.dh");
        count = 0;
        home = new Point3(560, 264);
    }

    /**
     * home is set to null here, so staticClinitSuperClone must run again before Sheep(int) is
     * called.
     */
    public static void staticSuperCleaningRoutine() {
        count = 0;
        home = null;
    }
}
