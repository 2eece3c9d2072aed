/*
 * Pairs a found BaseDevice with the signal strength it was seen at; getMacAddress reads through to
 * the device, so it needs a non-null device.
 */
package app.device.wireless;

import app.models.signal.SignalStrength;
import network.MacAddress;
import app.wireless.wtr.BaseDevice;

public class DeviceHandle {

    private BaseDevice device;
    private SignalStrength signalStrength;

    public DeviceHandle(BaseDevice baseDevice, SignalStrength signalStrength) {
        this.device = baseDevice;
        this.signalStrength = signalStrength;
    }

    public BaseDevice getDevice() {
        return device;
    }

    public MacAddress getMacAddress() {
        return device.getMacAddress();
    }

    public SignalStrength getSignalStrength() {
        return signalStrength;
    }
}
