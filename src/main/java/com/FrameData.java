/*
 * Plain holder for one frame set: its size, frame count, raw bytes and an image. Other code fills
 * and reads it; it has no behaviour of its own.
 */
package com;

import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class FrameData {
    public short width;
    public short height;
    public short frameCount;
    public byte[] data;
    public Image image;

    static {
        CalraRel.classLoaded("com.jt");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.jt");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
