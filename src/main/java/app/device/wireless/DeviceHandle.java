package app.device.wireless;

import app.models.signal.SignalStrength;
import network.MacAddress;
import app.wireless.wtr.BaseDevice;

/**
 * Pairs a base device with its signal strength reading.
 */
public class DeviceHandle {

    private BaseDevice connection;
    private SignalStrength info;

    public DeviceHandle(BaseDevice baseDevice, SignalStrength info) {
        this.connection = baseDevice;
        this.info = info;
    }

    public BaseDevice getConnection() {
        return connection;
    }

    /**
     * Despite its name, returns the connected device's MAC address.
     */
    public MacAddress getState() {
        return connection.getMacAddress();
    }

    public SignalStrength getInfo() {
        return info;
    }
}
