/*
 * An Action that passes execute to the action it wraps; ButtonPainter gives one to each of its
 * buttons.
 */
package com;

import calrarel.CalraRel;

final class ButtonRowDelegateAction implements Action {
	private final Action delegate;

	static {
		CalraRel.classLoaded("com.mg");
	}

	/**
	 * Only the action is kept. run forwards to it unchanged.
	 */
	ButtonRowDelegateAction(ButtonPainter painter, Action action) {
		this.delegate = action;
	}

	public final void execute() {
		delegate.execute();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.mg");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
