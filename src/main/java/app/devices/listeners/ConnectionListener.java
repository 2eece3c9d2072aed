/*
 * Callback receiving the untyped list of devices that became connected.
 */
package app.devices.listeners;

import java.util.List;

public interface ConnectionListener {
    void onDevicesConnected(List devices);
}
