/*
 * Callbacks for a device starting, stopping, or reporting a new value.
 */
package app.devices.listeners;

import com.callenex.mytoollib.models.device.values.DeviceValue;

public interface DeviceEventListener {
    void onStarted();
    void onStopped();
    void onValueChanged(DeviceValue value);
}
