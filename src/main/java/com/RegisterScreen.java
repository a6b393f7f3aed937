/*
 * Builds an SMS registration text from two stored parts and the dialog's current input, and asks
 * the user to confirm it. It then sends the text through GameMidlet with a success and a failure
 * callback. Call show first: this object is the confirm dialog's action, so execute runs when the
 * user accepts.
 */
package com;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * Registration by SMS, as the server asks it of a new account: the text is first and last, a
 * space and the account with its password (Dialog.inputText), sent to the number. "C\u00f3" sends
 * it; then the details go to the server (RegisterSuccessAction), or the failure is shown.
 */
public final class RegisterScreen implements Action {
    private final String first;
    private final String last;
    private final String number;

    static {
        CalraRel.classLoaded("com.RegisterScreen");
    }

    public RegisterScreen(String first, String last, String number) {
        this.first = first;
        this.last = last;
        this.number = number;
    }

    /**
     * Reads inputText on every call, so the confirmed text and the sent text match only if the
     * input is unchanged between show and execute. Example: first "A", last "B" and input "x" give
     * "AB x".
     */
    private String text() {
        return first + last + " " + Dialog.getInstance().inputText;
    }

    /** Asks whether to send the SMS. */
    public final void show() {
        Game.showConfirm("G\u1eedi tin nh\u1eafn \u0111\u0103ng k\u00fd \"" + text() + "\" t\u1edbi " + number + "?", this);
    }

    public final void execute() {
        // The waiting message goes up before sending, so it covers the wait for the SMS result.
        Game.showWaiting("\u0110ang g\u1eedi tin nh\u1eafn...");
        GameMidlet.sendSms(text(), "sms://" + number, new RegisterSuccessAction(this, first, last, number),
                new ShowRegisterFailedAction(null));
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.RegisterScreen");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
