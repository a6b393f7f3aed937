/*
 * Shows a waiting message, then asks the Navigator singleton to create the character. execute
 * reads nothing from the ShopScreen it keeps, so the request depends on Navigator.createCharacter
 * alone.
 */
package com;

import main.Game;

import calrarel.CalraRel;

/**
 * Action that sends the character made in the shop.
 */
final class CreateCharacterAction implements Action {

	private ShopScreen owner;

	static {
		CalraRel.classLoaded("com.x");
	}

	CreateCharacterAction(final ShopScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		// The waiting message is shown before the request is sent.
		Game.showWaiting("Tạo nhân vật...");
		Navigator.getInstance().createCharacter();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.x");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
