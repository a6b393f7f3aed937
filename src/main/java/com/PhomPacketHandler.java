/*
 * Routes Phỏm card-game packets to PhomController. register installs the singleton as the handler
 * of GamePacketHandler.instance and sets the game-type globals, so it has to run before these
 * packets arrive. handlePacket reads a room byte and a board byte, drops packets not meant for the
 * current board, then decodes the body by packet.type and passes the values to one controller
 * callback. Any exception, including a read past the end of the input, is printed and swallowed,
 * so a short packet leads to no callback.
 */
package com;

import java.util.Vector;

import calrarel.CalraRel;

public final class PhomPacketHandler implements MessageListener
{
   /**
    * Created by the static initializer and by staticClinitSuperClone; staticSuperCleaningRoutine
    * nulls it, so register called after a cleaning installs null until the clone routine runs
    * again.
    */
   private static PhomPacketHandler instance;
   
   static
   {
      CalraRel.classLoaded("com.eh");
      instance = new PhomPacketHandler();
   }
   
   public static void register()
   {
      DragMode.gameType = 4;
      PhomConfig.gameMode = 1;
      RoomListScreen.roomName = "Phỏm";
      GamePacketHandler.table = PhomController.getInstance();
      GamePacketHandler.instance.handler = instance;
   }

   public final void handlePacket(NetPacket packet)
   {
      try
      {
         byte roomId = packet.getInput().readByte();
         byte boardId = packet.getInput().readByte();
         // The board check comes before the type switch, so every packet type handled here has to
         // begin with these two bytes.
         if (!DragMode.isCurrentBoard(roomId, boardId))
         {
            MathUtil.printLine("Miss roomID or boardID in Phom");
            return;
         }

         switch (packet.type)
         {
            // Restores a table in progress: the turn byte and three ints, then the taken cards per
            // player, then played-card rows until the input runs out.
            case 62:
            {
               byte turn = packet.getInput().readByte();
               int firstValue = packet.getInput().readInt();
               int secondValue = packet.getInput().readInt();
               int thirdValue = packet.getInput().readInt();
               // Both grids start filled with -1 so slots the packet does not fill stay -1; played
               // rows have four slots and taken rows three.
               int[][] playedCards = new int[4][4];
               int[][] takenCards = new int[4][3];

               int i;
               for (i = 0; i < 4; ++i)
               {
                  for (int j = 0; j < 4; ++j)
                  {
                     playedCards[i][j] = -1;
                     if (j < 3)
                     {
                        takenCards[i][j] = -1;
                     }
                  }
               }

               byte row = 0;
               i = 0;
               byte b;
               for (int player = 0; player < 4; ++player)
               {
                  byte card;
                  // Each player reads at most three bytes and stops at -1 or -2; the terminator is
                  // consumed but not stored, and a player with three cards has no terminator.
                  // Example: bytes 12, -1 give takenCards[p] = {12, -1, -1}.
                  for (b = 0; b < 3; ++b)
                  {
                     if ((card = packet.getInput().readByte()) == -2)
                     {
                        break;
                     }

                     if (card == -1)
                     {
                        break;
                     }

                     takenCards[player][b] = card;
                  }
               }

               // -1 moves on to the next player's row
               while (packet.getInput().available() > 0)
               {
                  b = packet.getInput().readByte();
                  // The row only advances up to 3 and i stops at 3, so surplus bytes overwrite the
                  // last slot and a -1 on row 3 is stored as a card. Example: 5, 7, -1, 9 gives
                  // row 0 = {5, 7, -1, -1} and row 1 starting with 9.
                  if (row < 3 && b == -1)
                  {
                     ++row;
                     i = 0;
                  }
                  else
                  {
                     playedCards[row][i] = b;
                     if (i < 3)
                     {
                        ++i;
                     }
                  }
               }

               PhomController.getInstance().onRestoreTable(turn, firstValue, secondValue, playedCards, takenCards, thirdValue);
               return;
            }
            
            case 67:
            {
               // The card byte is present only when the flag is true; otherwise -1 is passed to
               // the controller.
               boolean hasCard = packet.getInput().readBoolean();
               byte card = -1;
               if (hasCard)
               {
                  card = packet.getInput().readByte();
               }

               main.Game.hideWaiting();
               PhomController.getInstance().onCardEaten(hasCard, card);
               return;
            }
            
            case 68:
            {
               byte player = packet.getInput().readByte();
               main.Game.hideWaiting();
               PhomController.getInstance().onPlayerReady(player);
               return;
            }
            
            case 20:
            {
               // Deal: the starting player, exactly nine card bytes, then two ints; the table is
               // cleared before the controller receives the new hand.
               byte firstPlayer = packet.getInput().readByte();
               Vector cards = new Vector();

               for (int i = 0; i < 9; ++i)
               {
                  byte cardValue = packet.getInput().readByte();
                  cards.addElement(new Card(cardValue));
               }

               int firstValue = packet.getInput().readInt();
               int secondValue = packet.getInput().readInt();
               main.Game.hideWaiting();
               DragMode.clearTable();
               PhomController.getInstance().onDealCards(firstPlayer, cards, firstValue, secondValue);
               return;
            }
            
            case 49:
            {
               int firstValue = packet.getInput().readInt();
               int secondValue = packet.getInput().readInt();
               PhomController.getInstance().onMoneyChanged(firstValue, secondValue);
               return;
            }
            
            // Results: four totals and four changes, then card rows for each player, with the
            // changes and the rows passed to onGameResult.
            case 51:
            {
               int[] totals = new int[4];
               for (int i = 0; i < 4; ++i)
               {
                  totals[i] = packet.getInput().readInt();
               }

               int[] changes = new int[4];
               for (int i = 0; i < 4; ++i)
               {
                  changes[i] = packet.getInput().readInt();
               }

               int[][] cards = new int[4][11];
               for (int i = 0; i < 4; ++i)
               {
                  for (int j = 0; j < 11; ++j)
                  {
                     cards[i][j] = -1;
                  }
               }

               int player = 0;
               int index = 0;
               // -1 moves on to the next player's row
               while (packet.getInput().available() > 0)
               {
                  byte b;
                  if ((b = packet.getInput().readByte()) == -1)
                  {
                     // player stops at 3 and index at 10, so a fourth -1 or a twelfth card stays
                     // on the last row or slot. Example: 4, 8, -1, 12 gives cards[0] = {4, 8, -1,
                     // ...} and cards[1][0] = 12.
                     if (player < 3)
                     {
                        ++player;
                     }
                     index = 0;
                     continue;
                  }

                  cards[player][index] = b;
                  if (index < 10)
                  {
                     ++index;
                  }
               }

               main.Game.hideWaiting();
               PhomController.getInstance().onGameResult(changes, cards);
               return;
            }
            
            case 69:
            {
               int winner = packet.getInput().readInt();
               int[] values = new int[4];

               for (int i = 0; i < 4; ++i)
               {
                  values[i] = packet.getInput().readInt();
               }

               PhomController.getInstance().onPlayerWin(winner);
               return;
            }
            
            case 70:
            {
               packet.getInput().readInt();
               PhomController.getInstance().onGameCancelled();
               return;
            }
            
            case 21:
            {
               // The extra byte follows only when the card is not -1; for -1 it stays 0.
               int firstValue = packet.getInput().readInt();
               int secondValue = packet.getInput().readInt();
               byte card = packet.getInput().readByte();
               byte extra = 0;
               if (card != -1)
               {
                  extra = packet.getInput().readByte();
               }

               main.Game.hideWaiting();
               PhomController.getInstance().onCardDrawn(firstValue, secondValue, card, extra);
               return;
            }
            
            case 63:
            {
               byte player = packet.getInput().readByte();
               main.Game.hideWaiting();
               PhomController.getInstance().onTurnChanged(player);
               return;
            }
            
            case 64:
            {
               int value = packet.getInput().readInt();
               boolean hasCard = packet.getInput().readBoolean();
               // Unlike the eaten-card case, a missing card is passed as 0 here, and the player
               // byte comes after the optional card.
               byte card = 0;
               if (hasCard)
               {
                  card = packet.getInput().readByte();
               }

               byte player = packet.getInput().readByte();
               main.Game.hideWaiting();
               PhomController.getInstance().onCardDiscarded(hasCard, card, value, player);
               return;
            }
            
            case 65:
            {
               int value = packet.getInput().readInt();
               boolean firstFlag = packet.getInput().readBoolean();
               boolean secondFlag = packet.getInput().readBoolean();
               int[] scores = new int[4];

               int i;
               for (i = 0; i < 4; ++i)
               {
                  scores[i] = packet.getInput().readInt();
               }

               // Twelve slots start at -1 and are filled in order from whatever bytes remain, so
               // slots past the last byte stay -1.
               int[] cards = new int[12];

               for (i = 0; i < 12; ++i)
               {
                  cards[i] = -1;
               }

               i = 0;

               while (packet.getInput().available() > 0)
               {
                  cards[i++] = packet.getInput().readByte();
               }

               main.Game.hideWaiting();
               PhomController.getInstance().onPhomShown(firstFlag, cards, secondFlag, value);
               return;
            }
         }

      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   /**
    * Makes the same classLoaded call as the static initializer and creates a fresh singleton.
    */
   public static void staticClinitSuperClone()
   {
      CalraRel.classLoaded("com.eh");
      instance = new PhomPacketHandler();
   }

   public static void staticSuperCleaningRoutine()
   {
      instance = null;
   }
}
