/*
 * A singleton screen that draws the city-selection map and turns taps and direction keys into a
 * city index held in state. show loads images, reads /map/citiMap into tileData and the city
 * positions, seeds the clouds and aims the camera at city 2. Each frame, initContent scrolls the
 * camera and drifts the clouds, update handles input and recentres through clampCamera, and paint
 * draws from these fields. cities, arrowDirections and MenuStrings.areaTypeNames are all indexed
 * by the same city number. playStateSound sends the join request for the current state.
 */
package com;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * Map screen that shows the cities on a 24×24 grid of 16-pixel tiles (384×384 pixels) and lets the
 * player pick one by tap or key. Obtain it through getInstance().
 */
public final class MapScreen extends GameScreen {

	/**
	 * getInstance creates it lazily, and staticSuperCleaningRoutine nulls it. updateCamera
	 * compares Game.currentScreen against getInstance().
	 */
	public static MapScreen instance;

	/**
	 * 16×16 frames, indexed by each tile's raw citiMap byte. show loads it and releaseImages nulls
	 * it, and paint uses it unchecked, so show must run before the first paint.
	 */
	private static TileSheet citiTiles;

	/**
	 * 13×11 frames, loaded once per class load. Frame 0 is the only one drawn here.
	 */
	public static TileSheet arrowTiles;

	/**
	 * 40×40 frames, indexed by city number in paint.
	 */
	private static TileSheet khuTiles;

	private static Image smallIcon;

	/**
	 * Drawn only when khuTiles is loaded. Both are set by show and cleared by releaseImages
	 * together.
	 */
	private static Image popupIcon;

	/**
	 * Two sizes. A cloud's posZ, 0 or 1, picks one.
	 */
	public static Image[] cloudImages;

	/**
	 * One Point3 per cloud: posX and posY in map pixels, and posZ as both the image index and the
	 * leftward speed in pixels per frame.
	 */
	private static Vector clouds = new Vector();

	/**
	 * mapWidth and mapHeight count tiles. Shifting by 4 turns them into pixels, 24 << 4 = 384.
	 */
	private int mapWidth = 24;

	private int mapHeight = 24;

	/**
	 * Must match the number of '1' tiles in /map/citiMap, because each one takes the next slot of
	 * cities.
	 */
	private int cityCount = 6;

	/**
	 * show fills it row-major with one byte per tile.
	 */
	private byte[] tileData;

	/**
	 * Sized once from cityCount. Each show puts a new Point3 in every slot it finds, so positions
	 * follow the latest read of citiMap.
	 */
	private Point3[] cities = new Point3[cityCount];

	// Which arrows (up, right, down, left) are drawn around each city
	private static byte[][] arrowDirections = {
			new byte[] { 0, 0, 0, 0 }, new byte[] { 0, 0, 1, 1 },
			new byte[] { 0, 1, 1, 1 }, new byte[] { 1, 1, 1, 0 },
			new byte[] { 1, 0, 1, 1 }, new byte[] { 1, 1, 0, 1 } };

	/**
	 * The centre soft key. update also runs its action when the city that is already selected is
	 * tapped.
	 */
	private MenuItem chooseCommand;

	private MenuItem cmdLogout;

	/**
	 * Despite the name, dragDx holds the vertical drag (start Y minus current Y) and dragDy the
	 * horizontal one. update adds dragDx to targetY and dragDy to targetX.
	 */
	private int dragDx = 0;

	private int dragDy;

	/**
	 * Frame counter for the arrow bobbing. paint() wraps it to 0..7.
	 */
	private int animTick = 0;

	/**
	 * Items are made once per instance. show reinstalls the centre and right soft keys each time,
	 * while the left key is set only here.
	 */
	public MapScreen() {
		chooseCommand = new MenuItem("Chọn", new EnterCityAreaAction(this));
		leftSoftKey = new MenuItem("Menu", new CityMapMenuAction(this));
		// Screens narrower than 240 pixels get the shorter logout label.
		cmdLogout = new MenuItem((Game.screenWidth < 240) ? "Đ.xuất" : "Đăng xuất",
				new MapLogoutAction(this));
	}

	static {
		// The arrow and cloud images are loaded once per class load, not per show().
		// releaseImages() leaves them alone, and paint() always uses them.
		CalraRel.classLoaded("com.w");
		ResourceLoader.openPack("/main.av");
		arrowTiles = new TileSheet(ResourceLoader.getImage("arrowup"), 13, 11);
		ResourceLoader.closePack();
		ResourceLoader.openPack("/effect.av");
		cloudImages = new Image[2];
		cloudImages[0] = ResourceLoader.getImage("smallClound");
		cloudImages[1] = ResourceLoader.getImage("mediumClound");
		ResourceLoader.closePack();
	}

	/**
	 * Frees only the images that show() reloads. paint() null-checks smallIcon and khuTiles for
	 * that reason.
	 */
	public static void releaseImages() {
		citiTiles = null;
		khuTiles = null;
		smallIcon = null;
		popupIcon = null;
	}

	public static MapScreen getInstance() {
		if (instance == null) {
			instance = new MapScreen();
		}
		return instance;
	}

	public final void show() {
		// With no character the map is not built. The shop screen opens instead, unless
		// Flags.active is set.
		if (GameMidlet.gameData.characterId == 0) {
			if (Flags.active) {
				return;
			}
			ShopScreen.getInstance().show();
			Game.closeDialog();
			return;
		}
		// State is the selected city index. Every show() starts on city 2.
		state = 2;
		// Every show reloads these sheets and icons, undoing releaseImages.
		ResourceLoader.openPack("/main.av");
		citiTiles = new TileSheet(ResourceLoader.getImage("citiMap"), 16, 16);
		ResourceLoader.closePack();
		ResourceLoader.openPack("/effect.av");
		khuTiles = new TileSheet(ResourceLoader.getImage("khuIMG"), 40, 40);
		smallIcon = ResourceLoader.getImage("small_icon");
		popupIcon = ResourceLoader.getImage("khuPopup");
		ResourceLoader.closePack();

		Game.popup.visible = false;
		Game.menu.visible = false;
		GameMidlet.gameData.setMode((byte) 0);
		// A fresh array on each show. At end of stream read returns -1, which is stored as byte -1
		// and does not stop the loop.
		tileData = new byte[mapWidth * mapHeight];

		// Tiles with value '1' mark the positions of the cities
		int cityCounter = 0;
		try {
			InputStream inputStream = CalraRel.getResourceAsStream(getClass(),
					"/map/citiMap", "com.w");
			for (int y = 0; y < mapHeight; ++y) {
				for (int x = 0; x < mapWidth; ++x) {
					tileData[y * mapWidth + x] = (byte) inputStream.read();
					// 49 is the code of the character '1'. Every byte of the file becomes a tile
					// in order, so any line break would be read as a tile too.
					if (tileData[y * mapWidth + x] == 49) {
						cities[cityCounter] = new Point3();
						// Tile coordinates become pixels (×16), e.g. x = 3 gives posX = 48.
						cities[cityCounter].posX = x << 4;
						cities[cityCounter].posY = y << 4;
						++cityCounter;
					}
				}
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The camera is reset to the origin and unfrozen before the screen is shown.
		Camera.offsetX = Camera.offsetY = Camera.targetX = Camera.targetY = 0;
		Camera.frozen = false;
		GameMidlet.gameData.setArea(0);
		// Clears the player selection that GameWorld holds, since no map is in use here.
		GameWorld.selectedId = -1;
		clouds.removeAllElements();
		// Seven clouds are spread across the width, e.g. i = 6 gives 6×384/10+50 = 280. posY is a
		// multiple of 38 plus 20. posZ indexes cloudImages, which has two entries.
		for (int i = 0; i < 7; ++i) {
			clouds.addElement(new Point3(
					i * (mapWidth << 4) / 10 + 50,
					MathUtil.randomIndex(10) * ((mapWidth << 4) / 10) + 20,
					MathUtil.randomIndex(2)));
		}
		centerSoftKey = chooseCommand;
		rightSoftKey = cmdLogout;
		if (!Flags.active) {
			Game.closeDialog();
		}
		super.show();
		// updateCamera acts only while this screen is Game.currentScreen or on top of
		// ScreenManager, so it runs after super.show().
		updateCamera();
		if (GameScreen.coinCount > 0) {
			ScreenManager.getInstance().push(Game.currentScreen);
		}
		BusAnimation.running = false;
		Dialog.instance = null;
		// Runs after updateCamera zeroed the offset, so the camera moves from the origin toward
		// city 2.
		clampCamera();
	}

	/**
	 * Sets the scroll limits to the map size minus the screen, for example 384 - 240 = 144, and
	 * snaps the camera to the origin. maxOffsetY is computed from mapWidth, which equals mapHeight
	 * here.
	 */
	public final void updateCamera() {
		if (Game.currentScreen == getInstance()
				|| ScreenManager.getInstance().current == this) {
			Camera.maxX = (mapWidth << 4) - Game.screenWidth;
			Camera.maxOffsetY = (mapWidth << 4) - Game.screenHeight;
			Camera.offsetX = Camera.targetX = 0;
			Camera.offsetY = Camera.targetY = 0;
		}
	}

	/**
	 * Sends a join request whose park id depends on the selection: 1→13, 2→9, 3→11, 4→12. States 0
	 * and 5 send nothing.
	 */
	public final void playStateSound() {
		switch (state) {
			case 1: {
				FishingPacketSender.getInstance().sendJoinPark(13, -1);
				break;
			}
			case 2: {
				FishingPacketSender.getInstance().sendJoinPark(9, -1);
				break;
			}
			case 3: {
				FishingPacketSender.getInstance().sendJoinPark(11, -1);
				break;
			}
			case 4: {
				FishingPacketSender.getInstance().sendJoinPark(12, -1);
				break;
			}
		}
	}

	/**
	 * smoothScroll runs first. On an axis where the screen is larger than the map, the offset is
	 * then overwritten, so that axis stays centred every frame.
	 */
	public final void initContent() {
		Camera.getInstance().smoothScroll();
		// A screen larger than the 384-pixel map gets a negative offset that centres the map, e.g.
		// width 480 gives offsetX = -48.
		if (Game.screenWidth > mapWidth << 4) {
			Camera.offsetX = -(Game.screenWidth - (mapWidth << 4)) / 2;
		}
		if (Game.screenHeight > mapHeight << 4) {
			Camera.offsetY = -(Game.screenHeight - (mapHeight << 4)) / 2;
		}
		for (int cloudCount = clouds.size(), i = 0; i < cloudCount; ++i) {
			final Point3 cloudInfo = (Point3) clouds.elementAt(i);
			final Point3 driftingCloud = cloudInfo;
			// Each cloud drifts left by posZ pixels per frame, plus one more on every fifth tick.
			driftingCloud.posX -= driftingCloud.posZ + ((Game.tick % 5 == 1) ? 1
					: 0);
			if (cloudInfo.posX < -50) {
				// A cloud past -50 respawns just beyond the right edge at 384 + 0/50/100/150, with
				// a new row and size.
				cloudInfo.posX = MathUtil.randomIndex(4) * 50 + (mapWidth << 4);
				cloudInfo.posY = MathUtil.randomIndex(10)
						* ((mapWidth << 4) / 10) + 10;
				cloudInfo.posZ = MathUtil.randomIndex(2);
			}
		}
	}

	public final void update() {
		super.update();
		// Set by any tap on a city or any handled key, even when state keeps its value.
		boolean recentre = false;
		// Both are 0: the drag region is the whole screen, and cx also starts the city loop at
		// index 0, so city 0's hit box is tested.
		final int cx = 0;
		final int cy = 0;
		// While the pointer is down, the drag distance from the start point is recorded for the
		// drag branch below.
		if (Game.isPointerDown) {
			this.dragDx = Game.pointerStartY - Game.pointerY;
			this.dragDy = Game.pointerStartX - Game.pointerX;
		}
		if (Game.isPointerDragged
				&& Game.isPointerInRect(cx, cy, Game.screenWidth, Game.screenHeight)) {
			// Drag targets are clamped to 0..max on each axis.
			Camera.targetY = Camera.offsetY + this.dragDx;
			if (Camera.targetY < 0) {
				Camera.targetY = 0;
			}
			if (Camera.targetY > Camera.maxOffsetY) {
				Camera.targetY = Camera.maxOffsetY;
			}
			Camera.targetX = Camera.offsetX + this.dragDy;
			if (Camera.targetX < 0) {
				Camera.targetX = 0;
			}
			if (Camera.targetX > Camera.maxX) {
				Camera.targetX = Camera.maxX;
			}
			// Each city's hit box is 40×40 in screen coordinates, starting 10 left of and 20 above
			// its pixel position.
			for (int i = cx; i < this.cities.length; ++i) {
				if (Game.isPointerInRect(
						this.cities[i].posX - 10 - Camera.offsetX,
						this.cities[i].posY - 20 - Camera.offsetY, 40, 40)) {
					// Tapping the city that is already selected confirms it.
					if (this.state == i) {
						// Checked before state is assigned, so only a tap on the city that was
						// already selected confirms it.
						this.chooseCommand.action.execute();
					}
					// City 0 is never selectable. Neither taps nor keys ever set state back to 0,
					// so it stays within 1..5 after show().
					if (i != 0) {
						this.state = i;
					}
					recentre = true;
				}
			}
		}
		// Directional keys move the selection between the cities
		if (Game.keyPressed[8]) {
			// The flag is cleared so one press moves the selection only once.
			Game.keyPressed[8] = false;
			if (this.state == 0) {
				this.state = 3;
			} else if (this.state == 3 || this.state == 2
					|| this.state == 4) {
				this.state = 5;
			} else if (this.state == 1) {
				this.state = 4;
			}
			recentre = true;
		} else if (Game.keyPressed[2]) {
			Game.keyPressed[2] = false;
			if (this.state == 5) {
				this.state = 2;
			} else if (this.state == 4) {
				this.state = 1;
			}
			recentre = true;
		} else if (Game.keyPressed[6]) {
			Game.keyPressed[6] = false;
			if (this.state == 0 || this.state == 3) {
				this.state = 2;
			} else if (this.state == 2) {
				this.state = 1;
			} else if (this.state == 5) {
				this.state = 4;
			}
			recentre = true;
		} else if (Game.keyPressed[4]) {
			Game.keyPressed[4] = false;
			if (this.state == 2) {
				this.state = 3;
			} else if (this.state == 5) {
				this.state = 3;
			} else if (this.state == 4) {
				this.state = 5;
			} else if (this.state == 1) {
				this.state = 2;
			}
			recentre = true;
		}
		// Any change of selection recentres the camera on the selected city.
		if (recentre) {
			this.clampCamera();
		}
	}

	/**
	 * Sets only targets and indexes cities by state, so state must name a filled slot below
	 * cityCount. The right and bottom checks run last, so on a 480-wide screen the result is 384 -
	 * 480 = -96.
	 */
	private void clampCamera() {
		// Centres the selected city, then clamps to the map. E.g. city x = 320 on a 240-wide
		// screen gives 200, and 200+240 > 384 clamps it to 144.
		Camera.targetX = this.cities[this.state].posX - Game.halfScreenWidth;
		Camera.targetY = this.cities[this.state].posY - Game.halfScreenHeight;

		if (Camera.targetX < 0) {
			Camera.targetX = 0;
		}

		if (Camera.targetX + Game.screenWidth > this.mapWidth << 4) {
			Camera.targetX = (this.mapWidth << 4) - Game.screenWidth;
		}

		if (Camera.targetY < 0) {
			Camera.targetY = 0;
		}

		if (Camera.targetY + Game.screenHeight > this.mapHeight << 4) {
			Camera.targetY = (this.mapHeight << 4) - Game.screenHeight;
		}
	}

	public final void paint(final Graphics graphics) {
		graphics.setColor(1);
		graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		final Graphics tileGraphics = graphics;
		// Only visible tiles are drawn. The +1 covers a partly shown tile, and the range is
		// clamped to the grid.
		int endY = (Camera.offsetY + Game.screenHeight) / 16 + 1;
		if (endY > this.mapHeight) {
			endY = this.mapHeight;
		}
		int endX = (Camera.offsetX + Game.screenWidth) / 16 + 1;
		if (endX > this.mapWidth) {
			endX = this.mapWidth;
		}
		// A negative offset from a centred map gives a start below 0, for example -48/16 = -3,
		// which is clamped to 0.
		int startY = Camera.offsetY / 16;
		if (startY < 0) {
			startY = 0;
		}
		int startX = Camera.offsetX / 16;
		if (startX < 0) {
			startX = 0;
		}
		// From here on drawing uses map pixel coordinates.
		tileGraphics.translate(-Camera.offsetX, -Camera.offsetY);
		for (int y = startY; y < endY; ++y) {
			for (int x = startX; x < endX; ++x) {
				// The tile byte itself is the frame number, so a '1' tile draws frame 49 of
				// citiTiles.
				citiTiles.drawFrame(this.tileData[y * this.mapWidth + x], x << 4,
						y << 4, 0, tileGraphics);
			}
		}
		final Graphics cityGraphics = graphics;
		final MapScreen screen = this;
		// Starts at 1, so city 0 is never drawn.
		for (int i = 1; i < this.cityCount; ++i) {
			// These copies are clamped for the label only. Icons use the city's real position.
			int posX = this.cities[i].posX;
			int posY = this.cities[i].posY;
			// The label position is held inside the screen: at least 50 from the top, 20 from the
			// bottom and left, 47 from the right.
			if (posY < Camera.offsetY + 50) {
				posY = Camera.offsetY + 50;
			}
			if (posY > Camera.offsetY + Game.screenHeight - 20) {
				posY = Camera.offsetY + Game.screenHeight - 20;
			}
			if (posX < Camera.offsetX + 20) {
				posX = Camera.offsetX + 20;
			}
			if (posX > Camera.offsetX + Game.screenWidth - 47) {
				posX = Camera.offsetX + Game.screenWidth - 47;
			}
			if (i != screen.state) {
				// The small icon is drawn only while the city lies strictly inside the view,
				// unlike the label, which is clamped so it stays on screen.
				if (smallIcon != null && this.cities[i].posX > Camera.offsetX
						&& this.cities[i].posX < Camera.offsetX + Game.screenWidth
						&& this.cities[i].posY > Camera.offsetY
						&& this.cities[i].posY < Camera.offsetY + Game.screenHeight) {
					// Anchor 33 is HCENTER|BOTTOM.
					cityGraphics.drawImage(smallIcon,
							this.cities[i].posX + 8,
							this.cities[i].posY + 10, 33);
				}
				TextStyle.normal.drawString(cityGraphics, MenuStrings.areaTypeNames[i],
						posX + 10, posY - 25, 2);
			} else {
				// The selected city shows its own frame i from khuTiles, and its label sits 35
				// pixels higher than an unselected label.
				if (khuTiles != null) {
					cityGraphics.drawImage(popupIcon, this.cities[i].posX + 8,
							this.cities[i].posY + 15, 33);
					khuTiles.drawFrame(i, this.cities[i].posX + 8,
							this.cities[i].posY + 5, 0, 33, cityGraphics);
				}
				TextStyle.normal.drawString(cityGraphics, MenuStrings.areaTypeNames[i],
						posX + 10, posY - 60, 2);
			}
		}
		if (this.animTick >= 8) {
			this.animTick = 0;
		}
		// animTick/2 moves each arrow 0..3 pixels as the tick cycles through 0..7.
		if (arrowDirections[this.state][0] == 1) {
			arrowTiles.drawFrame(0,
					this.cities[this.state].posX, this.cities[this.state].posY - 30 + this.animTick / 2, 0,
					graphics);
		}
		if (arrowDirections[this.state][1] == 1) {
			// The side arrows bob by animTick/2 in x instead of y.
			arrowTiles.drawFrame(0, this.cities[this.state].posX + 30 + this.animTick / 2,
					this.cities[this.state].posY, 7, graphics);
		}
		if (arrowDirections[this.state][2] == 1) {
			arrowTiles.drawFrame(0, this.cities[this.state].posX,
					this.cities[this.state].posY + 30 + this.animTick / 2, 1, graphics);
		}
		if (arrowDirections[this.state][3] == 1) {
			arrowTiles.drawFrame(0, this.cities[this.state].posX - 30 + this.animTick / 2,
					this.cities[this.state].posY, 4, graphics);
		}
		// Advances once per paint, so the bobbing speed follows the paint rate.
		++this.animTick;
		final Graphics cloudGraphics = graphics;
		final int size = clouds.size();
		for (int j = 0; j < size; ++j) {
			final Point3 cloudInfo = (Point3) clouds.elementAt(j);
			// Clouds are drawn only within a 30-pixel horizontal and 20-pixel vertical margin of
			// the view, centred (anchor 3).
			if (cloudInfo.posX > Camera.offsetX - 30
					&& cloudInfo.posX < Camera.offsetX + 30 + Game.screenWidth
					&& cloudInfo.posY > Camera.offsetY - 20
					&& cloudInfo.posY < Camera.offsetY + 20 + Game.screenHeight) {
				cloudGraphics.drawImage(
						cloudImages[cloudInfo.posZ],
						cloudInfo.posX, cloudInfo.posY, 3);
			}
		}
		// Painted after the clouds, so the overlay and the base screen's drawing sit on top.
		Game.overlay.paint(graphics);
		super.paint(graphics);
	}

	protected final void showMenu() {
		final Vector vector = new Vector();
		// The first entry is the menuItem of ParkScreen.getInstance(), shared with that screen
		// rather than copied.
		vector.addElement(ParkScreen.getInstance().menuItem);
		vector.addElement(new MenuItem("Cài đặt", new CityMapSettingsAction(
				this)));
		vector.addElement(new MenuItem("Thông tin", new CityMapInfoAction(this)));
		vector.addElement(new MenuItem("Thoát",
				new CityMapExitAction(this)));
		Game.menu.show(vector, 0);
	}

	protected final void confirmExit() {
		Game.showConfirm("Bạn có muốn thoát không ?", new ExitGameAction(this));
	}

	protected final void logout() {
		Game.showConfirm("Bạn có muốn đăng xuất không ?", new RequestLogoutAction(this));
	}

	// Repeats the static initialisation when the class is reloaded
	public static void staticClinitSuperClone() {
		// Must mirror the field initialisers and the static block. instance, the show-time images,
		// tileData and the city positions stay empty until getInstance and show run.
		CalraRel.classLoaded("com.w");
		clouds = new Vector();
		arrowDirections = new byte[][] {
				new byte[] { 0, 0, 0, 0 }, new byte[] { 0, 0, 1, 1 },
				new byte[] { 0, 1, 1, 1 }, new byte[] { 1, 1, 1, 0 },
				new byte[] { 1, 0, 1, 1 }, new byte[] { 1, 1, 0, 1 } };
		ResourceLoader.openPack("/main.av");
		arrowTiles = new TileSheet(ResourceLoader.getImage("arrowup"), 13, 11);
		ResourceLoader.closePack();
		ResourceLoader.openPack("/effect.av");
		cloudImages = new Image[2];
		cloudImages[0] = ResourceLoader.getImage("smallClound");
		cloudImages[1] = ResourceLoader.getImage("mediumClound");
		ResourceLoader.closePack();
	}

	// Releases all static state
	public static void staticSuperCleaningRoutine() {
		instance = null;
		citiTiles = null;
		arrowTiles = null;
		khuTiles = null;
		smallIcon = null;
		popupIcon = null;
		cloudImages = null;
		clouds = null;
		arrowDirections = null;
	}

}
