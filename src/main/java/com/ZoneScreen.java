/*
 * A zone picker that overlays a five-column grid of icons on whatever screen opened it. openFrom
 * records that screen. paint and initContent pass through to it before the box, the title and the
 * grid are drawn. setItems lays out Game.gridView for the cell ids, and the inherited state is the
 * selected cell. Its soft keys are ZoneCloseAction to close and ZoneEnterAction to choose.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;
import calrarel.CalraRel;

/**
 * Singleton grid picker drawn as a box over the screen passed to openFrom.
 */
public final class ZoneScreen extends GameScreen {

	private static ZoneScreen instance;
	/**
	 * Frame rows in RoomListScreen.statIcon, one per cell in reading order.
	 */
	public int[] cellIds;
	/**
	 * ZoneCloseAction reads this to return to the screen underneath.
	 */
	GameScreen activeScreen;
	private int columns;
	private int cellSize;
	
    static {
    	CalraRel.classLoaded("com.is");
    }
	
	public ZoneScreen() {
		columns = 5;
		// Five 12-pixel columns give the 60-pixel width used by the clip in paintGrid.
		cellSize = 12;
		rightSoftKey = new MenuItem("\u0110\u00f3ng", new ZoneCloseAction(this));
		centerSoftKey = new MenuItem("Ch\u1ecdn", new ZoneEnterAction(this));
	}
	
	public static ZoneScreen getInstance() {
        if (instance == null) instance = new ZoneScreen();
		return instance;
	}
	
	public final void setState(int state) {
		// Selecting the cell that is already chosen confirms it through the center soft key,
		// before the state is stored.
		if (this.state == state && centerSoftKey != null) {
			centerSoftKey.action.execute();
		}
		super.setState(state);
	}
	
	public final void setItems(int[] items) {
		// The array is kept as given, so a later change to it shows in the grid.
		cellIds = items;
		// The row count rounds up to the last partial row: 12 items give 3 rows and a content height of 36.
		Game.gridView.setGrid(Game.panelX - 31, Game.panelY - 38, cellSize, cellSize, columns * cellSize, (cellIds.length + columns - 1) / columns * cellSize, columns * cellSize, 61, items.length);
	}
	
	public final void update() {
		super.update();
	}
	
	/**
	 * Must run before paint or initContent, which both use activeScreen.
	 */
	public final void openFrom(GameScreen activeScreen) {
		// state is reset after show, so the picker always opens on cell 0.
		super.show();
		this.activeScreen = activeScreen;
		state = 0;
	}
	
	public final void initContent() {
		// The screen underneath keeps getting its per-tick initContent while the picker is up.
		activeScreen.initContent();
	}
	
	public final void paint(Graphics g) {
		g.translate(0, 0);
		// The full-canvas clip comes before the underlying screen paints, since paintGrid leaves
		// the Graphics translated and clipped.
		g.setClip(0, 0, Game.width, Game.height);
		// The underlying screen is painted first so the box and grid appear on top of it.
		activeScreen.paint(g);
		// The 71-by-94 box starts 35 left of panelX and 42 above panelY; the title sits 28 below
		// panelY.
		Notifier.drawBox(g, Game.panelX - 35, Game.panelY - 42, 71, 94);
		TextStyle.title.drawString(g, "Khu v\u1ef1c " + state, Game.panelX, Game.panelY + 28, 2);
		paintGrid(g);
		super.paint(g);
	}
	
	private void paintGrid(Graphics g) {
		// The grid origin sits 4 pixels inside the box drawn at panelX - 35, panelY - 42.
		g.translate(Game.panelX - 31, Game.panelY - 38);
		// The clip leaves out the top 3 pixels. Its 61-pixel height matches the viewHeight given
		// to setGrid and getVisibleRange.
		g.setClip(0, 3, 60, 61);
		// Scrolling is one more translation, so the cell coordinates below are computed
		// unscrolled.
		g.translate(0, -Menu.scrollTop);
		// State 7 highlights column 2, row 1, at (27, 15) before scrolling.
		Notifier.drawHighlight(g, state % columns * cellSize + 3, state / columns * cellSize + 3, cellSize - 3, cellSize - 3);
		// With scrollTop 12 and 12 items, posX is 12/12*5 = 5, and posY is min(12, (73/12+1)*5 =
		// 35) = 12.
		Point3 visibleRange = Game.getVisibleRange(Menu.scrollTop, cellSize, cellIds.length, columns, 61);
		// posX is the first visible cell and posY is one past the last.
		for (int i = visibleRange.posX; i < visibleRange.posY; ++i) {
			// Each icon's top-left lands on its cell corner; ids beyond the sheet's rows draw
			// nothing.
			RoomListScreen.statIcon.drawFrame(cellIds[i], i % columns * cellSize, i / columns * cellSize, 0, g);
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.is");
	}
	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
