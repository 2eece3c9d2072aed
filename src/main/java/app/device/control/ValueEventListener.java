/*
 * Receives single network setting changes (name, SSID, channel, password, wireless name) and whole
 * ValueUpdate events.
 */
package app.device.control;

public interface ValueEventListener {
    void onNameChanged(String name);
    void onSsidChanged(String ssid);
    void onChannelChanged(String channel);
    void onPasswordChanged(String password);
    void onWirelessNameChanged(String wirelessName);
    void onValueUpdated(ValueUpdate value);


}
