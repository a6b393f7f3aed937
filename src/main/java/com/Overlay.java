/*
 * Base for drawable layers. Subclasses supply paint and may override the empty update. show
 * registers an overlay by appending it to Game.overlays, so calling show twice adds the same
 * object twice.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

public abstract class Overlay {

     public abstract void paint(final Graphics p0);

     public void update() {
     }

     public void show() {
          Game.overlays.addElement(this);
     }

     static {
          CalraRel.classLoaded("com.ko");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.ko");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
