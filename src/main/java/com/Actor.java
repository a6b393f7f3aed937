/*
 * Holds an avatar's pose, frame counter, state, timer and mode on top of MovableEntity. animate
 * advances the frame on each call and counts the timer down. frameIndex turns pose, movement and
 * frame into the sprite frame to draw.
 */
package com;

import calrarel.CalraRel;

/**
 * An avatar in the world, as the effects between two players see it: its pose (action), the
 * frame of the pose, its state (also its MovableEntity moveState: -1 frozen, 2 and 10 refuse
 * steps), a timer after which it stands again, and its mode (2 while two players interact).
 */
public class Actor extends MovableEntity {
    public byte action;
    public int frame;
    public byte state;
    public int timer;
    public byte mode;

    static {
        CalraRel.classLoaded("com.Actor");
    }

    /**
     * setAnimation also goes through here, so every pose change restarts the frame count at 0.
     */
    public final void setPose(byte pose) {
        action = pose;
        frame = 0;
    }

    public final void setAnimation(int animation) {
        setPose((byte) animation);
    }

    public final void setFrame(int frame) {
        this.frame = frame;
    }

    public final void setState(byte state) {
        // The state is mirrored into moveState so that MovableEntity sees the same value.
        this.state = state;
        moveState = state;
    }

    public final void setTimer(int ticks) {
        timer = ticks;
    }

    public final void setMode(int mode) {
        this.mode = (byte) mode;
    }

    /** Steps the pose's frames; when the timer runs out the actor stands again. */
    public final void animate() {
        ++frame;
        // A timer of 0 or less never expires; a timer of 1 expires on the next call and returns
        // state and pose to 0.
        if (timer > 0 && --timer == 0) {
            setState((byte) 0);
            setPose((byte) 0);
        }
    }

    /**
     * The part frame (0..14) that shows now: 0 standing, 1-2 walking, 3 waving, 4-13 the poses
     * 2-11, 14 the kiss (107).
     */
    public final int frameIndex() {
        if (action == 107) {
            return 14;
        }
        if (action >= 2 && action <= 11) {
            return action + 2;
        }
        // Moving takes precedence over waving: frames 0-2 give 1, frames 3-5 give 2, and then the
        // cycle repeats.
        if (moveDx != 0 || moveDy != 0) {
            return 1 + frame / 3 % 2;
        }
        if (action == 1) {
            // Pose 1 alternates standing and waving every 6 frames; for example, frame 7 gives 7 /
            // 6 = 1, which is odd, so 3.
            return frame / 6 % 2 == 0 ? 0 : 3;
        }
        return 0;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.Actor");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
