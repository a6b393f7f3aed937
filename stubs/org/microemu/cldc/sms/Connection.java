/* Stand-in for the phone's SMS service: the handler MicroEmulator looks up for "sms://" URLs.
 * Nothing leaves the machine: each message sent is printed ("SMS-SENT to=... text=...") and kept
 * in sent. With -Dsms.fail=true every send fails, as on a phone without signal. */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection {
    /** Each sent message as {address, text}, oldest first. */
    public static final Vector sent = new Vector();

    private String url;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
        Connection connection = new Connection();
        connection.url = name;
        return connection;
    }

    public Message newMessage(String type) {
        // Only "text" is accepted; "binary", which a JSR-120 connection also creates, throws here.
        if (!"text".equals(type)) {
            throw new IllegalArgumentException(type);
        }
        Text message = new Text();
        message.setAddress(url);
        return message;
    }

    public void send(Message message) throws IOException {
        if (Boolean.getBoolean("sms.fail")) {
            throw new IOException("no network");
        }
        String text = ((TextMessage) message).getPayloadText();
        System.out.println("SMS-SENT to=" + message.getAddress() + " text=" + text);
        sent.addElement(new String[]{message.getAddress(), text});
    }

    /**
     * Does nothing, so send still works after close, unlike JSR-120, where it throws IOException.
     */
    public void close() {
    }

    private static final class Text implements TextMessage {
        private String address;
        private String text;

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }

        public String getPayloadText() {
            return text;
        }
    }
}
