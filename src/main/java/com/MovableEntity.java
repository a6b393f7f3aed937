/*
 * A map entity with a single-step walkability check and an optional bubble effect that follows it
 * and is painted with it.
 */
package com;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public class MovableEntity extends Entity {

	public String label = "";
	public int moveDx = 0;
	public int moveDy = 0;
	public byte moveState = 0;
	public byte direction;
	public static byte defaultState;
	public static byte defaultDirection;
	public Bubble effect;
	public byte startDirection;
	public int speed;
	public int x;
	public int targetX;
	public int level;
	public int targetY;
	public byte actionState;
	public byte animFrame;

	static {
		CalraRel.classLoaded("com.mp");
		defaultState = 0;
		defaultDirection = 2;
	}

	public MovableEntity() {
		direction = 7;
		speed = 4;
		startDirection = defaultDirection;
	}

	public void paint(Graphics g) {
		if (effect != null) {
			effect.paint(g);
		}
	}

	/**
	 * The effect is kept 45 pixels above the entity and dropped once its update returns true.
	 */
	public void update() {
		if (effect != null) {
			effect.setPosition(posX, posY - 45);
			if (effect.update()) {
				effect = null;
			}
		}
	}

	/**
	 * Returns false only when the step is accepted and stored in moveDx/moveDy; in every other
	 * case it zeroes both and returns true. State -1 blocks movement, states 10 and 2 also refuse
	 * the step, and any other state is reset to 0 and then becomes 1.
	 */
	public final boolean tryMove(int dx, int dy) {
		if (moveState == -1) {
			moveDx = 0;
			moveDy = 0;
			return true;
		}
		if (moveState != 10 && moveState != 2) {
			moveState = 0;
		}
		if (moveState == 0 || moveState == 1) {
			moveState = 1;
			int nx = posX;
			int ny = posY;
			// A MovingSprite is checked from its target cell, so a step can be queued while it is
			// still moving.
			if (this instanceof MovingSprite) {
				nx = targetX;
				ny = targetY;
			}
			if (GameWorld.isWalkable(nx + dx, ny + dy)) {
				moveDx = dx;
				moveDy = dy;
				return false;
			} else {
				moveDx = 0;
				moveDy = 0;
				return true;
			}
		}
		moveDx = 0;
		moveDy = 0;
		return true;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.mp");
		defaultState = 0;
		defaultDirection = 2;
	}

	public static void staticSuperCleaningRoutine() {
		defaultState = 0;
		defaultDirection = 0;
	}
}
