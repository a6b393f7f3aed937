/* Stand-in for the phone's SMS service (JSR-120 Wireless Messaging API): only the members that
 * main.a calls. No registry serves this API; org.microemu.cldc.sms.Connection implements it. */
package javax.wireless.messaging;

/**
 * Declares no getTimestamp, which the JSR-120 Message interface has.
 */
public interface Message {
    void setAddress(String address);

    String getAddress();
}
