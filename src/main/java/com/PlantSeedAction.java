/*
 * An Action that, when executed, calls EntityRegistry.selectIndex with the registry and number it
 * was built with, so a menu item can carry one fixed choice.
 */
package com;

import calrarel.CalraRel;

final class PlantSeedAction implements Action {
	private EntityRegistry owner;
	private final int argument;

	static {
		CalraRel.classLoaded("com.mi");
	}

	PlantSeedAction(EntityRegistry registry, int arg) {
		this.owner = registry;
		this.argument = arg;
	}

	public final void execute() {
		// Passes the stored argument to selectIndex, with 0 as the third value.
		EntityRegistry.selectIndex(owner, argument, 0);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.mi");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
