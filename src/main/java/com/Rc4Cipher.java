/*
 * RC4 keystream generator used as a number source. The constructor runs the standard RC4 key
 * schedule over the given key, and nextInt draws four keystream bytes and packs them into one int.
 */
package com;

import calrarel.CalraRel;

public final class Rc4Cipher {

     private int[] sbox;
     private int i;
     private int j;

     private void swap(final int n, final int n2) {
          final int n3 = this.sbox[n];
          this.sbox[n] = this.sbox[n2];
          this.sbox[n2] = n3;
     }

     /**
      * The key must be non-empty, because j % array.length divides by its length. Bytes past the
      * 256th are never read.
      */
     public Rc4Cipher(final byte[] array) {
          this.sbox = new int[256];
          this.i = 0;
          this.j = 0;
          for (int i = 0; i < 256; ++i) {
               this.sbox[i] = i;
          }
          int n = 0;
          for (int j = 0; j < 256; ++j) {
               n = (n + this.sbox[j] + array[j % array.length] & 0xFF);
               this.swap(j, n);
          }
     }

     private int nextKeyByte() {
          this.i = (this.i + 1 & 0xFF);
          this.j = (this.j + this.sbox[this.i] & 0xFF);
          this.swap(this.i, this.j);
          final int n = this.sbox[this.i] + this.sbox[this.j] & 0xFF;
          return this.sbox[n];
     }

     public final int nextInt() {
          final int nextKeyByte = this.nextKeyByte();
          final int nextKeyByte2 = this.nextKeyByte();
          final int nextKeyByte3 = this.nextKeyByte();
          // Bytes are packed lowest first: keystream 0x01, 0x02, 0x03, 0x04 gives 0x04030201. A
          // fourth byte of 128 or more makes the result negative.
          return nextKeyByte + (nextKeyByte2 << 8) + (nextKeyByte3 << 16) + (this.nextKeyByte() << 24);
     }

     static {
          CalraRel.classLoaded("com.ka");
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.ka");
     }

     public static void staticSuperCleaningRoutine() {
     }
}
