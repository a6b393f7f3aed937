/*
 * Watchdog for a connection attempt. It sleeps 20 seconds; if the owner's connection is still
 * connecting by then, it closes the socket, sets ServerConnection.isReset, clears connecting and
 * connected, and shows a failure message. An attempt that ended in time is left alone.
 */
package com;

import calrarel.CalraRel;

final class ConnectTimeoutTask implements Runnable {

   private SocketConnector owner;

   static {
      CalraRel.classLoaded("com.jf");
   }

   ConnectTimeoutTask(SocketConnector owner) {
      this.owner = owner;
   }

   public final void run() {
      try {
         Thread.sleep(20000L);
      } catch (InterruptedException e) {
      }

      // An interrupt only cuts the wait short; the connecting check still runs.
      if(this.owner.connection.connecting) {
         try {
            ServerConnection.getSocket(this.owner.connection).close();
         } catch (Exception e) {
         }

         CalraRel.out.println("TIMEOUT");
         ServerConnection.isReset = true;
         this.owner.connection.connecting = false;
         this.owner.connection.connected = false;
         main.Game.showError("Kết nối thất bại. Xin kiểm tra kết nối, chọn thành phố khác hoặc cập nhật lại danh sách Thành Phố.");
      }

   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.jf");
   }

   public static void staticSuperCleaningRoutine() {}
}
