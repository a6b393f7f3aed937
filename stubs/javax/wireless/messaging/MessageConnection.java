/* Stand-in for the phone's SMS service (JSR-120 Wireless Messaging API): the connection that
 * Connector.open("sms://...") gives. */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Lacks the JSR-120 TEXT_MESSAGE and BINARY_MESSAGE constants, newMessage(type, address), receive,
 * setMessageListener and numberOfSegments.
 */
public interface MessageConnection extends Connection {
    Message newMessage(String type);

    void send(Message message) throws IOException;
}
