/*
 * Callbacks for having no devices or for a changed, untyped device list.
 */
package app.devices.listeners;

import java.util.List;

public interface DeviceStateListener {
    void onNoDevices();
    void onDevicesChanged(List deviceList);
}
