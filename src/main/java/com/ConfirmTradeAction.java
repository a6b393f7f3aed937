/*
 * An action that asks the farm network to buy the stored animal type, passing 1 as the second
 * argument where TradeAction passes 2.
 */
package com;

import calrarel.CalraRel;

final class ConfirmTradeAction implements Action {
	private final AnimalType vehicle;

	static {
		CalraRel.classLoaded("com.ml");
	}

	ConfirmTradeAction(EntityRegistry registry, AnimalType info) {
		this.vehicle = info;
	}

	public final void execute() {
		FarmNetwork.getInstance().buyAnimal(vehicle, 1);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.ml");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
