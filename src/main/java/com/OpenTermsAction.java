/*
 * Action that asks the platform to open a fixed web page and then ends the MIDlet. If the platform
 * can't handle the request, the stack trace is printed and the app keeps running.
 */
package com;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameMidlet;

import calrarel.CalraRel;

final class OpenTermsAction implements Action {

    static {
        CalraRel.classLoaded("com.jl");
    }

    OpenTermsAction(Dialog dialog) {
    }

    public final void execute() {
        try {
            GameMidlet.midlet.platformRequest("http://gamestudio.example/dieukhoan.htm");
            GameMidlet.midlet.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.jl");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
