/*
 * Sends a single text message on whichever thread runs it and reports the outcome through one of
 * two Action callbacks. The constructor only stores the number, text and callbacks. run opens a
 * MessageConnection on the number, builds a "text" message addressed to that same number, sends it
 * and calls onSuccess, or calls onFailure on any Exception along the way.
 */
package main;

import com.Action;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import calrarel.CalraRel;

/**
 * Sends one text message. onFailure also runs if onSuccess itself throws an Exception.
 */
final class SmsSendRunnable implements Runnable {
    private final String address;
    private final String text;
    private final Action onSuccess;
    private final Action onFailure;

    static {
        CalraRel.classLoaded("main.a");
    }

    SmsSendRunnable(String phoneNumber, String messageText, Action onSuccess, Action onFailure) {
        this.address = phoneNumber;
        this.text = messageText;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final void run() {
        MessageConnection messageConnection = null;
        try {
            // phoneNumber serves as both the Connector URL and the message address, so it must be
            // in a URL form Connector.open accepts.
            messageConnection = (MessageConnection)Connector.open(this.address);
            // Asking for the "text" type makes newMessage return a TextMessage, which is what lets
            // the cast succeed.
            TextMessage textMessage = (TextMessage)messageConnection.newMessage("text");
            textMessage.setAddress(this.address);
            textMessage.setPayloadText(this.text);
            messageConnection.send(textMessage);
            this.onSuccess.execute();
        } catch (Exception error) {
            this.onFailure.execute();
        }
        // The connection is closed whether the send went out or not.
        try {
            // messageConnection stays null when Connector.open itself threw, so there is nothing
            // to close then; errors from close are dropped because the outcome has already been
            // reported.
            if (messageConnection != null) messageConnection.close();
        } catch (Exception error) {
        }
    }

    // Re-runs the static initialization for CalraRel
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("main.a");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
