/*
 * Single listener type combining the event, connection, state, scan and discovery callbacks.
 */
package app.devices.listeners;

public interface DeviceListener extends
        DeviceEventListener,
        ConnectionListener,
        DeviceStateListener,
        ScanListener,
        DiscoveryListener {

}
