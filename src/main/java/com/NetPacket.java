/*
 * Carries one type byte plus either a write buffer (type-only constructor) or a read stream over
 * received bytes (type and data). The no-argument constructor sets neither. Senders write through
 * getOutput and take toBytes, readers use getInput, and closeStreams closes whichever stream
 * exists.
 */
package com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import calrarel.CalraRel;

public final class NetPacket {

   public byte type;
   private ByteArrayOutputStream outBuffer = null;
   private DataOutputStream out = null;
   private ByteArrayInputStream inBuffer = null;
   private DataInputStream input = null;

   static {
      CalraRel.classLoaded("com.jd");
   }

   public NetPacket() {
   }

   public NetPacket(byte type) {
      this.type = type;
      this.outBuffer = new ByteArrayOutputStream();
      this.out = new DataOutputStream(this.outBuffer);
   }

   NetPacket(byte type, byte[] data) {
      this.type = type;
      this.inBuffer = new ByteArrayInputStream(data);
      this.input = new DataInputStream(this.inBuffer);
   }

   /**
    * Needs the type-only constructor; with the other two, outBuffer is null.
    */
   public final byte[] toBytes() {
      return this.outBuffer.toByteArray();
   }

   public final DataInputStream getInput() {
      return this.input;
   }

   public final DataOutputStream getOutput() {
      return this.out;
   }

   /**
    * An IOException while closing is swallowed. The input stream is closed before the output
    * stream.
    */
   public final void closeStreams() {
      try {
         if(this.input != null) {
            this.input.close();
         }

         if(this.out == null) {
            return;
         }

         this.out.close();
      } catch (IOException e) {
      }

   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.jd");
   }

   public static void staticSuperCleaningRoutine() {}
}
