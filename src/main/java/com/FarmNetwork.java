/*
 * Turns farm requests into NetPackets. Each method makes a packet with its command byte, writes
 * its arguments in order, sends it through the ServerConnection taken when the singleton was made,
 * and then closes the packet's streams. Write errors are swallowed, so a request still goes out
 * with whatever was written before the failure. Some requests show a loading box after sending.
 * The two purchases check GameMidlet.gameData.accounts first and show a message instead of sending
 * when funds are short.
 */
package com;

import java.io.IOException;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * Builds request packets and sends them through ServerConnection. Every method overwrites the
 * single packet field, so requests must be issued one at a time from one thread.
 */
public final class FarmNetwork {

   /**
    * Made lazily on the first getInstance, with no locking.
    */
   private static FarmNetwork instance = null;
   private ServerConnection sender;
   private NetPacket packet;

   static {
      CalraRel.classLoaded("com.gs");
   }

   public FarmNetwork() {
      // The connection is taken once. After staticSuperCleaningRoutine clears instance, the next
      // getInstance takes whatever ServerConnection.getInstance returns then.
      this.sender = ServerConnection.getInstance();
   }

   public static FarmNetwork getInstance() {
      if(instance == null) {
         instance = new FarmNetwork();
      }

      return instance;
   }

   public final void requestFarm() {
      // Command 51 carries no payload.
      this.packet = new NetPacket((byte)51);
      this.send();
   }

   public final void requestPlantInfo(short id) {
      this.packet = new NetPacket((byte)54);

      try {
         // Payload: the id as two bytes.
         this.packet.getOutput().writeShort(id);
      } catch (Exception ignored) {
         ;
      }

      this.send();
      // The loading indicator appears only after the packet has been sent.
      Game.showLoading("Đang lấy dữ liệu nông trại...");
   }

   public final void requestAnimals() {
      this.packet = new NetPacket((byte)55);
      this.send();
      Game.showLoading("Đang lấy dữ liệu nông trại...");
   }

   public final void requestStorage() {
      this.packet = new NetPacket((byte)56);
      this.send();
      Game.showLoading("Đang lấy dữ liệu nông trại...");
   }

   public final void requestRooms() {
      this.packet = new NetPacket((byte)60);
      this.send();
   }

   /**
    * Command 61 with the room id as a four-byte int. FarmScreen leaves for the park through
    * FishingPacketSender, not through this method.
    */
   public final void joinRoom(int id) {
      CalraRel.out.println("do join");
      this.packet = new NetPacket((byte)61);

      try {
         this.packet.getOutput().writeInt(id);
      } catch (Exception ignored) {
         ;
      }

      this.send();
   }

   public final void buyItem(short id, byte quantity, int costType, int totalCost) {
      // The total cost is checked against accounts[costType]. For example, FarmShopBuyXuAction with
      // unitCost 20 and amount 3 passes 60, which is refused if accounts[1] is 59.
      if(totalCost > GameMidlet.gameData.accounts[costType]) {
         Game.showMessage("Bạn không đủ tiền");
      } else {
         this.packet = new NetPacket((byte)62);

         try {
            // Payload: three single bytes in the order id, quantity, costType.
            this.packet.getOutput().writeByte(id);
            this.packet.getOutput().writeByte(quantity);
            this.packet.getOutput().writeByte(costType);
         } catch (IOException ignored) {
            ;
         }

         this.send();
         // The menu closes only when the request was sent. On a shortage the message shows and the
         // menu stays open.
         Game.closeMenu();
      }
   }

   public final void requestShop() {
      this.packet = new NetPacket((byte)63);
      this.send();
   }

   /**
    * Command 64 payload: player id as an int, then category and item id as one byte each.
    */
   public final void useItem(int playerId, int itemCategory, int itemId) {
      this.packet = new NetPacket((byte)64);

      try {
         this.packet.getOutput().writeInt(playerId);
         this.packet.getOutput().writeByte(itemCategory);
         this.packet.getOutput().writeByte(itemId);
      } catch (IOException ignored) {
         ;
      }

      this.send();
   }

   /**
    * Same layout as useItem under command 65, with a grid index in place of the item id.
    */
   public final void useItemAt(int playerId, int itemCategory, int grid) {
      MathUtil.printLine("do using item: " + grid);
      this.packet = new NetPacket((byte)65);

      try {
         this.packet.getOutput().writeInt(playerId);
         this.packet.getOutput().writeByte(itemCategory);
         this.packet.getOutput().writeByte(grid);
      } catch (IOException ignored) {
         ;
      }

      this.send();
   }

   /**
    * Command 66 carries only the player and the grid, and no seed id is written.
    */
   public final void plantSeed(int playerId, int grid) {
      this.packet = new NetPacket((byte)66);

      try {
         this.packet.getOutput().writeInt(playerId);
         this.packet.getOutput().writeByte(grid);
      } catch (IOException ignored) {
         ;
      }

      this.send();
   }

   /**
    * Command 70 uses the same int-then-byte layout as plantSeed.
    */
   public final void openLand(int playerId, int grid) {
      MathUtil.printLine("do open land: " + grid);
      this.packet = new NetPacket((byte)70);

      try {
         this.packet.getOutput().writeInt(playerId);
         this.packet.getOutput().writeByte(grid);
      } catch (Exception ignored) {
         ;
      }

      this.send();
   }

   /**
    * FarmScreen.selectIndex(5) calls this with the crop id of the plot under the player, written
    * as an int.
    */
   public final void requestPlantPrice(int plantId) {
      MathUtil.printLine("do priceXu plant");
      this.packet = new NetPacket((byte)69);

      try {
         this.packet.getOutput().writeInt(plantId);
      } catch (Exception ignored) {
         ;
      }

      this.send();
   }

   /**
    * FarmScreen calls this with EntityRegistry.current and the chosen animal's selectedId, and
    * sends them as an int and a byte under command 74.
    */
   public final void harvestAnimal(int playerId, int animalType) {
      MathUtil.printLine("do harvest animal");
      this.packet = new NetPacket((byte)74);

      try {
         this.packet.getOutput().writeInt(playerId);
         this.packet.getOutput().writeByte(animalType);
      } catch (Exception ignored) {
         ;
      }

      this.send();
   }

   /**
    * Command 73: an int and then one byte, the same layout as harvestAnimal.
    */
   public final void sellAnimal(int animalId, byte animalType) {
      MathUtil.printLine("do sell animal");
      this.packet = new NetPacket((byte)73);

      try {
         this.packet.getOutput().writeInt(animalId);
         this.packet.getOutput().writeByte(animalType);
      } catch (Exception ignored) {
         ;
      }

      this.send();
   }

   public final void buyAnimal(AnimalType animal, int costType) {
      MathUtil.printLine("do buy animal");
      // The menu closes before the funds check, so it closes even when the purchase is refused.
      Game.closeMenu();
      // Prices are indexed one below costType. costType 1 checks accounts[1] against prices[0], and
      // costType 2 checks accounts[2] against prices[1].
      if(GameMidlet.gameData.accounts[costType] < animal.prices[costType - 1]) {
         Game.showMessage("Bạn không đủ tiền");
      } else {
         this.packet = new NetPacket((byte)71);

         try {
            // The animal's id and the cost type go out as one byte each.
            this.packet.getOutput().writeByte(animal.id);
            this.packet.getOutput().writeByte(costType);
         } catch (Exception ignored) {
            ;
         }

         this.send();
      }
   }

   /**
    * Streams are closed right after sending, so a packet cannot be written or sent again. Every
    * request builds a new one.
    */
   private void send() {
      this.sender.send(this.packet);
      this.packet.closeStreams();
   }

   /**
    * FarmScreen.selectIndex(4) passes the animal's selectedId and its kind, sent as an int and a
    * byte.
    */
   public final void requestAnimalPrice(int animalId, int priceXu) {
      MathUtil.printLine("do request priceXu animal");
      this.packet = new NetPacket((byte)72);

      try {
         this.packet.getOutput().writeInt(animalId);
         this.packet.getOutput().writeByte(priceXu);
      } catch (Exception ignored) {
         ;
      }

      this.send();
   }

   /**
    * Command 75: the target player as an int, then the amount as a single byte.
    */
   public final void transMoney(int targetPlayerId, int amount) {
      MathUtil.printLine("do trans money");
      this.packet = new NetPacket((byte)75);

      try {
         this.packet.getOutput().writeInt(targetPlayerId);
         this.packet.getOutput().writeByte(amount);
      } catch (Exception ignored) {
         ;
      }

      this.send();
   }

   /**
    * Reports the load again but leaves instance as it is, unlike staticSuperCleaningRoutine.
    */
   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gs");
   }

   public static void staticSuperCleaningRoutine() {
      // Drops the singleton so the next getInstance builds a new one.
      instance = null;
   }
}
