/*
 * A singleton screen that lists rooms grouped by tier. setRooms sorts the incoming Tiles, adds a
 * header row for each tier and sizes the shared grid view. paint draws only the visible rows in a
 * clipped region that can slide sideways through scrollOffset. The selected row is held in state,
 * and choosing a room sends its number as one byte and closes the screen.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;

import calrarel.CalraRel;

public final class RoomListScreen extends GameScreen {

	private MenuItem menuItem;
	private MenuItem chooseItem;
	private MenuItem closeItem;
	private static Image roomImage;
	public static TileSheet statIcon;

	private int scrollOffset;

	private int listHeight;

	public static String roomName;
	private Vector rooms;
	public static RoomListScreen instance;

	static {
		CalraRel.classLoaded("com.mb");
		ResourceLoader.openArchive("/ongame.av");
		roomImage = ResourceLoader.loadImage("room");
		statIcon = new TileSheet(ResourceLoader.loadImage("stat"), 16, 16);
		ResourceLoader.clearCache();
	}

	public static RoomListScreen getInstance() {
		if (instance == null) {
			instance = new RoomListScreen();
		}
		return instance;
	}

	public RoomListScreen() {
		menuItem = new MenuItem("Menu", new RoomListMenuAction(this));
		chooseItem = new MenuItem("Ch\u1ecdn", new RoomListSelectAction(this));
		closeItem = new MenuItem("\u0110\u00f3ng", new RoomListCloseAction(this));
		centerSoftKey = chooseItem;
		layoutList();
	}

	public final void layoutList() {
		// For example, height 320, barHeight 20 and width 240 give 247, and screens narrower than
		// 150 get 10 pixels more.
		this.listHeight = Game.screenHeight - 25 - 28 - GameScreen.barHeight
				+ (Game.screenWidth < 150 ? 10 : 0);
		// The grid and notifier are updated only while this is the current screen, and that needs
		// rooms, which stays null until setRooms runs.
		if (Game.currentScreen == this) {
			Game.gridView.setGrid(25, 25 + GameScreen.barHeight,
					Game.screenWidth - 50, GameScreen.barHeight, Game.screenWidth - 50,
					rooms.size() * GameScreen.barHeight, Game.screenWidth - 50, listHeight, rooms.size());
			Notifier.getInstance().show("Phòng  " + roomName, Game.screenWidth - 40,
					Game.screenHeight - 40, 1);
		}
	}

	protected final void onLeftKey() {
		FriendManager.getInstance().closeList();
		centerSoftKey = null;
	}

	protected final void onSelectKey() {
		// Header rows have kind -1, so selecting one does nothing.
		int roomNumber = ((Tile) rooms.elementAt(state)).kind;
		if (roomNumber == -1) {
			return;
		}
		NetworkRequests.getInstance().sendByte((byte) roomNumber);
		Game.closeScreen();
	}

	public final void paint(Graphics g) {
		int y;
		Point3 visibleRange;

		Game.hud.paint(g);
		Graphics listGraphics = g;
		// The translation goes back to the origin with a full-screen clip and is then shifted by
		// scrollOffset for the slide effect.
		listGraphics.translate(-listGraphics.getTranslateX(), -listGraphics.getTranslateY());
		listGraphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		listGraphics.translate(scrollOffset, 0);
		if (!Game.overlay.visible) {
			Notifier.getInstance().paint(g);
			listGraphics = g;
			RoomListScreen screen = this;
			y = 0;
			listGraphics.translate(0, 25 + GameScreen.barHeight);
			listGraphics.setClip(25, 1, Game.screenWidth - 50, screen.listHeight);
			listGraphics.translate(0, -Menu.scrollTop);
			y = 0;
			// posX and posY bound the rows to draw, and y starts at the first drawn row's offset.
			visibleRange = Game.getVisibleRange(Menu.scrollTop, GameScreen.barHeight, screen.rooms.size(), 1,
					Game.screenHeight - 40);
			y += visibleRange.posX * GameScreen.barHeight;
			for (int i = visibleRange.posX; i < visibleRange.posY; i++) {
				if (i == screen.state) {
					Notifier.drawHighlight(listGraphics, 25, y, Game.screenWidth - 50, GameScreen.barHeight);
				}
				Tile room;
				// Header row: the tier's name is looked up by value, a separator is drawn, and the
				// row is 3 pixels taller than a room row.
				if ((room = (Tile) screen.rooms.elementAt(i)).kind == -1) {
					TextStyle.small.drawText(listGraphics, MenuStrings.shopLevelNames[room.value], 40, y + 3, 0);
					listGraphics.setColor(6728277);
					listGraphics.fillRect(23, y + 17, Game.screenWidth - 40, 1);
					y += GameScreen.barHeight + 3;
				} else {
					listGraphics.drawImage(roomImage, 30, y + 2, 0);
					TextStyle.small.drawText(listGraphics, "Phòng " + (room.kind), 50, y + 2, 0);
					// A status icon is drawn only for states 0 to 2, using the state as the frame.
					if (room.state >= 0 && room.state <= 2) {
						statIcon.drawFrame(room.state, Game.screenWidth - 40, y + 3, 0,
								listGraphics);
					}
					y += GameScreen.barHeight;
				}
			}
		}
		super.paint(g);
	}

	/**
	 * For example, input values and kinds (2,5), (1,3) and (2,4) become header 1, room 3, header
	 * 2, room 4, room 5.
	 */
	public final void setRooms(Vector rooms) {
		this.rooms = new Vector();
		Vector sorted = rooms;
		int lastFarm = -1;
		int i = 0;
		// The caller's vector is sorted in place, ascending by value.
		sortRooms(sorted, 0, sorted.size() - 1);
		for (i = 0; i < sorted.size(); i++) {
			Tile room, listed;
			int roomId, j;

			room = (Tile) sorted.elementAt(i);
			roomId = room.value;
			// Because values arrive in ascending order, each distinct value gets one header, built
			// from -1 and that value, and paint and onSelectKey recognise it by kind -1.
			if (lastFarm < roomId) {
				this.rooms.addElement(new Tile((byte) -1, (byte) 0, (byte) 0, (byte) roomId));
				lastFarm = roomId;
			}
			j = this.rooms.size() - 1;
			// Walks back past rows of larger kind and stops at a header or at a smaller or equal
			// kind, so rooms stay ordered by kind within a tier.
			while (j > 0) {
				listed = (Tile) this.rooms.elementAt(j);
				if (listed.kind == -1 || listed.kind <= room.kind) {
					break;
				}
				j--;
			}
			this.rooms.insertElementAt(room, j + 1);
		}
		// Row 1 is the first room, just below the leading header.
		state = 1;
		Game.gridView.setGrid(25, 25 + GameScreen.barHeight,
				Game.screenWidth - 50, GameScreen.barHeight, Game.screenWidth - 50,
				this.rooms.size() * GameScreen.barHeight, Game.screenWidth - 50, listHeight,
				this.rooms.size());
		Notifier.getInstance().show("Phòng  " + roomName, Game.screenWidth - 40,
				Game.screenHeight - 40, 1);
	}

	public final void setState(int state) {
		// Choosing the already-selected row again while the game is active runs the centre soft
		// key's action.
		if (Game.active && this.state == state && centerSoftKey != null) {
			centerSoftKey.action.execute();
		}
		super.setState(state);
	}

	/**
	 * A recursive quicksort on value that uses the last element as the pivot.
	 */
	private static void sortRooms(Vector rooms, int l, int r) {
		if (r - l <= 0) {
			return;
		}
		byte piv = ((Tile) rooms.elementAt(r)).value;
		int tmpL = l - 1;
		int tmpR = r;
		while (tmpL < tmpR) {
			// The left scan needs no bounds check because it stops at the pivot at index r at the
			// latest, while the right scan is kept above 0.
			while (((Tile) rooms.elementAt(++tmpL)).value < piv) {
			}
			while (tmpR > 0 && ((Tile) rooms.elementAt(--tmpR)).value > piv) {
			}
			if (tmpL >= tmpR) {
				break;
			}
			swapRooms(rooms, tmpL, tmpR);
		}
		// The pivot is moved into its final position, and the two sides are then sorted
		// separately.
		swapRooms(rooms, tmpL, r);
		sortRooms(rooms, l, tmpL - 1);
		sortRooms(rooms, tmpL + 1, r);
	}

	private static void swapRooms(Vector rooms, int fPos, int sPos) {
		Object tmp = null;
		tmp = rooms.elementAt(sPos);
		rooms.setElementAt(rooms.elementAt(fPos), sPos);
		rooms.setElementAt(tmp, fPos);
	}

	public final void scrollOutLeft() {
		// initContent then slides the list back toward 0.
		scrollOffset = -Game.screenWidth;
	}

	public final void scrollInRight() {
		scrollOffset = Game.screenWidth << 1;
	}

	/**
	 * Every time the screen is shown, the selection and all three soft keys are reset.
	 */
	public final void show() {
		super.show();
		state = 1;
		centerSoftKey = chooseItem;
		leftSoftKey = menuItem;
		rightSoftKey = closeItem;
		Notifier.getInstance().show("Phòng  " + roomName, Game.screenWidth - 40,
				Game.screenHeight - 40, 1);
	}

	public final void initContent() {
		if (scrollOffset != 0) {
			// Each call halves the offset, e.g. 480, 240, 120, 60, 30, 15, 7, 3, 1, 0. A negative
			// offset stops at -1 because of the arithmetic shift, which is why -1 is then set to
			// 0.
			scrollOffset += (-scrollOffset) >> 1;
		}
		if (scrollOffset == -1) {
			scrollOffset = 0;
		}
	}

	public final void showMenu() {
		Vector items;

		items = new Vector();
		items.addElement(new MenuItem("Xem thành tích", new RoomListOwnFarmAction(this)));
		items.addElement(new MenuItem("Top cao thủ", new CloseHudAction(this)));
		items.addElement(new MenuItem("Top đại gia", new CloseMenuAction(this)));
		items.addElement(new MenuItem("Bạn bè", new RoomListFriendsAction(this)));
		// The four entries replace the game menu's items, with index 0 selected.
		Game.menu.setItems(items, 0);
	}

	public final void update() {
		super.update();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.mb");
		ResourceLoader.openArchive("/ongame.av");
		roomImage = ResourceLoader.loadImage("room");
		statIcon = new TileSheet(ResourceLoader.loadImage("stat"), 16, 16);
		ResourceLoader.clearCache();
	}

	public static void staticSuperCleaningRoutine() {
		// These statics are released, and staticClinitSuperClone reloads the same resources the
		// static initializer loads.
		instance = null;
		roomImage = null;
		statIcon = null;
		roomName = null;
	}
}
