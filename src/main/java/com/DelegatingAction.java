/*
 * An action fixed to one registry and crop plot when it is built; running it passes both to the
 * static EntityRegistry.harvest.
 */
package com;

import calrarel.CalraRel;

final class DelegatingAction implements Action {
	private EntityRegistry owner;
	private final CropPlot target;

	static {
		CalraRel.classLoaded("com.md");
	}

	DelegatingAction(EntityRegistry registry, CropPlot plot) {
		this.owner = registry;
		this.target = plot;
	}

	public final void execute() {
		EntityRegistry.harvest(owner, target);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.md");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
