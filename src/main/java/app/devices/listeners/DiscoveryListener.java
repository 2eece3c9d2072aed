/*
 * Callback receiving the untyped list of newly discovered devices.
 */
package app.devices.listeners;

import java.util.List;

public interface DiscoveryListener {
    void onDevicesDiscovered(List devices);
}
