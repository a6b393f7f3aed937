/*
 * Decodes the Tiến lên table packets and drives the TienLen singleton from them. init makes this
 * the object held in GamePacketHandler.instance.handler and points GamePacketHandler.table at
 * TienLen. handlePacket then reads the room and board bytes, drops packets for other tables, and
 * decodes the body by packet type: 20 deal, 21 play, 49 pass, 50 shown hand, 51 result, 53 instant
 * win and 54 chat. Any read or decode failure is caught once at the outer level and printed, and
 * the next packet is handled as usual.
 */
package com;

import java.util.Vector;

import main.Game;

import calrarel.CalraRel;

/**
 * Handles table packets for TienLen. Every packet begins with a room byte and a board byte.
 */
public final class TienLenPacketHandler implements MessageListener {
	/**
	 * Built by the static initializer and again by staticClinitSuperClone; init hands out whatever
	 * this holds.
	 */
	private static TienLenPacketHandler instance;

	static {
		CalraRel.classLoaded("com.mo");
		instance = new TienLenPacketHandler();
	}

	/**
	 * Sets this as the active handler and TienLen as the table. It must run before packets arrive.
	 */
	public static void init() {
		// These globals select this game for the shared DragMode, PhomConfig and RoomListScreen
		// code before any packet is handled.
		DragMode.gameType = 4;
		PhomConfig.gameMode = 1;
		RoomListScreen.roomName = "Ti\u1ebfn l\u00ean";
		GamePacketHandler.table = TienLen.getInstance();
		GamePacketHandler.instance.handler = instance;
	}

	public final void handlePacket(NetPacket packet) {
		try {
			// Both header bytes are read before the check, so a packet shorter than two bytes
			// fails here and is printed by the outer catch.
			byte roomId = packet.getInput().readByte();
			byte boardId = packet.getInput().readByte();
			// Packets for another room or board are dropped before the type is read.
			if (!DragMode.isCurrentBoard(roomId, boardId)) {
				MathUtil.printLine("Miss roomID or boardID in tien len");
				return;
			}
			switch (packet.type) {
				case 20: {
					byte dealer = packet.getInput().readByte();
					Vector cards = new Vector();
					// Type 20 carries a dealer byte, exactly 13 card bytes, then an int timeout.
					for (int i = 0; i < 13; i++) {
						cards.addElement(
								new Card(packet.getInput().readByte()));
					}
					int timeout = packet.getInput().readInt();
					// The repaint and the table reset come before deal, so the new hand starts on
					// an empty table.
					Game.refresh();
					DragMode.clearTable();
					TienLen.getInstance().deal(timeout, dealer, cards);
					// The 53 reply, carrying room and board, is sent only when CardCheck accepts
					// the hand.
					if (!CardCheck.isValid(
							cards,
							TienLen.getInstance().waitingStart)) {
						return;
					}
					// The reply replaces the packet field of the shared PacketSender before
					// sending it. A write failure is ignored, and the packet is still sent.
					PacketSender sender = PacketSender.getInstance();
					sender.packet = new NetPacket(
							(byte) 53);
					try {
						sender.packet.getOutput().writeByte(roomId);
						sender.packet.getOutput().writeByte(boardId);
					} catch (Exception e) {
					}
					sender.send();
					return;
				}
				case 21: {
					int playerId = packet.getInput().readInt();
					byte count;
					// The count is a signed byte. A negative count makes the array allocation
					// throw, and the outer catch prints it.
					byte[] cards = new byte[(count = packet.getInput()
							.readByte())];
					for (int j = 0; j < count; j++) {
						cards[j] = packet.getInput().readByte();
					}
					// The trailing int goes to setCards as the next player's id.
					int extra = packet.getInput().readInt();
					// pending is set before setCards and finished after it.
					DragMode.pending = true;
					TienLen.getInstance().setCards(playerId, cards, extra);
					DragMode.finish();
					return;
				}
				case 49: {
					// roomNo reaches onEvent as the player who passed, value as the next player,
					// and flag as the new-round flag.
					int roomNo = packet.getInput().readInt();
					int value = packet.getInput().readInt();
					boolean flag = packet.getInput().readBoolean();
					TienLen.getInstance().onEvent(roomNo, value, flag);
					return;
				}
				case 50: {
					// Once waitingStart is cleared, later deals are checked by CardCheck with the
					// flag false.
					TienLen.getInstance().waitingStart = false;
					TienLen.getInstance();
					// The bare getInstance call before a static call only makes sure the singleton
					// exists.
					TienLen.clearTable();
					// The hand is optional and is read only when bytes remain.
					if (packet.getInput().available() > 0) {
						// This int is passed to setHand as its playerId.
						int seat = packet.getInput().readInt();
						byte count;
						// A negative count throws here, just as in type 21.
						byte[] cards = new byte[(count = packet.getInput()
								.readByte())];
						for (int i = 0; i < count; i++) {
							cards[i] = packet.getInput().readByte();
						}
						TienLen.getInstance().setHand(seat, cards);
					}
					return;
				}
				case 51: {
					int playerId = packet.getInput().readInt();
					// This overwrites the boardId read from the header.
					boardId = packet.getInput().readByte();
					// In the order applyMove takes them: boardId now holds the place, which must
					// be 1 to 4, value holds the money and count the cards left.
					int value = packet.getInput().readInt();
					int count = packet.getInput().readInt();
					TienLen.getInstance();
					TienLen.applyMove(playerId, boardId, value, count);
					return;
				}
				case 53: {
					int roomNo = packet.getInput().readInt();
					byte[] hand = new byte[13];
					// A short read sets hand to null. The reset and result still happen without a
					// hand.
					try {
						for (int i = 0; i < 13; i++) {
							hand[i] = packet.getInput().readByte();
						}
					} catch (Exception ex) {
						hand = null;
					}
					// The table is cleared first, then the winner's 13 cards are shown, then
					// DragMode.showResult announces the instant win for roomNo.
					Game.refresh();
					TienLen.getInstance();
					TienLen.clearTable();
					if (hand != null) {
						TienLen.getInstance().setHand(roomNo, hand);
					}
					DragMode.showResult(roomNo, "T\u1edbi tr\u1eafng");
					// break leaves the switch at the end of the try, with the same effect as the
					// other cases' return.
					break;
				}
				case 54: {
					// readUTF expects a two-byte length followed by modified UTF-8, as DataInput
					// defines.
					String text = packet.getInput().readUTF();
					TienLen.getInstance().showChat(text);
					return;
				}
				// Unknown types are dropped after the header check.
				default:
					return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.mo");
		instance = new TienLenPacketHandler();
	}

	/**
	 * After this, init would install a null handler until staticClinitSuperClone runs.
	 */
	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
