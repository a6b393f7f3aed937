/*
 * Runs on its own thread: if a user is signed in, it logs out through Browser. It then starts
 * ExitThread with the same Browser, even when logout threw an IOException.
 */
package unnamed;

import java.io.IOException;

import calrarel.CalraRel;

/**
 * The exit sequence behind AboutCanvas: ends a signed-in session, then ExitThread ends the
 * MIDlet.
 */
public final class SplashExit extends Thread {
	static {
		CalraRel.classLoaded("ap");
	}
	public final ConfirmDialogListener owner;
	public SplashExit(ConfirmDialogListener owner) {
		this.owner = owner;
	}
	public final void run() {
		try {
			if (Browser.currentUser() != null) Browser.logout(ConfirmDialogListener.getOuter(owner));
		} catch (IOException e) {
			e.printStackTrace();
		}
		new ExitThread(ConfirmDialogListener.getOuter(owner)).start();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ap");
	}
	public static void staticSuperCleaningRoutine() {}
}
