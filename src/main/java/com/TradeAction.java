/*
 * An action that asks the farm network to buy the stored animal type, passing 2 as the second
 * argument where ConfirmTradeAction passes 1.
 */
package com;

import calrarel.CalraRel;

final class TradeAction implements Action {
	private final AnimalType vehicle;

	static {
		CalraRel.classLoaded("com.mj");
	}

	TradeAction(EntityRegistry registry, AnimalType info) {
		this.vehicle = info;
	}

	public final void execute() {
		FarmNetwork.getInstance().buyAnimal(vehicle, 2);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.mj");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
