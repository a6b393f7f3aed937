/*
 * Draws one farm plot: the crop frame at the plot's pixel position with weed and pest icons. Only
 * when the map cursor is on this plot does it add an overlay with a progress bar, a harvest-time
 * label, a growth bar and small status icons. Timing comes from the crop sprite's originX, which
 * the crop menu shows as hours, together with originY, growthTime and plantedAt.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

public final class CropPlot extends WorldObject {
	public int cropId;
	public int ownerId;
	public int plotX;
	public int plotY;
	public byte state;
	public byte progress;
	public boolean hasPest;
	public boolean hasWeed;
	public boolean hasWater;
	public short growthTime;
	public long plantedAt;
	public byte quality;

	static {
		CalraRel.classLoaded("com.mf");
	}

	public final void paint(Graphics g) {
		int maxGrow;
		SpriteData crop;

		// Returns early for an empty plot (cropId -1) or one outside the camera's horizontal range
		// plus a 10-pixel margin.
		if (cropId == -1 || x < Camera.offsetX - 10
				|| plotX > Camera.offsetX + Game.screenWidth + 10) {
			return;
		}
		crop = GameState.getSprite(cropId);
		crop.drawFrame(g, ownerId, x, y, 33);
		// For example, originX 2 and originY 1 give 180; growth past this, a negative growthTime
		// or state 100 stops drawing after the base crop.
		maxGrow = crop.originX * 60 + crop.originY * 60;
		if (growthTime > maxGrow || state == 100 || growthTime < 0) {
			return;
		}
		if (hasWeed) {
			g.drawImage(EntityRegistry.iconImages[1], x + 5, y - 2, 3);
		}
		if (hasPest) {
			g.drawImage(EntityRegistry.iconImages[0], x - 7, y, 3);
		}
		// These locals hide the fields and hold the cursor's tile coordinates, and the overlay is
		// placed at 24 pixels per tile.
		int x = EntityRegistry.cursor.posX;
		int y = EntityRegistry.cursor.posY;
		if (plotX != x || plotY != y) {
			return;
		}
		crop.drawFrame(g, 7, x * 24 - 3, y * 24 - 40, 33);
		g.setColor(1);
		g.fillRect(x * 24 - 4, y * 24 - 38, 31, 5);
		g.setColor(65280);
		// A progress of 50 fills 15 of the 30 pixels.
		g.fillRect(x * 24 - 3, y * 24 - 37, progress * 30 / 100, 3);
		g.setColor(2512938);
		g.drawRect(x * 24 - 4, y * 24 - 38, 31, 4);
		// The remaining seconds are clamped at 0 and shown without zero padding, e.g. 3725 becomes
		// "1:2".
		long remain = (crop.originX * 60 * 60) - plantedAt;
		long timeLeft = (crop.originX * 60) - growthTime;
		String harvest = "";
		if (remain < 0) {
			remain = 0;
		}
		long hours = remain / 60 / 60;
		long minutes = remain / 60 % 60;
		harvest += hours + ":" + minutes;
		// Once the time is up, the label says the crop can be harvested, or that it was stolen
		// when state is positive.
		if (timeLeft <= 0) {
			harvest = "co the thu hoach";
			if (state > 0) {
				harvest = "da bi an trom";
			}
		}
		TextStyle.large.drawText(g, harvest, x * 24 + 5, y * 24 - 49, 0);
		// For example, originX 2 with growthTime 60 gives 50 percent, which is 15 pixels. The
		// width is kept between 1 and 29 until the growth time passes, and then it becomes the
		// full 30.
		int grow = growthTime * 100 / (crop.originX * 60);
		grow *= 30;
		grow /= 100;
		if (grow == 0) {
			grow = 1;
		}
		if (grow >= 30) {
			grow = 29;
		}
		if ((crop.originX * 60) - growthTime < 0) {
			grow = 30;
		}
		g.setColor(1);
		g.fillRect(x * 24 - 4, y * 24 - 32, 31, 5);
		g.setColor(255, 255, 0);
		g.fillRect(x * 24 - 3, y * 24 - 31, grow, 3);
		g.setColor(2512938);
		g.drawRect(x * 24 - 4, y * 24 - 32, 31, 4);
		// When both icons show, the weed icon moves 6 pixels right and the pest icon moves 6
		// pixels left.
		int num = 0;
		if (hasWeed) {
			num = 1;
			EntityRegistry.iconSheet.drawFrame(1, x * 24 + 5 + (hasPest ? 6 : 0), y * 24 - 22, 0, g);
		}
		if (hasPest) {
			EntityRegistry.iconSheet.drawFrame(0, x * 24 + 4 - num * 6, y * 24 - 22, 0, g);
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.mf");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
