/*
 * Turns touches on a strip at the bottom of the screen into key events for Game.canvas.
 * Construction takes the strip out of Game.height. update reads Game.pointerPressed,
 * pointerReleased and the pointer position, maps a touch to a cell index and sends that cell's key
 * code, and paint draws the active pad with that cell highlighted. selectedKey and
 * upperPanelActive are the state that update and paint share.
 */
package com;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import main.Game;
import calrarel.CalraRel;

/**
 * On-screen touch keypad in a strip at the bottom of the screen. It shows either a 2x4 soft-key
 * and navigation pad or a 3x4 multi-tap pad, both in the same rectangle.
 */
public final class TextInputPad {

	/**
	 * Both pads' geometry is fixed at construction from Game.width and the shrunk Game.height;
	 * nothing recomputes it afterwards.
	 */
	private int bottomX;
	private int bottomY;
	private int panelWidth;
	private int panelHeight;
	private int bottomCellWidth;
	private int bottomCellHeight;
	private int topX;
	private int topY;
	private int topCellHeight;
    private int topCellWidth;
    /**
     * The cell held between a press and its release, or -1 for none; paint highlights it.
     */
    private int selectedKey;
    /**
     * True while the 3x4 pad is shown. Cell 2 of the soft-key pad sets it, and cell 7 of the
     * multi-tap pad clears it.
     */
    private boolean upperPanelActive;
    /**
     * Labels are in row-major order with four per row, so index = row * 4 + column. The index
     * matches the cell numbers used by pressNavKey and releaseNavKey.
     */
    private static String[] softKeyLabels;
    /**
     * Same row-major layout with three rows. Column 3 holds the special cells 3, 7 and 11.
     */
    private static String[] multiTapLabels;
	
    static {
    	CalraRel.classLoaded("com.il");
    	// Cells 0 and 3, labelled "-", still send key codes through pressNavKey.
    	softKeyLabels = new String[] {	"-",
    							   "Top",
    							   "ABC",
    							   "-",
    							   "~",
    							   "Down",
    							   "\u0102",
    							   "OK"   	
    	};
    	// pressKey sends only one key code per cell, never the letters listed in the label.
    	multiTapLabels = new String[] {	".,?!1",
    							  	 	"ABC2",
    							  	 	"DEF3",
    							  	 	"X\u00f3a",
    							  	 	"GHI4",
    							  	 	"JKL5",
    							  	 	"MNO6",
    							  	 	"Xong",
    							  	 	"PQRS7",
    							  	 	"TUV8",
    							  	 	"WXYZ9",
    							  	 	"0"
    							};
    }
	
	public TextInputPad() {
		// Nothing is held until the first touch.
		selectedKey = -1;
		upperPanelActive = false;
		
		// panel size
		panelHeight = Game.height / 6 << 1;
		// Division binds before the shift, so the panel height is (height / 6) * 2. For example,
		// 320 gives 106, and the game area shrinks to 214. Each construction shrinks Game.height
		// again.
		Game.height -= panelHeight;
		
		// bottom eight-button pad
		bottomX = 0;
		// Read after the shrink, so the pad starts exactly where the game area now ends.
		bottomY = Game.height;
		// The pad spans the full screen width.
		panelWidth = Game.width;
		// A width of 240 gives 60-pixel cells. Any remainder pixels are left unused at the right
		// edge.
		bottomCellWidth = panelWidth / 4;
		// Two rows, so each cell takes half the panel height; 106 gives 53.
		bottomCellHeight = panelHeight / 2;
		
		// top twelve-button pad
		topX = 0;
		// Both pads cover the same area, and upperPanelActive decides which one is drawn and
		// hit-tested.
		topY = bottomY;
		// A panel height of 106 gives 35-pixel rows.
		topCellHeight = panelHeight / 3;
		// Four columns, like the bottom pad; a width of 240 gives 60.
		topCellWidth = panelWidth / 4;
	}
	
	/**
	 * Handles the multi-tap pad, whose cells are numbered 0 to 11 in row-major order.
	 */
	private void pressKey(int key) {
		// Worked mapping: cell 0 sends 49 ('1'), cell 4 sends 4 + 49 - 1 = 52 ('4'), and cell 10
		// sends 10 + 49 - 2 = 57 ('9').
		if (key % 4 != 3) {
			// cells of the first three columns send the digit keys '1'..'9'
			Game.canvas.keyPressed(key + 49 - key / 4);
		}
		else {
			// Column 3 holds cells 3, 7 and 11.
			switch (key) {
			case 3:
				// Cell 3 prefers the menu panel's third item. Otherwise it acts only when the
				// right soft key carries the same text as this cell's label.
				if (MenuPanel.getInstance().hasInput) {
					MenuPanel.getInstance().thirdItem.action.execute();
				}
				else if (Game.currentScreen.rightSoftKey != null && Game.currentScreen.rightSoftKey.text.equals("X\u00f3a")) {
					Game.currentScreen.rightSoftKey.action.execute();
				}
				break;
			case 7:
				// Cell 7 leaves the multi-tap pad and returns to the soft-key pad. As with cell 2 there,
				// clearing the selection means no release follows.
				selectedKey = -1;
				upperPanelActive = false;
				break;
			case 11:
				// The char '0' widens to code 48, just below the 49 that cell 0 sends.
				Game.canvas.keyPressed('0');
				break;
			}
		}
	}
	
	// sends the device key codes of the soft keys and the navigation pad
	private void pressNavKey(int key) {
		// Cell indexes follow the softKeyLabels order. Each code here needs a matching case in
		// releaseNavKey.
		switch (key) {
		case 0:
			Game.canvas.keyPressed(-6);
			break;
		case 1:
			Game.canvas.keyPressed(-1);
			break;
		case 2:
			// Cell 2 sends no key. It switches pads instead, and clearing the selection means no
			// release follows.
			selectedKey = -1;
			upperPanelActive = true;
			break;
		case 3:
			Game.canvas.keyPressed(-7);
			break;
		case 4:
			Game.canvas.keyPressed(-3);
			break;
		case 5:
			Game.canvas.keyPressed(-2);
			break;
		case 6:
			Game.canvas.keyPressed(-4);
			break;
		case 7:
			Game.canvas.keyPressed(-5);
			break;
		}
	}
	
	/**
	 * Mirrors pressNavKey so that every key press reaches the canvas with its release. Cell 2
	 * pressed nothing, so it releases nothing.
	 */
	private static void releaseNavKey(int key) {
		switch (key) {
		case 0:
			Game.canvas.keyReleased(-6);
			break;
		case 1:
			Game.canvas.keyReleased(-1);
			break;
		case 2:
			break;
		case 3:
			Game.canvas.keyReleased(-7);
			break;
		case 4:
			Game.canvas.keyReleased(-3);
			break;
		case 5:
			Game.canvas.keyReleased(-2);
			break;
		case 6:
			Game.canvas.keyReleased(-4);
			break;
		case 7:
			Game.canvas.keyReleased(-5);
			break;
		}
	}
	
	
	/**
	 * Only touches inside the visible pad are handled. Outside it, the pointer flags are left
	 * untouched for other handlers.
	 */
	public final void update() {
		int cellX;
		int cellY;
		if (upperPanelActive) {
			if (Game.inRect(topX, topY, panelWidth, panelHeight)) {
				if (Game.pointerPressed) {
					// Worked example: a cell width of 60 and height of 35 with the touch at x 130
					// and topY + 40 give column 2 and row 1, which is cell 6.
					cellX = (Game.pointerX - topX) / topCellWidth;
					cellY = (Game.pointerY - topY) / topCellHeight;
					// Row-major cell index: row 1, column 2 gives 6.
					selectedKey = (cellY << 2) + cellX;
					if (upperPanelActive) {
						pressKey(selectedKey);
					}
					else {
						pressNavKey(selectedKey);
					}
					// Clears the flag so one touch is handled as exactly one press.
					Game.pointerPressed = false;
				}
				// Multi-tap presses send no release; only the selection is cleared, which also
				// removes the highlight.
				if (Game.pointerReleased) {
					if (selectedKey != -1) {
						if (!upperPanelActive) {
							releaseNavKey(selectedKey);
						}
						selectedKey = -1;
					}
				}
			}
			else {
				return;
			}
		}
		else {
			if (Game.inRect(0, bottomY, panelWidth, panelHeight)) {
				if (Game.pointerPressed) {
					// No x offset is needed because the bottom pad always starts at x = 0.
					cellX = Game.pointerX / bottomCellWidth;
					cellY = (Game.pointerY - bottomY) / bottomCellHeight;
					selectedKey = (cellY << 2) + cellX;
					if (upperPanelActive) {
						pressKey(selectedKey);
					}
					else {
						pressNavKey(selectedKey);
					}
					Game.pointerPressed = false;
				}
				if (Game.pointerReleased) {
					if (selectedKey != -1) {
						// The release uses the same index as the press, so the canvas sees the
						// matching key code.
						if (!upperPanelActive) {
							releaseNavKey(selectedKey);
						}
						selectedKey = -1;
					}
				}
			}
			else {
				return;
			}
		}
	}
	
	public final void paint(Graphics g) {
		// Panel coordinates are absolute screen positions, so any translation left by earlier
		// drawing is undone first.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		if (!upperPanelActive) {
			// The clip keeps the pad's drawing inside the strip.
			g.setClip(0, bottomY, panelWidth, panelHeight);
			g.setColor(0xe5f4fb);
			g.fillRect(0, bottomY, panelWidth, panelHeight);
			// Colour 1 is the near-black used for the border and the one-pixel dividers.
			g.setColor(1);
			g.drawRect(0, bottomY, panelWidth - 1, panelHeight - 1);
			// Three vertical dividers at the column edges; a cell width of 60 puts them at 60, 120
			// and 180.
			for (int i = 1; i < 4; ++i) {
				g.fillRect(i * bottomCellWidth, bottomY, 1, panelHeight);
			}
			// One horizontal divider, between the two rows.
			for (int i = 1; i < 2; ++i) {
				g.fillRect(0, bottomY + i * bottomCellHeight, panelWidth, 1);
			}
			for (int i = 0; i < softKeyLabels.length; ++i) {
				if (selectedKey == i) {
					g.setColor(0xfbfc8a);
					// Inset by 1 pixel on each side so the highlight does not cover the divider
					// lines.
					g.fillRect(i % 4 * bottomCellWidth + 1, bottomY + i / 4 * bottomCellHeight + 1, bottomCellWidth - 2, bottomCellHeight - 2);
				}
				if (softKeyLabels[i].equals("Top")) {
					// The arrow cells draw a rotated glyph from the font image instead of text.
					g.drawRegion(TextStyle.regular.image, 0, 1885, 9, 13, Sprite.TRANS_ROT90, i % 4 * bottomCellWidth + bottomCellWidth / 2 - 5, bottomY + i / 4 * bottomCellHeight - 5 + bottomCellHeight / 2, Graphics.TOP | Graphics.LEFT);
				}
				else if (softKeyLabels[i].equals("Down")) {
					g.drawRegion(TextStyle.regular.image, 0, 1885, 9, 13, Sprite.TRANS_ROT270, i % 4 * bottomCellWidth + bottomCellWidth / 2 - 7, bottomY + i / 4 * bottomCellHeight - 1 + bottomCellHeight / 2, Graphics.TOP | Graphics.LEFT);
				}
				else {
					// Align 2 centres the label across the cell; the y offset of -5 lifts it from
					// the cell's vertical middle.
					TextStyle.regular.drawString(g, softKeyLabels[i], i % 4 * bottomCellWidth + bottomCellWidth / 2, bottomY + i / 4 * bottomCellHeight - 5 + bottomCellHeight / 2, 2);
				}
			}
		}
		else {
			g.setClip(topX, topY, panelWidth, panelHeight);
			g.setColor(0xe5f4fb);
			g.fillRect(topX, topY, panelWidth, panelHeight);
			g.setColor(1);
			g.drawRect(topX, topY, panelWidth - 1, panelHeight - 1);
			for (int i = 1; i < 4; ++i) {
				g.fillRect(topX + i * topCellWidth, topY, 1, panelHeight);
			}
			// Two horizontal dividers split the pad into three rows.
			for (int i = 1; i < 3; ++i) {
				g.fillRect(topX, topY + i * topCellHeight, panelWidth, 1);
			}
			for (int i = 0; i < multiTapLabels.length; ++i) {
				if (selectedKey == i) {
					g.setColor(0xfbfc8a);
					g.fillRect(topX + i % 4 * topCellWidth + 1, topY + i / 4 * topCellHeight + 1, topCellWidth - 2, topCellHeight - 2);
				}
				// Labels are centred the same way as on the soft-key pad.
				TextStyle.regular.drawString(g, multiTapLabels[i], topX + i % 4 * topCellWidth + topCellWidth / 2, topY + i / 4 * topCellHeight - 5 + topCellHeight / 2, 2);
			}
		}
	}

	/**
	 * Repeats the static initializer so the labels come back after staticSuperCleaningRoutine.
	 * Painting between the two calls would hit null arrays.
	 */
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.il");
		softKeyLabels = new String[]{"-", "Top", "ABC", "-", "~", "Down", "\u0102", "OK"};
		multiTapLabels = new String[]{".,?!1", "ABC2", "DEF3", "X\u00f3a", "GHI4", "JKL5", "MNO6", "Xong", "PQRS7", "TUV8", "WXYZ9", "0"};
	}
	public static void staticSuperCleaningRoutine() {
		softKeyLabels = null;
		multiTapLabels = null;
	}
}
