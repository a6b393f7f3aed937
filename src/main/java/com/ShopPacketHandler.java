/*
 * Decodes catalogue packets into CardRegistry tables (pieces, goods, entries, parts, sprite
 * frames, frame data and a frame layout) and passes a buy result to BeautySalonScreen. register
 * makes the singleton AppConfig's message listener. Five packet types are also stored whole
 * through CardRegistry.keep before being parsed. The part and frame tables are rebuilt as arrays
 * indexed by each record's own frame number, so lookups such as CardRegistry.frames[iconId] go
 * straight to the record. Any read error is printed and swallowed, and the registry call for that
 * packet is skipped.
 */
package com;

import java.util.Vector;

import calrarel.CalraRel;

public final class ShopPacketHandler implements MessageListener
{
   /**
    * Set by the static initializer and staticClinitSuperClone and nulled by
    * staticSuperCleaningRoutine; register copies whatever it holds at the moment it is called.
    */
   private static ShopPacketHandler instance;
   
   public static void register()
   {
      AppConfig.getInstance().messageListener = instance;
   }
   
   public final void handlePacket(NetPacket packet)
   {
      try
      {
         // Only these five types are stored whole; -24, -15 and -14 are parsed without being kept.
         if (packet.type == -11 || packet.type == -16 || packet.type == -37 || packet.type == -40 || packet.type == -41)
         {
            // The catalogue is kept (CardRegistry's "avData") as it came.
            byte[] payload = new byte[packet.getInput().available()];
            // mark, readFully and reset leave the stream at the start of the body, so the switch
            // below parses the same bytes that were stored; marking the full available length
            // keeps the mark valid through the read.
            packet.getInput().mark(payload.length);
            packet.getInput().readFully(payload);
            packet.getInput().reset();
            CardRegistry.keep(packet.type, payload);
         }
         switch (packet.type)
         {
            case -41:
               Vector colorKits = new Vector();
               // Each piece is seven bytes, two shorts then three bytes; a count of zero stores an
               // empty Vector.
               short kitCount = packet.getInput().readShort();
               for (int i = 0; i < kitCount; i++)
               {
                  Piece piece = new Piece();
                  piece.frameIndex = packet.getInput().readShort();
                  piece.spriteId = packet.getInput().readShort();
                  piece.spriteType = packet.getInput().readByte();
                  piece.x = packet.getInput().readByte();
                  piece.y = packet.getInput().readByte();
                  colorKits.addElement(piece);
               }
               CardRegistry.setPieces(colorKits);
               break;
            
            case -40:
               short count = packet.getInput().readShort();
               Vector goodsList = new Vector();
               for (int i = 0; i < count; i++)
               {
                  // Goods records vary in length, with two UTF strings and a trailing list of
                  // entryCount byte pairs, so each field has to be read in this order for the next
                  // record to line up.
                  GoodsInfo item = new GoodsInfo();
                  item.typeId = packet.getInput().readShort();
                  item.name = packet.getInput().readUTF();
                  item.description = packet.getInput().readUTF();
                  item.minLevel = packet.getInput().readShort();
                  item.stock = packet.getInput().readShort();
                  item.group = packet.getInput().readByte();
                  item.subtype = packet.getInput().readByte();
                  item.price = packet.getInput().readInt();
                  item.category = packet.getInput().readByte();
                  item.entries = new Vector();
                  byte entryCount = packet.getInput().readByte();
                  // entryCount and j are both signed bytes, so a negative count gives no entries.
                  for (byte j = 0; j < entryCount; j++)
                  {
                     Point3 entry = new Point3();
                     entry.posX = packet.getInput().readByte();
                     entry.posY = packet.getInput().readByte();
                     item.entries.addElement(entry);
                  }
                  goodsList.addElement(item);
               }
               CardRegistry.setGoods(goodsList);
               break;
            
            case -37:
               count = packet.getInput().readShort();
               Vector entries = new Vector();
               for (int fertilizer = 0; fertilizer < count; fertilizer++)
               {
                  // Entries: id, name, description, one int price into prices[0], a type byte and
                  // an icon id; ItemMenuItem later draws CardRegistry.frames at that icon id.
                  Entry item = new Entry();
                  item.id = packet.getInput().readShort();
                  item.name = packet.getInput().readUTF();
                  item.description = packet.getInput().readUTF();
                  item.prices[0] = packet.getInput().readInt();
                  item.type = packet.getInput().readByte();
                  item.iconId = packet.getInput().readShort();
                  entries.addElement(item);
               }
               CardRegistry.setEntries(entries);
               break;
            
            case -24:
               CalraRel.out.println("on buy item");
               // A card id of -1 ends the packet early; maxLevel and row then reach onBuyResult as
               // 0.
               short cardId = packet.getInput().readShort();
               int maxLevel = 0;
               byte row = 0;
               if (cardId != -1)
               {
                  maxLevel = packet.getInput().readInt();
                  row = packet.getInput().readByte();
               }
               BeautySalonScreen.getInstance().onBuyResult(cardId, maxLevel, row);
               break;
            
            case -16:
               CalraRel.out.println("on get part");
               count = packet.getInput().readShort();
               Vector parts = new Vector();
               int maxPartFrame = 0;
               for (int i = 0; i < count; i++)
               {
                  Object part;
                  short frame;
                  // The largest frame number is tracked so the array below can be sized to hold
                  // every part at its frame number.
                  if ((frame = packet.getInput().readShort()) > maxPartFrame)
                  {
                     maxPartFrame = frame;
                  }
                  
                  int offsetY = packet.getInput().readInt();
                  short offsetX = packet.getInput().readShort();
                  short width;
                  // -2 marks a consumable; -1 marks an equipment part carrying its own frame table
                  if ((width = packet.getInput().readShort()) == -2)
                  {
                     part = new ConsumablePart();
                     ((ConsumablePart) part).frame = frame;
                     ((ConsumablePart) part).offsets[0] = offsetY;
                     ((ConsumablePart) part).offsets[1] = offsetX;
                     ((ConsumablePart) part).width = width;
                     ((ConsumablePart) part).name = packet.getInput().readUTF();
                     ((ConsumablePart) part).type = packet.getInput().readByte();
                     ((ConsumablePart) part).height = packet.getInput().readShort();
                  }
                  else
                  {
                     // Any width other than -2 builds a SpriteDrawer; alternateTile starts at -1
                     // and is replaced only on the branch without a frame table.
                     part = new SpriteDrawer();
                     ((SpriteDrawer) part).frame = frame;
                     ((SpriteDrawer) part).offsets[0] = offsetY;
                     ((SpriteDrawer) part).offsets[1] = offsetX;
                     ((SpriteDrawer) part).width = width;
                     ((SpriteDrawer) part).alternateTile = -1;
                     // Any width other than -2 or -1 means an equipment part with no frame table
                     // of its own; alternateTile names the frame to borrow.
                     if (width == -1)
                     {
                        ((SpriteDrawer) part).name = packet.getInput().readUTF();
                        ((SpriteDrawer) part).type = packet.getInput().readByte();
                        ((SpriteDrawer) part).width2 = packet.getInput().readByte();
                        ((SpriteDrawer) part).layer = packet.getInput().readByte();
                        ((SpriteDrawer) part).level = packet.getInput().readByte();
                        ((SpriteDrawer) part).height = packet.getInput().readShort();
                        ((SpriteDrawer) part).tileIndices = new short[15];
                        ((SpriteDrawer) part).xOffsets = new byte[15];
                        ((SpriteDrawer) part).yOffsets = new byte[15];
                        // Equipment parts carry fifteen frames, each a short tile index followed
                        // by x and y offset bytes, four bytes per frame.
                        for (int frameIndex = 0; frameIndex < 15; frameIndex++)
                        {
                           ((SpriteDrawer) part).tileIndices[frameIndex] = packet.getInput().readShort();
                           ((SpriteDrawer) part).xOffsets[frameIndex] = packet.getInput().readByte();
                           ((SpriteDrawer) part).yOffsets[frameIndex] = packet.getInput().readByte();
                        }
                     }
                     else
                     {
                        ((SpriteDrawer) part).alternateTile = packet.getInput().readShort();
                     }
                  }
                  
                  parts.addElement((BaseSprite) part);
               }
               // Sized one past the largest frame so each part sits at its own frame number; gaps
               // stay null, a repeated frame keeps the later part, and an empty list still gives a
               // one-slot array. Example: frames 2 and 5 give length 6 with slots 0, 1, 3 and 4
               // null.
               BaseSprite[] partArray = new BaseSprite[maxPartFrame + 1];
               for (int k = 0; k < parts.size(); k++)
               {
                  BaseSprite sprite = (BaseSprite) parts.elementAt(k);
                  partArray[sprite.frame] = sprite;
               }
               CardRegistry.setParts(partArray);
               break;
            
            case -15:
               count = packet.getInput().readShort();
               Vector frames = new Vector();
               int maxFrame = 0;
               for (int i = 0; i < count; i++)
               {
                  SpriteFrame colorEntry;
                  (colorEntry = new SpriteFrame()).frameIndex = packet.getInput().readShort();
                  if (colorEntry.frameIndex > maxFrame)
                  {
                     maxFrame = colorEntry.frameIndex;
                  }
                  
                  colorEntry.imageIndex = packet.getInput().readShort();
                  // Region x and y are read unsigned, 0 to 255, while width and height are signed
                  // bytes.
                  colorEntry.regionX = (short) packet.getInput().readUnsignedByte();
                  colorEntry.regionY = (short) packet.getInput().readUnsignedByte();
                  colorEntry.regionWidth = packet.getInput().readByte();
                  colorEntry.regionHeight = packet.getInput().readByte();
                  frames.addElement(colorEntry);
               }
               // Same layout as the part table: indexed by frameIndex, so CardRegistry.frames[n]
               // is the frame whose own index is n.
               SpriteFrame[] frameArray = new SpriteFrame[maxFrame + 1];
               for (int k = 0; k < frames.size(); k++)
               {
                  SpriteFrame spriteFrame = (SpriteFrame) frames.elementAt(k);
                  frameArray[spriteFrame.frameIndex] = spriteFrame;
               }
               CardRegistry.setFrames(frameArray);
               break;
            
            case -14:
               FrameData frameData;
               (frameData = new FrameData()).width = packet.getInput().readShort();
               frameData.height = packet.getInput().readShort();
               // The pixel data length is a short placed before the bytes; the frame count is
               // optional and stays -1 when fewer than two bytes remain.
               short dataLength = packet.getInput().readShort();
               frameData.data = new byte[dataLength];
               for (int i = 0; i < dataLength; i++)
               {
                  frameData.data[i] = packet.getInput().readByte();
               }
               frameData.frameCount = -1;
               if (packet.getInput().available() >= 2)
               {
                  frameData.frameCount = packet.getInput().readShort();
               }
               CardRegistry.addFrameData(frameData);
               break;
            
            case -11:
               Vector frameList = new Vector();
               // The first list count is a single byte and the second another byte read after five
               // shorts; both lists of width and height pairs go into the same Vector in order.
               short size = (short) packet.getInput().readByte();
               for (int i = 0; i < size; i++)
               {
                  (frameData = new FrameData()).width = packet.getInput().readShort();
                  frameData.height = packet.getInput().readShort();
                  frameList.addElement(frameData);
               }
               short left = packet.getInput().readShort();
               short top = packet.getInput().readShort();
               // size is reused here for a short value unrelated to the first count, which the
               // loop above has already consumed.
               size = packet.getInput().readShort();
               short right = packet.getInput().readShort();
               short bottom = packet.getInput().readShort();
               byte extraCount = packet.getInput().readByte();
               for (int i = 0; i < extraCount; i++)
               {
                  (frameData = new FrameData()).width = packet.getInput().readShort();
                  frameData.height = packet.getInput().readShort();
                  frameList.addElement(frameData);
               }
               // This is the last case, so it needs no break.
               int value = packet.getInput().readInt();
               CardRegistry.setFrameLayout(frameList, left, top, size, right, bottom, value);
         }
         
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }
   
   /**
    * Same classLoaded call as the static initializer plus a fresh singleton; register has to run
    * after it to install the new instance.
    */
   public static void staticClinitSuperClone()
   {
      CalraRel.classLoaded("com.eg");
      
      instance = new ShopPacketHandler();
   }
   
   public static void staticSuperCleaningRoutine()
   {
      instance = null;
   }
   
   static 
   {
      CalraRel.classLoaded("com.eg");
      instance = new ShopPacketHandler();
   }
}
